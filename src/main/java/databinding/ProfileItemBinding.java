package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileItemBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final NetflixImageView avatar;
   public final NetflixImageView pinLock;
   public final NetflixTextView profileHandle;
   public final LinearLayout profileHandleContainer;
   public final NetflixImageView profileHandleIcon;
   public final NetflixTextView profileName;

   public ProfileItemBinding(LinearLayout rootView, NetflixImageView avatar, NetflixImageView pinLock, NetflixTextView profileHandle, LinearLayout profileHandleContainer, NetflixImageView profileHandleIcon, NetflixTextView profileName) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.pinLock = pinLock;
      this.profileHandle = profileHandle;
      this.profileHandleContainer = profileHandleContainer;
      this.profileHandleIcon = profileHandleIcon;
      this.profileName = profileName;
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }

   public static ProfileItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.profile_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ProfileItemBinding bind(View rootView) {
      int id = 0;
      missingId: {
         id = R.id.avatar;
         NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
         if (avatar == null) {
            break missingId;
         }
         id = R.id.pin_lock;
         NetflixImageView pinLock = ViewBindings.findChildViewById(rootView, id);
         if (pinLock == null) {
            break missingId;
         }
         id = R.id.profile_handle;
         NetflixTextView profileHandle = ViewBindings.findChildViewById(rootView, id);
         if (profileHandle == null) {
            break missingId;
         }
         id = R.id.profile_handle_container;
         LinearLayout profileHandleContainer = ViewBindings.findChildViewById(rootView, id);
         if (profileHandleContainer == null) {
            break missingId;
         }
         id = R.id.profile_handle_icon;
         NetflixImageView profileHandleIcon = ViewBindings.findChildViewById(rootView, id);
         if (profileHandleIcon == null) {
            break missingId;
         }
         id = R.id.profile_name;
         NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
         if (profileName == null) {
            break missingId;
         }
         return new ProfileItemBinding((LinearLayout) rootView, avatar, pinLock, profileHandle, profileHandleContainer, profileHandleIcon, profileName);
      }
      String missingName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingName));
   }
}
