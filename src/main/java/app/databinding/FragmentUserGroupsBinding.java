/*
 * Binds fragment_user_groups on a ScrollView root: a user-name text, then a title text and
 * container for owned, and another pair for belonged. inflate builds the tree and passes it to
 * bind. bind checks the five ids in field order and throws with the resource name of the first
 * absent one. Every field is final and set once by the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_user_groups. The root is a ScrollView, and the five views must exist.
 */
public final class FragmentUserGroupsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvOwnedTitle;

  /**
   * Declared as LinearLayout; the cast in bind fails with ClassCastException if owned_container is
   * another view type.
   */
  @NonNull
  public final LinearLayout ownedContainer;

  @NonNull
  public final TextView tvBelongedTitle;

  @NonNull
  public final LinearLayout belongedContainer;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private FragmentUserGroupsBinding(@NonNull ScrollView rootView, @NonNull TextView tvUserName,
      @NonNull TextView tvOwnedTitle, @NonNull LinearLayout ownedContainer,
      @NonNull TextView tvBelongedTitle, @NonNull LinearLayout belongedContainer) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvOwnedTitle = tvOwnedTitle;
    this.ownedContainer = ownedContainer;
    this.tvBelongedTitle = tvBelongedTitle;
    this.belongedContainer = belongedContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the attach step below calls addView and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentUserGroupsBinding bind(@NonNull View rootView) {
    // Tracks the id under test; its value when the block is left by break is the one reported.
    int id;
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_owned_title;
      TextView tvOwnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnedTitle == null) {
        break missingId;
      }

      // Worked case: with tv_user_name and tv_owned_title present but owned_container absent, id
      // ends at R.id.owned_container and the last two lookups are skipped.
      id = R.id.owned_container;
      LinearLayout ownedContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownedContainer == null) {
        break missingId;
      }

      id = R.id.tv_belonged_title;
      TextView tvBelongedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongedTitle == null) {
        break missingId;
      }

      id = R.id.belonged_container;
      LinearLayout belongedContainer = ViewBindings.findChildViewById(rootView, id);
      if (belongedContainer == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; any other root type throws ClassCastException after the
      // children were found.
      return new FragmentUserGroupsBinding((ScrollView) rootView, tvUserName, tvOwnedTitle,
          ownedContainer, tvBelongedTitle, belongedContainer);
    }
    // The message joins the fixed prefix with the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
