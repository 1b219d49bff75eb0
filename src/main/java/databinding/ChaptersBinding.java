/*
 * Wraps fragment_chapters, a layout whose root is itself the chapter list, so bind does no lookups
 * and cannot report an absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.velvitro.secdigilib.R;

/**
 * Holds fragment_chapters, whose root is the list.
 */
public final class ChaptersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same RecyclerView as rootView; bind passes the root for both.
   */
  @NonNull
  public final RecyclerView chaptersList;

  private ChaptersBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView chaptersList) {
    this.rootView = rootView;
    this.chaptersList = chaptersList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the list itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChaptersBinding bind(@NonNull View rootView) {
    // Only the casts can fail: a root that is not a RecyclerView throws ClassCastException.
    return new ChaptersBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
