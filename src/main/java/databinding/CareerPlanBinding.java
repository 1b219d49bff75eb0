/*
 * Binds fragment_career_plan into typed fields: the included toolbar wrapped in its own binding,
 * the tab strip, the pager and the gradient view. inflate builds the tree and calls bind, which
 * checks four ids in order and throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import es.velvitro.secdigilib.R;

/**
 * Holds fragment_career_plan: the toolbar, the tabs of the current and completed plans, their pager and the loading gradient.
 */
public final class CareerPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Held as a plain View, so any view type under skeletonGradient is accepted.
   */
  @NonNull
  public final View skeletonGradient;

  private CareerPlanBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View skeletonGradient) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.skeletonGradient = skeletonGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareerPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareerPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the layout root for bind. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_career_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static CareerPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The include is fetched as a plain View here and wrapped only in the return statement,
      // after all other ids have been found.
      View toolbarLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutRoot == null) {
        break missingId;
      }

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

      id = R.id.skeletonGradient;
      View skeletonGradient = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGradient == null) {
        break missingId;
      }

      // ToolbarLayoutBinding.bind runs last, after tabLayout, viewPager and skeletonGradient are
      // checked. The root must be a LinearLayout or the cast throws.
      return new CareerPlanBinding((LinearLayout) rootView, ToolbarLayoutBinding.bind(toolbarLayoutRoot), tabLayout, viewPager, skeletonGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
