package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class AchievementCountBinding implements ViewBinding {
   public final MaterialCardView rootView;
   public final NetflixTextView countText;
   public final MaterialCardView card;

   public AchievementCountBinding(MaterialCardView rootView, NetflixTextView countText, MaterialCardView card) {
      this.rootView = rootView;
      this.countText = countText;
      this.card = card;
   }

   @Override
   public final MaterialCardView getRoot() {
      return this.rootView;
   }
}
