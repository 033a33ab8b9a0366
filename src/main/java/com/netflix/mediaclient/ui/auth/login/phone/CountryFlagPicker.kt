package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

// Shows the flag of the chosen country in front of the phone number field; a click opens the country selector.
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    fun updateFlag(countryId: String) {
        val id = countryId.uppercase(Locale.ROOT)
        if (id.length != 2 || !id.all { it in 'A'..'Z' }) {
            text = id
            return
        }
        // a flag is the pair of regional indicator symbols of the two letters
        val flag = StringBuilder()
        for (c in id) {
            flag.appendCodePoint(0x1F1E6 + (c - 'A'))
        }
        text = flag.toString()
    }
}
