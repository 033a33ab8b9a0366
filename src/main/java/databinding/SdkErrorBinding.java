package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

public final class SdkErrorBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TextView messageTextView;
   public final NetflixTextButton primaryActionButton;
   public final NetflixTextButton secondaryActionButton;
   public final TextView titleTextView;

   public SdkErrorBinding(ConstraintLayout rootView, TextView messageTextView, NetflixTextButton primaryActionButton, NetflixTextButton secondaryActionButton, TextView titleTextView) {
      this.rootView = rootView;
      this.messageTextView = messageTextView;
      this.primaryActionButton = primaryActionButton;
      this.secondaryActionButton = secondaryActionButton;
      this.titleTextView = titleTextView;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
