/*
 * Inflates the completed-career-plans fragment layout and holds typed references to its list and
 * title views. The one-argument inflate forwards to the three-argument form with no parent. That
 * form inflates, optionally attaches, then hands the root to bind, which resolves each child by id
 * and throws before constructing anything if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

public final class CompletedCareerPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView completedCareerPlanRv;

  @NonNull
  public final TextView title;

  private CompletedCareerPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView completedCareerPlanRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.completedCareerPlanRv = completedCareerPlanRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedCareerPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedCareerPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the returned view is the inflated root rather than the parent. The
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_completed_career_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedCareerPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completed_career_plan_rv;
      RecyclerView completedCareerPlanRv = ViewBindings.findChildViewById(rootView, id);
      if (completedCareerPlanRv == null) {
        break missingId;
      }

      // This id constant comes from the zendesk.chat package's R class rather than the app's own.
      // The lookup compares only the numeric value, so it matches whichever view in this layout
      // carries that number.
      id = zendesk.chat.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The list is checked before the title, so a layout lacking both reports
      // completed_career_plan_rv in the message below.
      return new CompletedCareerPlansBinding((ConstraintLayout) rootView, completedCareerPlanRv,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
