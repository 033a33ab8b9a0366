package databinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class InterstitialProfileCardBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final ProfileCardBinding profile;
   public final NetflixTextView profileCardTitle;

   public InterstitialProfileCardBinding(NestedScrollView rootView, ProfileCardBinding profile, NetflixTextView profileCardTitle) {
      this.rootView = rootView;
      this.profile = profile;
      this.profileCardTitle = profileCardTitle;
   }

   @Override
   public final NestedScrollView getRoot() {
      return this.rootView;
   }
}
