/*
 * Gives typed access to the followed-user-lists screen. inflate builds the root without attaching
 * it, optionally adds it to the parent, and calls bind. bind looks up seven views below the root
 * in a fixed order; the two empty-state includes are each wrapped in a ViewEmptyListsBinding as
 * they are found, and a missing view stops the lookups and throws NullPointerException with its
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import es.velvitro.secdigilib.R;

/**
 * Holds fragment_followed_user_lists. The root is a LinearLayout, and every view must exist.
 */
public final class FragmentFollowedUserListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final Button btnAddAuthors;

  @NonNull
  public final RecyclerView rcvJalroDexList;

  @NonNull
  public final ViewEmptyListsBinding jalroDexEmptyStateView;

  @NonNull
  public final ProgressBar pbLists;

  @NonNull
  public final ViewEmptyListsBinding emptyStateView;

  @NonNull
  public final RecyclerView rcvListsList;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup succeeded.
   */
  private FragmentFollowedUserListsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtItems, @NonNull Button btnAddAuthors, @NonNull RecyclerView rcvJalroDexList, @NonNull ViewEmptyListsBinding jalroDexEmptyStateView, @NonNull ProgressBar pbLists, @NonNull ViewEmptyListsBinding emptyStateView, @NonNull RecyclerView rcvListsList) {
    this.rootView = rootView;
    this.txtItems = txtItems;
    this.btnAddAuthors = btnAddAuthors;
    this.rcvJalroDexList = rcvJalroDexList;
    this.jalroDexEmptyStateView = jalroDexEmptyStateView;
    this.pbLists = pbLists;
    this.emptyStateView = emptyStateView;
    this.rcvListsList = rcvListsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowedUserListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowedUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_followed_user_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentFollowedUserListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids are in snake_case, such as txt_items, while the fields are camelCase; renaming
      // an id in the layout means changing the matching line here.
      id = R.id.txt_items;
      TextView txtItems = ViewBindings.findChildViewById(rootView, id);
      if (txtItems == null) {
        break missingId;
      }

      id = R.id.btn_add_authors;
      Button btnAddAuthors = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAuthors == null) {
        break missingId;
      }

      // Two lists are found, this one and rcv_lists_list at the end, each by its own id.
      id = R.id.rcv_jalro_dex_list;
      RecyclerView rcvJalroDexList = ViewBindings.findChildViewById(rootView, id);
      if (rcvJalroDexList == null) {
        break missingId;
      }

      id = R.id.jalro_dex_empty_state_view;
      View jalroDexEmptyStateViewView = ViewBindings.findChildViewById(rootView, id);
      if (jalroDexEmptyStateViewView == null) {
        break missingId;
      }
      // The same binding class is used for both empty-state includes; each call gets a different
      // include root, found under a different id.
      ViewEmptyListsBinding jalroDexEmptyStateView = ViewEmptyListsBinding.bind(jalroDexEmptyStateViewView);

      id = R.id.pb_lists;
      ProgressBar pbLists = ViewBindings.findChildViewById(rootView, id);
      if (pbLists == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      View emptyStateViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewView == null) {
        break missingId;
      }
      // Bound from empty_state_view, the second include, not the one under
      // jalro_dex_empty_state_view.
      ViewEmptyListsBinding emptyStateView = ViewEmptyListsBinding.bind(emptyStateViewView);

      id = R.id.rcv_lists_list;
      RecyclerView rcvListsList = ViewBindings.findChildViewById(rootView, id);
      if (rcvListsList == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order; rootView must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentFollowedUserListsBinding((LinearLayout) rootView, txtItems, btnAddAuthors, rcvJalroDexList, jalroDexEmptyStateView, pbLists, emptyStateView, rcvListsList);
    }
    // If pb_lists were absent, id would still hold R.id.pb_lists here and the message would end in
    // id/pb_lists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
