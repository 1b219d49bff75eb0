/*
 * Binds the fragment_drawer layout to typed references to six views: a collapse button, a profile
 * image, two LinearLayout areas, a user-name text and a UserPhotoView. Each inflate path ends in
 * bind, which looks the ids up under the root in constructor order. It returns a holder when all
 * of them resolve, and otherwise throws a NullPointerException naming the first missing id. Views
 * are read through final public fields, and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

import views.UserPhotoView;

/**
 * Holds fragment_drawer. The root is a LinearLayout, and the six views must exist.
 */
public final class DrawerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCollapse;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout userArea;

  /**
   * A UserPhotoView; a view with this id of another class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final UserPhotoView userPhotoView;

  private DrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCollapse,
      @NonNull ImageView ivProfile, @NonNull LinearLayout optionsContainer,
      @NonNull TextView tvUserName, @NonNull LinearLayout userArea,
      @NonNull UserPhotoView userPhotoView) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.ivProfile = ivProfile;
    this.optionsContainer = optionsContainer;
    this.tvUserName = tvUserName;
    this.userArea = userArea;
    this.userPhotoView = userPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false, because with true inflate returns the parent and bind would search
    // from it instead of the drawer root.
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_collapse;
      ImageButton btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.options_container;
      // options_container and user_area are both LinearLayouts, so a swapped id would still pass
      // here; only the ids tell them apart.
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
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

      id = R.id.user_photo_view;
      UserPhotoView userPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws if it is not a
      // LinearLayout.
      return new DrawerBinding((LinearLayout) rootView, btnCollapse, ivProfile, optionsContainer,
          tvUserName, userArea, userPhotoView);
    }
    // For example, if btn_collapse through tv_user_name resolve but user_area does not,
    // user_photo_view is not searched and the message names id/user_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
