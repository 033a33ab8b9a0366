package ui.widgets

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

object KeyboardUtils {
    fun hideKeyboard(fragment: Fragment) {
        val inputMethodManager =
            fragment.context?.getSystemService(serviceName) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = fragment.activity?.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(fragment.context)
        }
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
    fun hideKeyboard(field: TextInputEditText) {
        val imm = field.context.getSystemService(serviceName) as InputMethodManager
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
    private var serviceName : String = PillOutlineProvider.decryptString("")
}
