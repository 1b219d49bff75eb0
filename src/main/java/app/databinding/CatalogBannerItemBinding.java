/*
 * Binds fragment_catalog_banner_item, one banner, to its image and title views. inflate builds the
 * tree, attaches it only on request, and passes the root to bind. bind requires both ids in order
 * and returns a binding or throws, naming the first one missing.
 */
package app.databinding;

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
 * Holds fragment_catalog_banner_item, a banner. The root is a FrameLayout, and both views must exist.
 */
public final class CatalogBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBannerItem;

  @NonNull
  public final TextView tvBannerTitle;

  private CatalogBannerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBannerItem, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBannerItem = ivBannerItem;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is called by hand below, so bind receives the inflated root, not
    // the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_catalog_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static CatalogBannerItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup: if the image is present but tvBannerTitle is absent, id is
    // R.id.tvBannerTitle at the break and the message names it.
    int id;
    missingId: {
      id = R.id.ivBannerItem;
      ImageView ivBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerItem == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new CatalogBannerItemBinding((FrameLayout) rootView, ivBannerItem, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
