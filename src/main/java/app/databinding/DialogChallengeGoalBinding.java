/*
 * Binds the dialog_challenge_goal layout to typed references to its title and subtitle, an
 * EditText for input, an error TextView, and cancel and save buttons. inflate builds the tree and
 * then calls bind, so both paths run the same checks. bind either returns a holder with all six
 * children set or throws a NullPointerException naming the id that was not found. Callers read and
 * write the views through the final public fields and reach the LinearLayout root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;

/**
 * Holds dialog_challenge_goal, the form of a personal goal.
 */
public final class DialogChallengeGoalBinding implements ViewBinding {
  /**
   * The layout root as received by bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView goalSubtitle;

  @NonNull
  public final EditText goalInput;

  @NonNull
  public final TextView goalError;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  private DialogChallengeGoalBinding(@NonNull LinearLayout rootView, @NonNull TextView goalTitle, @NonNull TextView goalSubtitle, @NonNull EditText goalInput, @NonNull TextView goalError, @NonNull Button buttonCancel, @NonNull Button buttonSave) {
    this.rootView = rootView;
    this.goalTitle = goalTitle;
    this.goalSubtitle = goalSubtitle;
    this.goalInput = goalInput;
    this.goalError = goalError;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, because attaching during inflate would make the call return
    // the parent, and bind has to start from the layout's own root.
    View root = inflater.inflate(R.layout.dialog_challenge_goal, parent, false);
    // A true attachToParent needs a non-null parent; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static DialogChallengeGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goalTitle;
      TextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
        break missingId;
      }

      id = R.id.goalSubtitle;
      TextView goalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (goalSubtitle == null) {
        break missingId;
      }

      id = R.id.goalInput;
      // Declared as EditText, so a view with this id of another class fails the assignment with
      // ClassCastException rather than being reported as missing.
      EditText goalInput = ViewBindings.findChildViewById(rootView, id);
      if (goalInput == null) {
        break missingId;
      }

      id = R.id.goalError;
      TextView goalError = ViewBindings.findChildViewById(rootView, id);
      if (goalError == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // Every one of the six lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogChallengeGoalBinding((LinearLayout) rootView, goalTitle, goalSubtitle, goalInput, goalError, buttonCancel, buttonSave);
    }
    // Because lookups stop at the first null, a missing view hides any later ones. For example, if
    // goalTitle through goalError resolve but buttonCancel does not, buttonSave is never searched
    // and only id/buttonCancel is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
