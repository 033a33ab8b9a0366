package databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

public final class MenuFragmentBinding implements ViewBinding {
   public final View rootLayout;
   public final AboutDeviceBinding aboutDevice;
   public final NetflixTextButton accountSettings;
   public final AchievementCountBinding achievementCount;
   public final NetflixImageView closeButton;
   public final NetflixTextButton communityGuidelines;
   public final ComposeView gameDiscovery;
   public final NetflixTextButton help;
   public final NetflixTextButton manageGameHandle;
   public final View content;
   public final ConstraintLayout menuItemsContainer;
   public final ProfileView profileView;
   public final NetflixTextButton signOut;
   public final NetflixTextButton switchProfile;

   public MenuFragmentBinding(View rootLayout, AboutDeviceBinding aboutDevice, NetflixTextButton accountSettings, AchievementCountBinding achievementCount, NetflixImageView closeButton, NetflixTextButton communityGuidelines, ComposeView gameDiscovery, NetflixTextButton help, NetflixTextButton manageGameHandle, View content, ConstraintLayout menuItemsContainer, ProfileView profileView, NetflixTextButton signOut, NetflixTextButton switchProfile) {
      this.rootLayout = rootLayout;
      this.aboutDevice = aboutDevice;
      this.accountSettings = accountSettings;
      this.achievementCount = achievementCount;
      this.closeButton = closeButton;
      this.communityGuidelines = communityGuidelines;
      this.gameDiscovery = gameDiscovery;
      this.help = help;
      this.manageGameHandle = manageGameHandle;
      this.content = content;
      this.menuItemsContainer = menuItemsContainer;
      this.profileView = profileView;
      this.signOut = signOut;
      this.switchProfile = switchProfile;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
