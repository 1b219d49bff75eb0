/*
 * Binds bookmark_item, one bookmark row, to four typed views. inflate builds the tree, attaches it
 * only when asked, and passes the root to bind. bind checks the four ids in order and returns a
 * binding or throws, naming the first one missing.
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
 * Holds bookmark_item. Each child must exist.
 */
public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView chapter;

  @NonNull
  public final android.widget.Button delete;

  @NonNull
  public final android.widget.TextView time;

  /**
   * Private: only bind creates instances, once all four views are found.
   */
  private BookmarkItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView chapter, @NonNull android.widget.Button delete, @NonNull android.widget.TextView time) {
    this.rootView = rootView;
    this.title = title;
    this.chapter = chapter;
    this.delete = delete;
    this.time = time;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is called by hand, so bind always gets the inflated root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the throw after the block names whichever view was being
    // sought when a null came back.
    int id;
    missingId: {
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chapter;
      android.widget.TextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.delete;
      // findChildViewById's result is cast to Button at this assignment, so a view of another type
      // under this id fails with ClassCastException rather than a null.
      android.widget.Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.time;
      android.widget.TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new BookmarkItemBinding((android.widget.LinearLayout) rootView, title, chapter, delete, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
