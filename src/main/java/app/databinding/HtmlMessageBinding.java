/*
 * Gives the HTML message dialog typed references to the views of html_message. Either inflate
 * overload builds the tree and calls bind. bind requires all five children, in a fixed order, and
 * throws naming the first one it does not find; the root itself must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds html_message, the dialog of HtmlMessageDialog: an image, the message in a scrolling
 * content and two buttons.
 */
public final class HtmlMessageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  private HtmlMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull AppCompatImageView image, @NonNull AppCompatTextView message, @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams, and nothing is attached
   * until the caller adds the root somewhere.
   */
  @NonNull
  public static HtmlMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root by hand after inflating, so the returned binding wraps the inflated root and
   * never the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static HtmlMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order here decides which id is reported: with both image and message absent, the error
    // names image, because it is checked first.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new HtmlMessageBinding((LinearLayout) rootView, content, image, message, negativeButton, positiveButton);
    }
    // Turns the stored numeric id into its resource name, so the exception names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
