/*
 * Finds the image and the overflow text of a gallery_item row inside its root and keeps them in
 * final fields. inflate creates the row and passes it to bind, which fails with a
 * NullPointerException naming the first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds gallery_item (an image of a title's gallery). The root is a FrameLayout, and the two views must exist.
 */
public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView overflowText;

  private GalleryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull TextView overflowText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overflowText = overflowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the overload with a parent exists here. The parent lends layout params, and
   * attachToParent true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.overflow_text;
      TextView overflowText = ViewBindings.findChildViewById(rootView, id);
      if (overflowText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new GalleryItemBinding((FrameLayout) rootView, imageView, overflowText);
    }
    // If image_view is absent, the lookup of overflow_text never runs, so only image_view is named
    // even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
