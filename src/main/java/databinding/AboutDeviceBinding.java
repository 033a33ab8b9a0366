package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class AboutDeviceBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final NetflixTextView deviceEsn;
   public final NetflixTextView gameAppBuildVersion;
   public final NetflixTextView gameAppVersion;
   public final NetflixTextView ngpUserVer;

   public AboutDeviceBinding(ConstraintLayout rootView, NetflixTextView deviceEsn, NetflixTextView gameAppBuildVersion, NetflixTextView gameAppVersion, NetflixTextView ngpUserVer) {
      this.rootView = rootView;
      this.deviceEsn = deviceEsn;
      this.gameAppBuildVersion = gameAppBuildVersion;
      this.gameAppVersion = gameAppVersion;
      this.ngpUserVer = ngpUserVer;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
