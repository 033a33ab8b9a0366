package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class ProfileCardBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final NetflixImageView avatar;
   public final NetflixTextView profileName;

   public ProfileCardBinding(ConstraintLayout rootView, NetflixImageView avatar, NetflixTextView profileName) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.profileName = profileName;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
