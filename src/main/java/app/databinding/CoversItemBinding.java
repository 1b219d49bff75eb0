/*
 * Binds the covers_item layout to typed references to three ImageViews and a TextView. Both
 * inflate and bind end in bind, which looks each child up by resource id under the given root. It
 * returns a new holder only when every lookup succeeds, and otherwise throws a
 * NullPointerException. The holder keeps the root LinearLayout for getRoot and exposes the
 * children as final public fields, so they cannot change after binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds covers_item. Each child must exist.
 */
public final class CoversItemBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot hands out this same object.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView coverFirst;

  @NonNull
  public final android.widget.ImageView coverSecond;

  @NonNull
  public final android.widget.ImageView coverThird;

  @NonNull
  public final android.widget.TextView titleText;

  private CoversItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView coverFirst, @NonNull android.widget.ImageView coverSecond, @NonNull android.widget.ImageView coverThird, @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.coverFirst = coverFirst;
    this.coverSecond = coverSecond;
    this.coverThird = coverThird;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoversItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because inflate with attach set to true returns the parent
    // instead of the new root, and bind needs the root. Passing parent still lets the root's
    // layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.covers_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static CoversItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coverFirst;
      android.widget.ImageView coverFirst = ViewBindings.findChildViewById(rootView, id);
      if (coverFirst == null) {
        break missingId;
      }

      id = R.id.coverSecond;
      android.widget.ImageView coverSecond = ViewBindings.findChildViewById(rootView, id);
      if (coverSecond == null) {
        break missingId;
      }

      id = R.id.coverThird;
      android.widget.ImageView coverThird = ViewBindings.findChildViewById(rootView, id);
      if (coverThird == null) {
        break missingId;
      }

      id = R.id.titleText;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CoversItemBinding((android.widget.LinearLayout) rootView, coverFirst, coverSecond, coverThird, titleText);
    }
    // id still holds the last id assigned. For example, if coverFirst and coverSecond resolve but
    // coverThird does not, the message names id/coverThird in getResourceName's package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
