/*
 * Binds the dialog_custom_options layout to typed references to its seven children under a
 * FrameLayout root. Callers either inflate it, optionally without a parent, or bind an existing
 * tree; every path runs through bind. bind fills the fields only if all seven ids resolve, and
 * otherwise throws a NullPointerException naming the first one not found. Since every field is
 * required, the layout must contain the close icon, spacer and title views even when only some of
 * them are shown.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds dialog_custom_options, the option menu of CustomOptionsDialogFragment: a title or, without
 * one, a spacer and a close icon; the options list; a close button for accessibility.
 */
public final class DialogCustomOptionsBinding implements ViewBinding {
  /**
   * The FrameLayout root that bind was given, returned as is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, unlike the typed
   * fields, where a class mismatch throws ClassCastException.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  private DialogCustomOptionsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatButton closeButton, @NonNull LinearLayout container, @NonNull ProgressBar loading, @NonNull RecyclerView recycler, @NonNull View space, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.closeButton = closeButton;
    this.container = container;
    this.loading = loading;
    this.recycler = recycler;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places getRoot into a window or
   * container itself.
   */
  @NonNull
  public static DialogCustomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here on purpose. With true, inflate returns the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.dialog_custom_options, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven ids resolved; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new DialogCustomOptionsBinding((FrameLayout) rootView, close, closeButton, container, loading, recycler, space, title);
    }
    // For example, if close through recycler resolve but space is absent, title is never looked up
    // and the message names id/space, as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
