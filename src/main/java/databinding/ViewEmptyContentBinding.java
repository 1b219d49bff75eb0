/*
 * Gives typed access to a FrameLayout root holding one message TextView. bind looks the message up
 * by id and throws a NullPointerException that names the id when it is missing.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds view_empty_content, which is only included. The root is a FrameLayout, and its message
 * must exist.
 */
public final class ViewEmptyContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  private ViewEmptyContentBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyContentBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block; its id is written straight into the
    // error.
    TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message)));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewEmptyContentBinding((FrameLayout) rootView, message);
  }
}
