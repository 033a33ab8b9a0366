package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

public final class GamesMenuViewBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView avatar;
   public final ConstraintLayout contentLayout;
   public final TextView welcomeText;

   public GamesMenuViewBinding(ConstraintLayout rootView, ImageView avatar, ConstraintLayout contentLayout, TextView welcomeText) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.contentLayout = contentLayout;
      this.welcomeText = welcomeText;
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static GamesMenuViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static GamesMenuViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.games_menu_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static GamesMenuViewBinding bind(View rootView) {
      int id = 0;
      missingId: {
         id = R.id.avatar;
         ImageView avatar = ViewBindings.findChildViewById(rootView, id);
         if (avatar == null) {
            break missingId;
         }
         ConstraintLayout contentLayout = (ConstraintLayout) rootView;
         id = R.id.welcome_text;
         TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
         if (welcomeText == null) {
            break missingId;
         }
         return new GamesMenuViewBinding((ConstraintLayout) rootView, avatar, contentLayout, welcomeText);
      }
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
   }
}
