package app.databinding;

import android.view.View;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ProfilesGateBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final ConstraintLayout constraintLayoutRoot;
   public final Flow profilesFlow;

   public ProfilesGateBinding(NestedScrollView rootView, ConstraintLayout constraintLayoutRoot, Flow profilesFlow) {
      this.rootView = rootView;
      this.constraintLayoutRoot = constraintLayoutRoot;
      this.profilesFlow = profilesFlow;
   }

   @Override
   public final NestedScrollView getRoot() {
      return this.rootView;
   }
}
