package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
   public final View rootView;
   public final NetflixTextView disclosureText;
   public final NetflixTextButton learnMoreButton;

   public RecaptchaDisclaimerBinding(View rootView, NetflixTextView disclosureText, NetflixTextButton learnMoreButton) {
      this.rootView = rootView;
      this.disclosureText = disclosureText;
      this.learnMoreButton = learnMoreButton;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static RecaptchaDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.recaptcha_disclaimer, parent);
      return bind(parent);
   }

   public static RecaptchaDisclaimerBinding bind(View rootView) {
      int id = 0;
      missingId: {
         id = R.id.disclosure_text;
         NetflixTextView disclosureText = ViewBindings.findChildViewById(rootView, id);
         if (disclosureText == null) {
            break missingId;
         }
         id = R.id.learn_more_button;
         NetflixTextButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
         if (learnMoreButton == null) {
            break missingId;
         }
         return new RecaptchaDisclaimerBinding(rootView, disclosureText, learnMoreButton);
      }
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
   }
}
