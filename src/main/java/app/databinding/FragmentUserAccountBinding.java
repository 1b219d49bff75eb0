/*
 * Binds fragment_user_account on a ScrollView root, exposing an item container, the user-name
 * text, the sw_auto_accept_holds switch and a UserPhotoView. There are two inflate overloads: the
 * one-argument form forwards a null parent and false, and the three-argument form inflates,
 * optionally attaches and passes the tree to bind. bind checks four ids in order and throws naming
 * the first absent one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_user_account. The root is a ScrollView, and the three views must exist.
 */
public final class FragmentUserAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final SwitchCompat swAutoAcceptHolds;

  /**
   * bind's assignment casts to UserPhotoView, so a view of another class under user_photo_view
   * throws ClassCastException.
   */
  @NonNull
  public final UserPhotoView userPhotoView;

  private FragmentUserAccountBinding(@NonNull ScrollView rootView, @NonNull LinearLayout itemsContainer, @NonNull TextView tvUserName, @NonNull SwitchCompat swAutoAcceptHolds, @NonNull UserPhotoView userPhotoView) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
    this.tvUserName = tvUserName;
    this.swAutoAcceptHolds = swAutoAcceptHolds;
    this.userPhotoView = userPhotoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent; attachToParent has to stay false here because a null parent cannot
   * receive addView.
   */
  @NonNull
  public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes LayoutParams, and the addView below needs it
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentUserAccountBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so its value at a break identifies the missing child.
    int id;
    missingId: {
      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // With items_container and tv_user_name present but sw_auto_accept_holds absent, the break
      // leaves id at R.id.sw_auto_accept_holds and user_photo_view is never looked up.
      id = R.id.sw_auto_accept_holds;
      SwitchCompat swAutoAcceptHolds = ViewBindings.findChildViewById(rootView, id);
      if (swAutoAcceptHolds == null) {
        break missingId;
      }

      id = R.id.user_photo_view;
      UserPhotoView userPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      // Reached only once all four views are found; the root must be a ScrollView for the cast to
      // pass.
      return new FragmentUserAccountBinding((ScrollView) rootView, itemsContainer, tvUserName, swAutoAcceptHolds, userPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
