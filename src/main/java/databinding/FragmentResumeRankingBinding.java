/*
 * Gives typed access to the ranking summary layout: inflate builds the root without attaching it,
 * optionally adds it to the parent, and calls bind, which finds the two RankingFrameView frames
 * and the loader below the root and throws NullPointerException naming the first id it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.gamification.views.RankingFrameView;

/**
 * Holds fragment_resume_ranking: the frames of this month and overall, and the loader.
 */
public final class FragmentResumeRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RankingFrameView frameRankingMonth;

  @NonNull
  public final RankingFrameView frameRankingGlobal;

  @NonNull
  public final ProgressBar loader;

  private FragmentResumeRankingBinding(@NonNull LinearLayout rootView, @NonNull RankingFrameView frameRankingMonth, @NonNull RankingFrameView frameRankingGlobal, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.frameRankingMonth = frameRankingMonth;
    this.frameRankingGlobal = frameRankingGlobal;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to LinearLayout; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_resume_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static FragmentResumeRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameRankingMonth;
      // The lookup is cast to RankingFrameView, so a view of another class with this id throws
      // ClassCastException instead of being reported missing.
      RankingFrameView frameRankingMonth = ViewBindings.findChildViewById(rootView, id);
      if (frameRankingMonth == null) {
        break missingId;
      }

      id = R.id.frameRankingGlobal;
      RankingFrameView frameRankingGlobal = ViewBindings.findChildViewById(rootView, id);
      if (frameRankingGlobal == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view.
      return new FragmentResumeRankingBinding((LinearLayout) rootView, frameRankingMonth, frameRankingGlobal, loader);
    }
    // getResourceName gives the entry's full name, so a missing loader yields a message ending in
    // id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
