/*
 * Wraps fragment_banner_catalog in a typed holder. inflate creates the tree without attaching it,
 * adds it to the parent when asked, and passes it to bind, which looks up the one required pager
 * and either returns the binding or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_banner_catalog, the banner carousel. The root is a FrameLayout around the pager.
 */
public final class BannerCatalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpBannerContainer;

  private BannerCatalogBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpBannerContainer) {
    this.rootView = rootView;
    this.vpBannerContainer = vpBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView is called by hand below, so the root stays the returned
    // view while a non-null parent still supplies layout parameters; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_banner_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static BannerCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpBannerContainer;
      ViewPager2 vpBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpBannerContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new BannerCatalogBinding((FrameLayout) rootView, vpBannerContainer);
    }
    // getResourceName gives the full package:id/vpBannerContainer form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
