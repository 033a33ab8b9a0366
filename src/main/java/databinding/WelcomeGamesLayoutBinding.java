package databinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

public final class WelcomeGamesLayoutBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final NetflixTextButton nextButton;
   public final NetflixTextButton privacy;

   public WelcomeGamesLayoutBinding(NestedScrollView rootView, NetflixTextButton nextButton, NetflixTextButton privacy) {
      this.rootView = rootView;
      this.nextButton = nextButton;
      this.privacy = privacy;
   }

   @Override
   public final NestedScrollView getRoot() {
      return this.rootView;
   }
}
