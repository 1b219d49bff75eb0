/*
 * Gives typed access to the views of fragment_current_career_plan_tablet: a title, two groups of
 * marker, label and value, and a RecyclerView. Both inflate overloads end in bind. bind looks up
 * every view by id and hands them all to the private constructor, or it throws with the name of
 * the first id it cannot find. Nothing here sets text, visibility or an adapter on any view; the
 * binding only holds the references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds fragment_current_career_plan_tablet: the plan's title, the positions held and aimed at, and the skills.
 */
public final class CurrentCareerPlanTabletBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose root is another
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPlanTitle;

  /**
   * Both position markers are typed as plain View, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View currentPositionMarker;

  @NonNull
  public final TextView currentPositionLabel;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final View futurePositionMarker;

  @NonNull
  public final TextView futurePositionLabel;

  @NonNull
  public final TextView futurePosition;

  /**
   * Stored exactly as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView skillsList;

  private CurrentCareerPlanTabletBinding(@NonNull LinearLayout rootView, @NonNull TextView currentPlanTitle, @NonNull View currentPositionMarker, @NonNull TextView currentPositionLabel, @NonNull TextView currentPosition, @NonNull View futurePositionMarker, @NonNull TextView futurePositionLabel, @NonNull TextView futurePosition, @NonNull RecyclerView skillsList) {
    this.rootView = rootView;
    this.currentPlanTitle = currentPlanTitle;
    this.currentPositionMarker = currentPositionMarker;
    this.currentPositionLabel = currentPositionLabel;
    this.currentPosition = currentPosition;
    this.futurePositionMarker = futurePositionMarker;
    this.futurePositionLabel = futurePositionLabel;
    this.futurePosition = futurePosition;
    this.skillsList = skillsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching. The root therefore gets
   * no parent-derived LayoutParams until something adds it to a container.
   */
  @NonNull
  public static CurrentCareerPlanTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at the addView call below.
   */
  @NonNull
  public static CurrentCareerPlanTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root itself, which bind
    // needs. The manual addView afterwards places that root in the parent.
    View root = inflater.inflate(R.layout.fragment_current_career_plan_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static CurrentCareerPlanTabletBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the code after the block, with id still set to the lookup
    // that failed. The return inside the block is the only exit when every view is present.
    missingId: {
      id = R.id.currentPlanTitle;
      TextView currentPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanTitle == null) {
        break missingId;
      }

      id = R.id.currentPositionMarker;
      View currentPositionMarker = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionMarker == null) {
        break missingId;
      }

      id = R.id.currentPositionLabel;
      TextView currentPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionLabel == null) {
        break missingId;
      }

      id = R.id.currentPosition;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.futurePositionMarker;
      View futurePositionMarker = ViewBindings.findChildViewById(rootView, id);
      if (futurePositionMarker == null) {
        break missingId;
      }

      id = R.id.futurePositionLabel;
      TextView futurePositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (futurePositionLabel == null) {
        break missingId;
      }

      id = R.id.futurePosition;
      TextView futurePosition = ViewBindings.findChildViewById(rootView, id);
      if (futurePosition == null) {
        break missingId;
      }

      id = R.id.skillsList;
      RecyclerView skillsList = ViewBindings.findChildViewById(rootView, id);
      if (skillsList == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another class, even when
      // all eight children were found.
      return new CurrentCareerPlanTabletBinding((LinearLayout) rootView, currentPlanTitle, currentPositionMarker, currentPositionLabel, currentPosition, futurePositionMarker, futurePositionLabel, futurePosition, skillsList);
    }
    // If skillsList is the only absent view, the seven lookups before it succeed and the message
    // names the skillsList resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
