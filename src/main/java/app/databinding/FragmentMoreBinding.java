/*
 * Wraps an inflated fragment_more view and exposes an items container, library and user name
 * TextViews, a user area and a UserPhotoView. inflate produces the view. bind finds the children
 * in the order items_container, tv_library_name, tv_user_name, user_area, user_photo_view, then
 * returns a new binding or throws with the resource name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import views.UserPhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_more. The root is a ScrollView, and the five views must exist.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView tvLibraryName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userArea;

  /**
   * bind assigns the lookup to a views.UserPhotoView variable, so another view type under
   * user_photo_view throws ClassCastException.
   */
  @NonNull
  public final UserPhotoView userPhotoView;

  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull LinearLayout itemsContainer, @NonNull TextView tvLibraryName, @NonNull TextView tvUserName, @NonNull LinearLayout userArea, @NonNull UserPhotoView userPhotoView) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
    this.tvLibraryName = tvLibraryName;
    this.tvUserName = tvUserName;
    this.userArea = userArea;
    this.userPhotoView = userPhotoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, as addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.tv_library_name;
      TextView tvLibraryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_area;
      LinearLayout userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both user_area and user_photo_view is reported as
      // missing user_area only.
      id = R.id.user_photo_view;
      UserPhotoView userPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, so a root of another type throws ClassCastException
      // even though every child was found.
      return new FragmentMoreBinding((ScrollView) rootView, itemsContainer, tvLibraryName, tvUserName, userArea, userPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
