/*
 * Wraps an inflated fragment_challenges_history view whose root is itself the
 * PaginationRecyclerView, so rootView and listHistory are the same object and bind needs no child
 * lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import es.velvitro.secdigilib.R;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

/**
 * Holds fragment_challenges_history, whose root is the list of past challenges.
 */
public final class FragmentChallengesHistoryBinding implements ViewBinding {
  @NonNull
  private final PaginationRecyclerView rootView;

  @NonNull
  public final PaginationRecyclerView listHistory;

  private FragmentChallengesHistoryBinding(@NonNull PaginationRecyclerView rootView) {
    this.rootView = rootView;
    this.listHistory = rootView;
  }

  @Override
  @NonNull
  public PaginationRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_challenges_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the list itself, so nothing is looked up.
   */
  @NonNull
  public static FragmentChallengesHistoryBinding bind(@NonNull View rootView) {
    // With no lookup there is no missing-view message; a root of another type fails here with
    // ClassCastException.
    return new FragmentChallengesHistoryBinding((PaginationRecyclerView) rootView);
  }
}
