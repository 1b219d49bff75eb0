/*
 * Wraps an inflated fragment_deactivate view, giving access to a title TextView and the devices
 * RecyclerView. bind looks up tv_devices_title and then rv_devices, throwing with the resource
 * name of the first one not found; otherwise it casts the root to LinearLayout and builds the
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_deactivate. The root is a LinearLayout, and the two views must exist.
 */
public final class FragmentDeactivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDevicesTitle;

  @NonNull
  public final RecyclerView rvDevices;

  private FragmentDeactivateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDevicesTitle,
      @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.tvDevicesTitle = tvDevicesTitle;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root layout parameters
    // suited to parent. The view joins parent only through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_deactivate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static FragmentDeactivateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_devices_title;
      TextView tvDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesTitle == null) {
        break missingId;
      }

      // If rv_devices is absent, id was set to R.id.rv_devices just before the failed lookup, so
      // that name goes into the exception message.
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      return new FragmentDeactivateBinding((LinearLayout) rootView, tvDevicesTitle, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
