/*
 * Looks up the views of the fragment_webview layout once and keeps them in final fields, so
 * callers reach each one without searching the tree again. Either inflate overload builds the
 * layout and hands the new root to bind; bind can also be called on a root that already exists.
 * bind finds every child by id, stops at the first one that is absent, and otherwise builds the
 * instance through the private constructor. The view under layoutToolbar is not kept itself but is
 * passed to ToolbarLayoutBinding.bind, which resolves that part's own views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.otk.view.webview.OtkWebview;

import es.velvitro.secdigilib.R;

/**
 * Binds fragment_webview, the in-app web page of WebViewFragment: the page in a pull-to-refresh
 * layout, the loading indicator, the page-load progress bar and the container of the error views, and the toolbar that
 * some pages show (hidden by default).
 */
public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; getRoot returns this same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final OtkWebview webview;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * A nested binding rather than a view; the toolbar's views are reached through its fields.
   */
  @NonNull
  public final ToolbarLayoutBinding layoutToolbar;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout errorContainer, @NonNull ProgressBar loadingView, @NonNull ProgressBar progressView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull OtkWebview webview, @NonNull FrameLayout webviewContainer, @NonNull ToolbarLayoutBinding layoutToolbar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadingView = loadingView;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from one and is not attached; the caller
   * must add it somewhere.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, while the parent still lets
    // the inflater build layout params for the root. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.webview;
      OtkWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Whatever ToolbarLayoutBinding.bind needs inside this view is checked there, not by this
      // method.
      id = R.id.layoutToolbar;
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      ToolbarLayoutBinding layoutToolbar = ToolbarLayoutBinding.bind(layoutToolbarView);

      // Throws ClassCastException if the root passed in is not a FrameLayout, even when every
      // child was found.
      return new FragmentWebviewBinding((FrameLayout) rootView, errorContainer, loadingView, progressView, swipeRefresh, webview, webviewContainer, layoutToolbar);
    }
    // Reached only through a break, so id names the missing view. For example, with errorContainer
    // found and loadingView absent, id is R.id.loadingView and the message ends with its full
    // resource name, in the form package:id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
