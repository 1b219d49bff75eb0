/*
 * Binds fragment_user_lists on a LinearLayout root: a FlexboxLayout for modes, a new-list button,
 * an empty-state text, a scroll view with a lists container, and a FrameLayout child container.
 * inflate builds the tree and passes it to bind. bind looks up the six ids in field order and
 * throws naming the first missing one, so a binding exists only when all six are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_user_lists. The root is a LinearLayout, and the six views must exist.
 */
public final class FragmentUserListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FlexboxLayout from the flexbox library; bind's assignment casts to it, so another view type
   * under modes_container throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout modesContainer;

  @NonNull
  public final Button btnNewList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * listsScroll and listsContainer are fetched independently; bind does not check that one is
   * inside the other.
   */
  @NonNull
  public final ScrollView listsScroll;

  @NonNull
  public final LinearLayout listsContainer;

  /**
   * Typed as FrameLayout; bind does nothing with it beyond the lookup and the cast.
   */
  @NonNull
  public final FrameLayout childContainer;

  private FragmentUserListsBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout modesContainer, @NonNull Button btnNewList, @NonNull TextView tvEmpty, @NonNull ScrollView listsScroll, @NonNull LinearLayout listsContainer, @NonNull FrameLayout childContainer) {
    this.rootView = rootView;
    this.modesContainer = modesContainer;
    this.btnNewList = btnNewList;
    this.tvEmpty = tvEmpty;
    this.listsScroll = listsScroll;
    this.listsContainer = listsContainer;
    this.childContainer = childContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams during inflation; attachToParent true then calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentUserListsBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, which becomes the reported one when a break
    // leaves the block.
    int id;
    missingId: {
      id = R.id.modes_container;
      FlexboxLayout modesContainer = ViewBindings.findChildViewById(rootView, id);
      if (modesContainer == null) {
        break missingId;
      }

      id = R.id.btn_new_list;
      Button btnNewList = ViewBindings.findChildViewById(rootView, id);
      if (btnNewList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.lists_scroll;
      ScrollView listsScroll = ViewBindings.findChildViewById(rootView, id);
      if (listsScroll == null) {
        break missingId;
      }

      id = R.id.lists_container;
      LinearLayout listsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listsContainer == null) {
        break missingId;
      }

      // Last check: if only child_container is missing, all five earlier lookups have succeeded
      // and the message names child_container.
      id = R.id.child_container;
      FrameLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns.
      return new FragmentUserListsBinding((LinearLayout) rootView, modesContainer, btnNewList, tvEmpty, listsScroll, listsContainer, childContainer);
    }
    // The message carries the package:type/entry name of the missing id after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
