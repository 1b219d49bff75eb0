/*
 * Wraps one inflated item_deactivate_device tree and exposes its title text, status text and
 * deactivate button as typed fields. inflate builds the tree and ends in bind, and bind can also
 * take a tree that already exists; the views are looked up once, there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds item_deactivate_device. The root is a LinearLayout, and the three views must exist.
 */
public final class ItemDeactivateDeviceBinding implements ViewBinding {
  /**
   * The object bind was given; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final Button btnDeactivate;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemDeactivateDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvStatus, @NonNull Button btnDeactivate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvStatus = tvStatus;
    this.btnDeactivate = btnDeactivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so that parent only supplies layout params for the root, then adds the root
   * itself when asked; true with a null parent throws at addView.
   */
  @NonNull
  public static ItemDeactivateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deactivate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ItemDeactivateDeviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.btn_deactivate;
      Button btnDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemDeactivateDeviceBinding((LinearLayout) rootView, tvTitle, tvStatus, btnDeactivate);
    }
    // Example: tv_title found and tv_status absent leaves id holding the tv_status id, so the
    // message quotes that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
