package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final LoginFormBinding loginForm;
   public final LinearLayout loginStatusGroup;
   public final NetflixTextView loginStatusMessage;

   public LoginLayoutBinding(FrameLayout rootView, LoginFormBinding loginForm, LinearLayout loginStatusGroup, NetflixTextView loginStatusMessage) {
      this.rootView = rootView;
      this.loginForm = loginForm;
      this.loginStatusGroup = loginStatusGroup;
      this.loginStatusMessage = loginStatusMessage;
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }

   public static LoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.login_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static LoginLayoutBinding bind(View rootView) {
      int id = 0;
      missingId: {
         id = R.id.login_form;
         View loginFormView = ViewBindings.findChildViewById(rootView, id);
         if (loginFormView == null) {
            break missingId;
         }
         LoginFormBinding loginForm = LoginFormBinding.bind(loginFormView);
         id = R.id.login_status_group;
         LinearLayout loginStatusGroup = ViewBindings.findChildViewById(rootView, id);
         if (loginStatusGroup == null) {
            break missingId;
         }
         id = R.id.login_status_message;
         NetflixTextView loginStatusMessage = ViewBindings.findChildViewById(rootView, id);
         if (loginStatusMessage == null) {
            break missingId;
         }
         return new LoginLayoutBinding((FrameLayout) rootView, loginForm, loginStatusGroup, loginStatusMessage);
      }
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
   }
}
