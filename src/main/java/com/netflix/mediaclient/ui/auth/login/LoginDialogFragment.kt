/*
 * Shows a login form in a transparent dialog, checks the entered email or phone number and
 * password, fetches a recaptcha result and sends a LoginParams to the activity-scoped
 * SdkAuthViewModel. onCreateView inflates the binding and subscribes to the view model's
 * navigation events and country code. onViewCreated then runs setupViews, which caches the views
 * and wires every listener, so the view fields stay null until it has run. Input that matches the
 * phone pattern reveals a country flag picker, and its selection supplies countryCode and
 * formattedCountryCode to the login request. Failed logins come back as ShowError events, which
 * mark the matching field with an inline error and log a failure event, while the companion holds
 * the minimum password length and the string decoder used for the tag, log text, intent actions
 * and help URIs.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.ViewUtils
import com.netflix.nfgsdk.R
import app.session.StatusCodes
import databinding.LoginLayoutBinding
import ui.widgets.KeyboardUtils

/**
 * Simply a dialog fragment holding the login form using typical android view system.
 */
class LoginDialogFragment : AppCompatDialogFragment() {
  private var countryFlagPicker: CountryFlagPicker? = null
  private var recaptchaManager: RecaptchaManager? = null
  private var viewModel: SdkAuthViewModel? = null

  private var binding: LoginLayoutBinding? = null
  private var emailInput: TextInputEditText? = null
  private var passwordInput: TextInputEditText? = null
  private var emailLayout: LinearLayout? = null
  private var passwordLayout: LinearLayout? = null
  private var formLayout: ConstraintLayout? = null
  private var loginButton: NetflixTextButton? = null
  private var helpButton: NetflixTextButton? = null
  private var recaptchaCtaButton: NetflixTextButton? = null
  private var recaptchaDisclaimer: RecaptchaDisclaimer? = null

  private var statusGroup: LinearLayout? = null
  private var statusMessage: NetflixTextView? = null

  private var showPasswordButton: NetflixTextButton? = null
  private var passwordInlineError: NetflixTextView? = null
  private var emailInlineError: NetflixTextView? = null

  private var loadingView: ProgressBar? = null

  /**
   * Flipped only by togglePasswordVisibility and tells it which way to switch the password's
   * transformation.
   */
  private var passwordVisible = false
  private var email: String? = null

  /**
   * Raw country id set by updateCountryCode, kept alongside the formatted code, and both are null
   * until a country is chosen or phone mode sets one; they go into LoginParams unchanged.
   */
  private var countryCode: String? = null
  private var formattedCountryCode: String? = null
  /**
   * Set in onPause and cleared in onResume.
   */
  private var paused = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflated with attachToRoot false because the dialog fragment attaches the returned root
    // itself; setupViews relies on this binding through binding!!.
    binding = LoginLayoutBinding.inflate(inflater, container, false)
    // A transparent window background means only the layout's own drawing shows, not the default
    // dialog frame.
    dialog?.window?.setBackgroundDrawable(
      ColorDrawable(Color.TRANSPARENT)
    )

    // The view model is scoped to the activity, so any component asking the same activity gets
    // this instance; with no activity it stays null and every viewModel?. call does nothing.
    activity?.let {
      viewModel = ViewModelProvider(
        it,
        SdkAuthViewModelFactory(it)
      ).get(SdkAuthViewModel::class.java)

      // Observed with the fragment as lifecycle owner, so events arrive only while the fragment is
      // at least started.
      viewModel?.navigateTo?.observe(this) { event ->
        handleAuthEvent(event)
      }

      // Country choices made elsewhere flow back through onCountryCodeChanged into the fields sent
      // with the login.
      viewModel?.currentCountryCode?.observe(this, ::onCountryCodeChanged)
    }
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the view tree, and any later binding!! access would throw.
    binding = null
  }

  override fun onPause() {
    super.onPause()
    paused = true
    Log.i(TAG, decryptString("") + paused)
  }

  override fun onResume() {
    super.onResume()
    paused = false
    // Returns focus to the email field each time the dialog comes back to the foreground.
    emailInput?.requestFocus()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  /**
   * Only hides the progress views and shows the form again; entered text and inline errors are
   * left as they are.
   */
  fun reset() {
    setLoadingState(isLoading = false)
  }

  @Suppress("LongMethod")
  private fun setupViews() {
    emailInput = binding!!.loginForm.loginEmail
    passwordInput = binding!!.loginForm.loginPassword
    emailLayout = binding!!.loginForm.emailHolder
    passwordLayout = binding!!.loginForm.passwordHolder

    // Both text fields get their touch area widened to the accessibility minimum button size.
    val dimen = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
    ViewUtils.expandTouchArea(
      binding!!.loginForm.usernameTextInputLayout,
      dimen,
      binding!!.loginForm.loginEmail
    )
    ViewUtils.expandTouchArea(
      binding!!.loginForm.passwordTextInputLayout,
      dimen,
      binding!!.loginForm.loginPassword
    )

    formLayout = binding!!.loginForm.root.apply {
      minWidth = resources.getDimensionPixelOffset(R.dimen.welcome_login_dialog_width)
    }
    loginButton = binding!!.loginForm.loginActionBtn
    helpButton = binding!!.loginForm.loginActionForgotPass

    statusGroup = binding!!.loginStatusGroup
    // Looked up by id instead of through a binding property.
    loadingView = binding!!.root.findViewById(R.id.loading_view)
    statusMessage = binding!!.loginStatusMessage

    showPasswordButton = binding!!.loginForm.showPassword
    passwordInlineError = binding!!.loginForm.passwordInlineError
    emailInlineError = binding!!.loginForm.emailInlineError
    recaptchaDisclaimer = binding!!.loginForm.recaptchaDisclaimer
    recaptchaCtaButton = binding!!.loginForm.recaptchaDisclaimerCta

    countryFlagPicker = binding!!.loginForm.countryPicker
    countryFlagPicker?.setOnClickListener(::openCountrySelector)

    // Focus is requested before reading hasFocus, so the holder's selected state matches the field
    // that starts focused.
    emailInput?.requestFocus()
    emailLayout?.isSelected = emailInput?.hasFocus() == true
    emailInput?.setOnFocusChangeListener(::onEmailFocusChanged)
    passwordLayout?.isSelected = passwordInput?.hasFocus() == true
    passwordInput?.setOnFocusChangeListener(::onPasswordFocusChanged)

    emailInput?.addTextChangedListener(
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable) = Unit
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
          // Any edit clears the email error styling before the input is reclassified.
          emailInlineError?.visibility = View.GONE
          emailLayout?.setBackgroundResource(R.drawable.login_input_background)
          val str = charSequence.toString()
          // Runs on every change: text matching the phone pattern shows the picker and resets the
          // country to the locale's region each time, and anything else hides it.
          if (isValidPhoneInput(str)) {
            // Maybe phone number
            switchToPhoneNumberUI()
          } else {
            switchToEmailUI()
          }
        }
      }
    )
    passwordInput?.setOnEditorActionListener(
      object : TextView.OnEditorActionListener {
        // Treats the login IME action, an unspecified action and Done as submit.
        private fun isSubmitAction(id: Int) = id == R.integer.ime_action_login ||
            id == EditorInfo.IME_ACTION_UNSPECIFIED ||
            id == EditorInfo.IME_ACTION_DONE

        override fun onEditorAction(textView: TextView, id: Int, keyEvent: KeyEvent?): Boolean {
          Log.e(TAG, decryptString("") + id + decryptString("") + keyEvent)
          if (isSubmitAction(id)) {
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run.
            attemptLogin()
            return true
          }
          return false
        }
      }
    )
    passwordInput?.addTextChangedListener(
      object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
          val passwordEmpty = passwordInput?.length() == 0
          val longEnough = (passwordInput?.text?.length ?: 0) >= MIN_PASSWORD_CHARS
          // The error clears only when the field is empty or has at least MIN_PASSWORD_CHARS
          // characters; for example two characters leave a visible error in place.
          if (passwordEmpty || longEnough) {
            passwordInlineError?.visibility = View.GONE
            passwordLayout?.setBackgroundResource(R.drawable.login_input_background)
          }

          val hasText = passwordInput?.text.toString().length > 0
          // The show/hide button appears only while there is text to reveal.
          showPasswordButton?.visibility = if (hasText) View.VISIBLE else View.GONE
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable) = Unit
      }
    )

    showPasswordButton?.setOnClickListener(::togglePasswordVisibility)
    loginButton?.setOnClickListener(::onLoginClick)
    helpButton?.setOnClickListener(::openHelpUri)
    binding!!.loginForm.loginActionHelp.setOnClickListener(::openHelpCenter)

    // With no activity the manager stays null, so attemptLogin's recaptcha call, and with it the
    // login, is skipped.
    recaptchaManager = activity?.let { RecaptchaManager(it) }

    recaptchaDisclaimer?.let { m ->
      val manager = recaptchaManager
      // Shown only when a manager exists and reports it can run recaptcha.
      m.visibility = if (manager == null || !manager.canDoRecaptcha()) View.GONE else View.VISIBLE
      m.setOnExpandListener {
        switchToRecaptchaUi()
      }
    }

    // The CTA undoes switchToRecaptchaUi by bringing the form back.
    recaptchaCtaButton?.setOnClickListener(::showLoginForm)
  }

  /**
   * Checks that both fields are filled, then either focuses the first bad field or shows progress
   * and logs in once a recaptcha response arrives.
   */
  private fun attemptLogin() {
    emailInput?.error = null
    passwordInput?.error = null
    var invalid = false
    var view: View? = null
    val email = emailInput?.text.toString()
    this.email = email
    val password = passwordInput?.text.toString()

    // An empty password opens a service agent dialog whose first CTA opens the login help URI and
    // whose try-again CTA has no action.
    if (StringUtils.isEmpty(password)) {
      passwordInlineError?.text = getString(R.string.label_password_inline_error)
      val passwordView = passwordInput
      passwordView?.let { KeyboardUtils.hideKeyboard(it) }
      // Throws if the hosting activity is not an SdkBaseActivity.
      val sdkBase = requireActivity() as SdkBaseActivity
      sdkBase.displayServiceAgentDialog(
        getString(R.string.label_password_required),
        getString(R.string.description_password_required_to_play),
        getString(R.string.error_cta_create_password),
        {
          // resolveActivity guards against starting an intent that no installed app can handle.
          val intent = Intent(decryptString(""), loginHelpUrl)
          if (intent.resolveActivity(sdkBase.packageManager) != null) {
            startActivity(intent)
          }
        },
        getString(R.string.error_cta_try_again),
        null,
        false
      )
      view = passwordView
      invalid = true
    }
    // Checked after the password, so when both are empty the email field ends up as the one
    // focused.
    if (StringUtils.isEmpty(email)) {
      emailInlineError?.text = getString(R.string.invalid_email)
      view = emailInput
      invalid = true
    }

    if (invalid) {
      Log.d(TAG, decryptString(""))
      view?.requestFocus()
    } else {
      // The form is hidden and the progress group shown until reset is called.
      statusMessage?.setText(R.string.login_progress_signing_in)

      passwordInput?.let { KeyboardUtils.hideKeyboard(it) }
      setLoadingState(isLoading = true)
      Log.d(TAG, decryptString("") + recaptchaManager?.canDoRecaptcha())
      // The login is sent only from the callback, with the response's time, token and error; the
      // country fields are read when the callback runs, not when the button was pressed.
      recaptchaManager?.getRecaptcha(
        object : RecaptchaManager.RecaptchaResponseCallback {
          override fun onRecaptchaResponse(response: RecaptchaManager.RecaptchaResponse) {
            viewModel?.login(
              LoginParams(
                email,
                password,
                formattedCountryCode,
                countryCode,
                false,
                response.responseTime,
                response.token,
                response.error,
                5
              )
            )
          }
        }
      )
    }
  }

  /**
   * Only ShowError events are handled; a null status becomes UNKNOWN_ERROR, and four login
   * statuses map to inline errors.
   */
  private fun handleAuthEvent(event: SdkAuthViewModel.Event?) {
    if (event is SdkAuthViewModel.Event.ShowError) {
      val status = event.status ?: StatusCodes.UNKNOWN_ERROR
      if (StatusCodes.LOGIN_INCORRECT_PASSWORD == status) {
        showInlineError(StatusCode.INCORRECT_PASSWORD)
      } else if (StatusCodes.LOGIN_ACCOUNT_NOT_FOUND_PHONE == status) {
        showInlineError(StatusCode.ACCOUNT_NOT_FOUND_PHONE)
      } else if (StatusCodes.LOGIN_NO_PASSWORD == status) {
        showInlineError(StatusCode.NO_PASSWORD)
      } else if (StatusCodes.LOGIN_ACCOUNT_NOT_FOUND_EMAIL == status) {
        showInlineError(StatusCode.ACCOUNT_NOT_FOUND_EMAIL)
      }
      // Every ShowError is logged as a failed password sign-in, including statuses without an
      // inline error, with the code's numeric value and name.
      Logger.INSTANCE.logEvent(
        SignedInFailedWithErrors(
          ErrorDetails(
            status.statusCode.value.toString(),
            status.statusCode.name,
            true,
            null,
            null
          ),
          AuthType.password
        )
      )
    }
  }

  /**
   * Two branches style the email field and two style the password field; each shows the error
   * text, swaps in the error background, installs a delegate that announces the error with the
   * field's label, and focuses the field; other codes are only logged.
   */
  private fun showInlineError(code: StatusCode) {
    // Branches are chosen by the status code's ordinal
    when (code.ordinal) {
      13, 105 -> {
        emailInlineError?.visibility = View.VISIBLE
        emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
        emailInlineError?.setText(R.string.error_account_not_found_phone_inline)
        emailInput?.setAccessibilityDelegate(
          LoginErrorAccessibilityDelegate(
            resources.getString(R.string.error_account_not_found_phone_inline),
            resources.getString(R.string.login_email_or_phone_label)
          )
        )
        emailInput?.requestFocus()
      }
      14, 15, 16 -> {
        emailInlineError?.visibility = View.VISIBLE
        emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
        emailInlineError?.setText(R.string.error_account_not_found_email_inline)
        emailInput?.setAccessibilityDelegate(
          LoginErrorAccessibilityDelegate(
            resources.getString(R.string.error_account_not_found_email_inline),
            resources.getString(R.string.login_email_or_phone_label)
          )
        )
        emailInput?.requestFocus()
      }
      17 -> {
        passwordInlineError?.visibility = View.VISIBLE
        passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordInlineError?.setText(R.string.error_incorrect_password_inline)
        passwordInput?.setAccessibilityDelegate(
          LoginErrorAccessibilityDelegate(
            resources.getString(R.string.error_incorrect_password_inline),
            resources.getString(R.string.login_password_label)
          )
        )
        passwordInput?.requestFocus()
      }
      18 -> {
        passwordInlineError?.visibility = View.VISIBLE
        passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
        passwordInlineError?.setText(R.string.label_no_password_inline_error)
        passwordInput?.setAccessibilityDelegate(
          LoginErrorAccessibilityDelegate(
            resources.getString(R.string.label_no_password_inline_error),
            resources.getString(R.string.login_password_label)
          )
        )
        passwordInput?.requestFocus()
      }
      else -> {
        Log.i(TAG, decryptString("") + code.name)
      }
    }
  }

  /**
   * The form and the status group are never visible together, and the loading flag decides which
   * one shows.
   */
  private fun setLoadingState(isLoading: Boolean) {
    statusGroup?.visibility = if (isLoading) View.VISIBLE else View.GONE
    loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
    formLayout?.visibility = if (isLoading) View.GONE else View.VISIBLE
  }

  /**
   * countryCode always takes the given id, even if no listed country matches; formattedCountryCode
   * is null in that case. For example "us" matches an entry with id "US" because the match ignores
   * case, and a missing phone code or name is passed as an empty string.
   */
  private fun updateCountryCode(countryId: String) {
    countryCode = countryId
    val country = viewModel?.countries?.value?.firstOrNull {
      countryId.equals(it.id, ignoreCase = true)
    }
    formattedCountryCode = country?.id?.let { id ->
      PhoneCode(id, country.phoneInfo?.code ?: "", country.name ?: "").formattedCountryCode
    }
    countryFlagPicker?.updateFlag(countryId)
  }

  /**
   * The tag lookup stops repeated taps from opening a second selector. The starting country is the
   * view model's current code, then the app locale's region, then null.
   */
  private fun openCountrySelector(view: View) {
    val activity = activity
    if (activity != null &&
      activity.supportFragmentManager.findFragmentByTag(decryptString("")) == null
    ) {
      val countryId = viewModel?.currentCountryCode?.value?.id
        ?: viewModel?.getCurrentAppLocale(activity)?.region
      CountrySelectorTakeoverDialogFragment.newInstance(countryId)
        .show(activity.supportFragmentManager, decryptString(""))
    }
  }

  /**
   * A null value keeps whatever country was set before.
   */
  private fun onCountryCodeChanged(info: PhoneCode?) {
    if (info != null) {
      updateCountryCode(info.id)
    }
  }

  private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
    emailLayout?.isSelected = hasFocus
  }

  private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
    // The holder's selected state mirrors whether the password field currently has focus.
    passwordLayout?.isSelected = passwordInput?.hasFocus() == true
  }

  /**
   * Needs both a pattern match and at least two characters, so a single character never switches
   * to phone mode.
   */
  private fun isValidPhoneInput(input: String): Boolean =
    Regex(decryptString("")).matches(input) && input.length > 1

  /**
   * Sets the country from the app locale's region; without a context or region the previous
   * country stays.
   */
  private fun switchToPhoneNumberUI() {
    context?.let { context ->
      viewModel?.getCurrentAppLocale(context)?.region?.let { updateCountryCode(it) }
    }
    countryFlagPicker?.visibility = View.VISIBLE
  }

  private fun switchToEmailUI() {
    countryFlagPicker?.visibility = View.GONE
  }

  /**
   * Opens the login help URI only when some app can resolve the intent.
   */
  private fun openHelpUri(view: View) {
    val intent = Intent(decryptString(""), loginHelpUrl)
    val activity = activity
    if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
      startActivity(intent)
    }
  }

  /**
   * Same guard as openHelpUri, but opens the help center URI.
   */
  private fun openHelpCenter(view: View) {
    val intent = Intent(decryptString(""), helpUri)
    val activity = activity
    if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
      startActivity(intent)
    }
  }

  /**
   * A null transformation shows plain text. In both directions the cursor is moved to the end of
   * the text.
   */
  private fun togglePasswordVisibility(view: View) {
    if (!passwordVisible) {
      passwordInput?.transformationMethod = null
      passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
      showPasswordButton?.text = getString(R.string.login_password_hide_label)
      passwordVisible = true
    } else {
      passwordInput?.transformationMethod = PasswordTransformationMethod()
      passwordInput?.text?.let { passwordInput?.setSelection(it.length) }
      showPasswordButton?.text = getString(R.string.login_password_show_label)
      passwordVisible = false
    }
  }

  private fun onLoginClick(view: View) {
    // A password shorter than MIN_PASSWORD_CHARS, such as "abc" (3 < 4), gets the error styling
    // and an accessibility hint, and attemptLogin is still called afterwards.
    if (passwordInput?.text.toString().length < MIN_PASSWORD_CHARS) {
      passwordInlineError?.visibility = View.VISIBLE
      passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
      passwordLayout?.requestFocus()
      passwordInput?.setAccessibilityDelegate(
        object : View.AccessibilityDelegate() {
          override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.hintText = resources.getString(R.string.label_password_inline_error)
          }
        }
      )
    }
    attemptLogin()
  }

  /**
   * Hides the inputs, buttons and inline errors but keeps the disclaimer, and shows the CTA that
   * leads back to the form.
   */
  private fun switchToRecaptchaUi() {
    emailLayout?.visibility = View.GONE
    passwordLayout?.visibility = View.GONE
    loginButton?.visibility = View.GONE
    helpButton?.visibility = View.GONE
    emailInlineError?.visibility = View.GONE
    passwordInlineError?.visibility = View.GONE
    recaptchaCtaButton?.visibility = View.VISIBLE
    KeyboardUtils.hideKeyboard(this)
  }

  /**
   * Inline errors hidden by switchToRecaptchaUi stay hidden until the next error shows them.
   */
  private fun showLoginForm(view: View) {
    emailLayout?.visibility = View.VISIBLE
    passwordLayout?.visibility = View.VISIBLE
    loginButton?.visibility = View.VISIBLE
    helpButton?.visibility = View.VISIBLE
    recaptchaCtaButton?.visibility = View.GONE
    recaptchaDisclaimer?.setupClickableLearnMore()
  }

  /**
   * Replaces the node's text with the error message so screen readers announce it, while the hint
   * still names the field.
   */
  class LoginErrorAccessibilityDelegate(
    private val errorText: String,
    private val hintText: String
  ) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(v, info)
      info.text = errorText
      info.hintText = hintText
    }
  }

  companion object {
    /**
     * Shared by onLoginClick's check and the password watcher's rule for clearing the error.
     */
    const val MIN_PASSWORD_CHARS = 4

    @JvmField
    var decryptTable: CharArray? = null

    /**
     * Computed during class initialization, which also builds the decode table.
     */
    val TAG: String = decryptString("")
    private val helpUri: Uri = Uri.parse(decryptString(""))

    /**
     * Parsed again on every access, whereas helpUri is parsed once.
     */
    val loginHelpUrl: Uri
      get() = Uri.parse(decryptString(""))

    // XOR-decodes a string literal against a generated key table
    @JvmStatic
    fun decryptString(s: String): String {
      // The table is built once. The recurrence keeps each entry between 0 and 62, and input
      // longer than 32767 characters would index past the table's end.
      if (decryptTable == null) {
        val table = CharArray(32767)
        decryptTable = table
        var key = 3
        for (i in 0 until 32767) {
          key = (key + (key xor i) + 37) % 63
          table[i] = key.toChar()
        }
      }
      val table = decryptTable!!
      val result = CharArray(s.length)
      val chars = s.toCharArray()
      for (i in s.indices) {
        // The result array starts zero-filled, so each output char is the input char XOR the table
        // entry at the same position; for example code 65 with entry 3 gives 66.
        result[i] = (result[i].code + (chars[i].code xor table[i].code)).toChar()
      }
      return String(result)
    }
  }
}
