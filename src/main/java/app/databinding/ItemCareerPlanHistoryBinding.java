/*
 * Gives one completed career plan row typed access to its plan title, completion date and
 * certificate text. Either inflate overload builds item_career_plan_history and calls bind. bind
 * requires all three TextViews and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds item_career_plan_history: a completed plan's title, the date it was completed and its certificate.
 */
public final class ItemCareerPlanHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final TextView completionDate;

  @NonNull
  public final TextView certificate;

  private ItemCareerPlanHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView planTitle, @NonNull TextView completionDate, @NonNull TextView certificate) {
    this.rootView = rootView;
    this.planTitle = planTitle;
    this.completionDate = completionDate;
    this.certificate = certificate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ItemCareerPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by addView after inflating, so bind always wraps the row's own root. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemCareerPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_career_plan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ItemCareerPlanHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both planTitle and certificate absent, the reported id is planTitle, because it is
      // checked first.
      id = R.id.planTitle;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.completionDate;
      TextView completionDate = ViewBindings.findChildViewById(rootView, id);
      if (completionDate == null) {
        break missingId;
      }

      id = R.id.certificate;
      TextView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      // Reached only when all three texts were found; a root that is not a LinearLayout makes the
      // cast throw.
      return new ItemCareerPlanHistoryBinding((LinearLayout) rootView, planTitle, completionDate, certificate);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
