/*
 * Gives typed access to followed_authors_detail, including two included layouts wrapped in their
 * own binding classes. inflate passes the inflated root to bind. bind walks the ids in field
 * order: for each include it finds the root view and then calls that include's bind; for the other
 * views it keeps the found view directly. The first missing id ends bind with a
 * NullPointerException. Otherwise the private constructor stores all six references and getRoot
 * returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.favorites2.FavoriteRecordsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds followed_authors_detail. The root is a LinearLayout; the toolbar and the empty view are included layouts, bound by their own classes.
 */
public final class FollowedAuthorsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included view with id toolbar_layout, not that view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView elements;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * FavoriteRecordsView is an app view class; bind assigns the lookup result to it directly, so a
   * view of an incompatible class under frm_list raises ClassCastException.
   */
  @NonNull
  public final FavoriteRecordsView frmList;

  /**
   * Holds the binding of the included empty_content_screen view. Nothing here decides whether this
   * or frmList is shown.
   */
  @NonNull
  public final ViewEmptyContentBinding emptyContentScreen;

  @NonNull
  public final Button actionButton;

  private FollowedAuthorsDetailBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TextView elements, @NonNull ProgressBar loadingView, @NonNull FavoriteRecordsView frmList, @NonNull ViewEmptyContentBinding emptyContentScreen, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.elements = elements;
    this.loadingView = loadingView;
    this.frmList = frmList;
    this.emptyContentScreen = emptyContentScreen;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowedAuthorsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout's own root for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.followed_authors_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FollowedAuthorsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include root must be present first; only then is it passed to
      // ToolbarLayoutBinding.bind, which checks its own children.
      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);

      id = R.id.elements;
      TextView elements = ViewBindings.findChildViewById(rootView, id);
      if (elements == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.frm_list;
      FavoriteRecordsView frmList = ViewBindings.findChildViewById(rootView, id);
      if (frmList == null) {
        break missingId;
      }

      // Same two steps as the toolbar: a missing include root is reported as empty_content_screen,
      // and its inner views are checked by ViewEmptyContentBinding.bind.
      id = R.id.empty_content_screen;
      View emptyContentScreenView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentScreenView == null) {
        break missingId;
      }
      ViewEmptyContentBinding emptyContentScreen = ViewEmptyContentBinding.bind(emptyContentScreenView);

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all six references are non-null; the cast still requires the root to be
      // a LinearLayout.
      return new FollowedAuthorsDetailBinding((LinearLayout) rootView, toolbarLayout, elements, loadingView, frmList, emptyContentScreen, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
