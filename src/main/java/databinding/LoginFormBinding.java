package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginFormBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final CountryFlagPicker countryPicker;
   public final LinearLayout emailHolder;
   public final NetflixTextView emailInlineError;
   public final NetflixTextButton loginActionBtn;
   public final NetflixTextButton loginActionForgotPass;
   public final NetflixTextButton loginActionHelp;
   public final TextInputEditText loginEmail;
   public final TextInputEditText loginPassword;
   public final LinearLayout passwordHolder;
   public final NetflixTextView passwordInlineError;
   public final TextInputLayout passwordTextInputLayout;
   public final RecaptchaDisclaimer recaptchaDisclaimer;
   public final NetflixTextButton recaptchaDisclaimerCta;
   public final NetflixTextButton showPassword;
   public final TextInputLayout usernameTextInputLayout;

   public LoginFormBinding(ConstraintLayout rootView, CountryFlagPicker countryPicker, LinearLayout emailHolder, NetflixTextView emailInlineError, NetflixTextButton loginActionBtn, NetflixTextButton loginActionForgotPass, NetflixTextButton loginActionHelp, TextInputEditText loginEmail, TextInputEditText loginPassword, LinearLayout passwordHolder, NetflixTextView passwordInlineError, TextInputLayout passwordTextInputLayout, RecaptchaDisclaimer recaptchaDisclaimer, NetflixTextButton recaptchaDisclaimerCta, NetflixTextButton showPassword, TextInputLayout usernameTextInputLayout) {
      this.rootView = rootView;
      this.countryPicker = countryPicker;
      this.emailHolder = emailHolder;
      this.emailInlineError = emailInlineError;
      this.loginActionBtn = loginActionBtn;
      this.loginActionForgotPass = loginActionForgotPass;
      this.loginActionHelp = loginActionHelp;
      this.loginEmail = loginEmail;
      this.loginPassword = loginPassword;
      this.passwordHolder = passwordHolder;
      this.passwordInlineError = passwordInlineError;
      this.passwordTextInputLayout = passwordTextInputLayout;
      this.recaptchaDisclaimer = recaptchaDisclaimer;
      this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
      this.showPassword = showPassword;
      this.usernameTextInputLayout = usernameTextInputLayout;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static LoginFormBinding bind(View rootView) {
      int id = 0;
      missingId: {
         id = R.id.country_picker;
         CountryFlagPicker countryPicker = ViewBindings.findChildViewById(rootView, id);
         if (countryPicker == null) {
            break missingId;
         }
         id = R.id.email_holder;
         LinearLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
         if (emailHolder == null) {
            break missingId;
         }
         id = R.id.email_inline_error;
         NetflixTextView emailInlineError = ViewBindings.findChildViewById(rootView, id);
         if (emailInlineError == null) {
            break missingId;
         }
         id = R.id.login_action_btn;
         NetflixTextButton loginActionBtn = ViewBindings.findChildViewById(rootView, id);
         if (loginActionBtn == null) {
            break missingId;
         }
         id = R.id.login_action_forgot_pass;
         NetflixTextButton loginActionForgotPass = ViewBindings.findChildViewById(rootView, id);
         if (loginActionForgotPass == null) {
            break missingId;
         }
         id = R.id.login_action_help;
         NetflixTextButton loginActionHelp = ViewBindings.findChildViewById(rootView, id);
         if (loginActionHelp == null) {
            break missingId;
         }
         id = R.id.login_email;
         TextInputEditText loginEmail = ViewBindings.findChildViewById(rootView, id);
         if (loginEmail == null) {
            break missingId;
         }
         id = R.id.login_password;
         TextInputEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
         if (loginPassword == null) {
            break missingId;
         }
         id = R.id.password_holder;
         LinearLayout passwordHolder = ViewBindings.findChildViewById(rootView, id);
         if (passwordHolder == null) {
            break missingId;
         }
         id = R.id.password_inline_error;
         NetflixTextView passwordInlineError = ViewBindings.findChildViewById(rootView, id);
         if (passwordInlineError == null) {
            break missingId;
         }
         id = R.id.password_text_input_layout;
         TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
         if (passwordTextInputLayout == null) {
            break missingId;
         }
         id = R.id.recaptcha_disclaimer;
         RecaptchaDisclaimer recaptchaDisclaimer = ViewBindings.findChildViewById(rootView, id);
         if (recaptchaDisclaimer == null) {
            break missingId;
         }
         id = R.id.recaptcha_disclaimer_cta;
         NetflixTextButton recaptchaDisclaimerCta = ViewBindings.findChildViewById(rootView, id);
         if (recaptchaDisclaimerCta == null) {
            break missingId;
         }
         id = R.id.show_password;
         NetflixTextButton showPassword = ViewBindings.findChildViewById(rootView, id);
         if (showPassword == null) {
            break missingId;
         }
         id = R.id.username_text_input_layout;
         TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
         if (usernameTextInputLayout == null) {
            break missingId;
         }
         return new LoginFormBinding((ConstraintLayout) rootView, countryPicker, emailHolder, emailInlineError, loginActionBtn, loginActionForgotPass, loginActionHelp, loginEmail, loginPassword, passwordHolder, passwordInlineError, passwordTextInputLayout, recaptchaDisclaimer, recaptchaDisclaimerCta, showPassword, usernameTextInputLayout);
      }
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
   }
}
