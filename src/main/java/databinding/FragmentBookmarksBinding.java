/*
 * Gives typed access to the bookmarks layout, whose root view is itself the list: inflate builds
 * and optionally attaches that root, and bind stores the same RecyclerView as both root and list.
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
 * Holds fragment_bookmarks, whose root is the list.
 */
public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentBookmarksBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // No id lookup is done, so bind never reports a missing view; a root that is not a
    // RecyclerView fails the cast with ClassCastException.
    return new FragmentBookmarksBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
