/*
 * Binds fragment_selected_text: an action button, a header sub-layout bound through
 * SelectedTextHeaderBinding, a link text, a loading bar, a summary text and a web view. bind
 * checks the ids in order; for the header it first finds the view and then delegates to the nested
 * binding's own bind, so one tree yields two linked binding objects. The root LinearLayout is
 * exposed both by getRoot and as the container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_selected_text. container is the root; header is the included
 * selected_text_header.
 */
public final class FragmentSelectedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  /**
   * Not looked up by id: the constructor sets it to the same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding for the header's subtree, built in bind from the view found under id header.
   */
  @NonNull
  public final SelectedTextHeaderBinding header;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final WebView webView;

  private FragmentSelectedTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionButton, @NonNull SelectedTextHeaderBinding header,
      @NonNull TextView linkText, @NonNull ProgressBar loadingView,
      @NonNull TextView summaryText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    // container aliases the root, so changes made through either reference act on one view.
    this.container = rootView;
    this.header = header;
    this.linkText = linkText;
    this.loadingView = loadingView;
    this.summaryText = summaryText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selected_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order; the first absent id is reported.
   */
  @NonNull
  public static FragmentSelectedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only its subtree matters here; typing its children is left
      // to SelectedTextHeaderBinding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind surfaces here, before linkText and the later ids have
      // been checked.
      SelectedTextHeaderBinding headerBinding = SelectedTextHeaderBinding.bind(header);

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; if only webView is missing, the header binding has already been built and is
      // simply discarded by the throw below.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and that one reference becomes both rootView and
      // container in the constructor.
      return new FragmentSelectedTextBinding((LinearLayout) rootView, actionButton, headerBinding,
          linkText, loadingView, summaryText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
