package com.netflix.mediaclient.ui.auth.login

// Sets what runs when the reCAPTCHA disclaimer is expanded.
fun RecaptchaDisclaimer.setOnExpandListener(listener: () -> Unit) {
    onExpandListener = listener
}
