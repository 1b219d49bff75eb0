/*
 * Wraps an inflated options_dialog layout: a FrameLayout root holding a grip, a title, a spacer, a
 * close icon, a close button, the option list and an inner container. Both inflate overloads end
 * in bind, which finds the seven children by id and throws with the resource name of the first one
 * absent. Every field is required, so each of the seven ids must be present in the inflated
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
 * Binds options_dialog, the option menu of OptionsBottomSheetDialog: a grip, a title or a spacer,
 * a close icon, the options list and a close button for accessibility.
 */
public final class OptionsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An image view, separate from closeButton below; the two are distinct views and each takes its
   * own listeners.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatButton closeButton;

  /**
   * A LinearLayout found among the root's descendants, distinct from the root FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View grip;

  /**
   * The binding only finds this list; it sets no adapter or layout manager, so callers must set
   * both before any option can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView title;

  private OptionsDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatButton closeButton, @NonNull LinearLayout container, @NonNull View grip, @NonNull RecyclerView recyclerView, @NonNull View space, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.closeButton = closeButton;
    this.container = container;
    this.grip = grip;
    this.recyclerView = recyclerView;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from the inflater, so its layout_
    // attributes are not applied until a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only LayoutParams. Attaching is handled below, so bind receives the
    // dialog's own root.
    View root = inflater.inflate(R.layout.options_dialog, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run close, closeButton, container, grip, recyclerView, space, title. For example,
      // if both grip and title are absent, the error names grip.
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

      id = R.id.grip;
      View grip = ViewBindings.findChildViewById(rootView, id);
      if (grip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OptionsDialogBinding((FrameLayout) rootView, close, closeButton, container, grip, recyclerView, space, title);
    }
    // Only a break reaches here, with id naming the first missing child; getResourceName renders
    // it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
