/*
 * Wraps an inflated item_device tree that exposes no child views, so bind does no lookups and
 * cannot fail on a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.velvitro.secdigilib.R;

/**
 * Holds item_device, a free place of the device list: the root alone.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind passes any View here, with no type check on the root.
   */
  private ItemDeviceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then attaches by hand; true with a
   * null parent throws at addView.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    return new ItemDeviceBinding(rootView);
  }
}
