/*
 * Binds challenges_fragment to a nested toolbar binding, a tab strip and a pager. inflate builds
 * the tree, attaches it only on request, and passes the root to bind. bind finds the view with id
 * appBarLayout, wraps it in its own ToolbarLayoutBinding, then requires the tabs and the pager. It
 * throws NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.ToolbarLayoutBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import es.velvitro.secdigilib.R;

/**
 * Holds challenges_fragment: the toolbar (the include appBarLayout), the tabs and their pager.
 */
public final class ChallengesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ChallengesFragmentBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding appBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is called by hand, so bind receives the inflated root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.challenges_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ChallengesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's root is looked up and checked here, so an absent include is reported as
      // appBarLayout before ToolbarLayoutBinding.bind ever runs.
      id = R.id.appBarLayout;
      View appBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (appBarRoot == null) {
        break missingId;
      }
      // appBarRoot is non-null here; any exception ToolbarLayoutBinding.bind throws surfaces
      // before tabLayout and viewPager are checked.
      ToolbarLayoutBinding appBar = ToolbarLayoutBinding.bind(appBarRoot);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ChallengesFragmentBinding((LinearLayout) rootView, appBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
