/*
 * Wraps an inflated popup_reader layout, whose FrameLayout root is exposed twice, through getRoot
 * and as background, alongside its recycler list. bind has only one required child, so it checks
 * recycler directly without a labeled block. It throws with that child's resource name if it is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds popup_reader. background is the root and recycler the list of the popup's choices.
 */
public final class ReaderPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from rootView in the constructor, so it is the same object that getRoot returns and not a
   * child looked up by id.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final RecyclerView recycler;

  private ReaderPopupBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.background = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching is done below, so bind gets the popup's
    // own root.
    View root = inflater.inflate(R.layout.popup_reader, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list must exist, or its id is reported.
   */
  @NonNull
  public static ReaderPopupBinding bind(@NonNull View rootView) {
    int id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root serves as both rootView and background, so it must be a FrameLayout or this cast
    // throws ClassCastException.
    return new ReaderPopupBinding((FrameLayout) rootView, recycler);
  }
}
