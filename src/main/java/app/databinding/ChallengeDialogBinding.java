/*
 * Binds an inflated dialog view tree whose ConstraintLayout root holds nine required children:
 * seven text views, one button and one close image. There is no inflate method, so the caller
 * inflates the layout and passes its root to bind. bind checks the children in field order, stops
 * at the first id that has no matching view, and reports that id by name in a
 * NullPointerException. Only when all nine are found does it build the binding, which keeps every
 * reference final.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velvitro.reader.utils.widgets.ButtonView;

import zendesk.chat.R;

public final class ChallengeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field's id comes from a different R class than the other fields, so it can resolve to a
   * different number than a same-named id in the app's own resources.
   */
  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final ButtonView buttonContent;

  @NonNull
  public final AppCompatTextView challengeDescription;

  @NonNull
  public final AppCompatTextView challengeTitle;

  @NonNull
  public final AppCompatImageView closeDialog;

  @NonNull
  public final AppCompatTextView progressContent;

  @NonNull
  public final AppCompatTextView progressDay;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textDay;

  private ChallengeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alertTitle, @NonNull ButtonView buttonContent,
      @NonNull AppCompatTextView challengeDescription, @NonNull AppCompatTextView challengeTitle,
      @NonNull AppCompatImageView closeDialog, @NonNull AppCompatTextView progressContent,
      @NonNull AppCompatTextView progressDay, @NonNull AppCompatTextView textContent,
      @NonNull AppCompatTextView textDay) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.buttonContent = buttonContent;
    this.challengeDescription = challengeDescription;
    this.challengeTitle = challengeTitle;
    this.closeDialog = closeDialog;
    this.progressContent = progressContent;
    this.progressDay = progressDay;
    this.textContent = textContent;
    this.textDay = textDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches the descendants of rootView. The views must already be inflated under
   * this root, and each needs its own id.
   */
  @NonNull
  public static ChallengeDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      // This id is resolved through the imported zendesk.chat.R. Every id below is qualified with
      // es.velvitro.secdigilib.R, so a change to the imports affects only this line.
      id = R.id.alertTitle;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Each lookup sets id before searching, so the error path below can name whichever view was
      // absent.
      id = es.velvitro.secdigilib.R.id.buttonContent;
      ButtonView buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.challengeDescription;
      AppCompatTextView challengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescription == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.challengeTitle;
      AppCompatTextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.closeDialog;
      AppCompatImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.progressContent;
      AppCompatTextView progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.progressDay;
      AppCompatTextView progressDay = ViewBindings.findChildViewById(rootView, id);
      if (progressDay == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = es.velvitro.secdigilib.R.id.textDay;
      AppCompatTextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A non-ConstraintLayout root therefore
      // passes every check and then fails with ClassCastException.
      return new ChallengeDialogBinding((ConstraintLayout) rootView, alertTitle, buttonContent,
          challengeDescription, challengeTitle, closeDialog, progressContent, progressDay,
          textContent, textDay);
    }
    // Only reached through a break. id then holds the one lookup that returned null, for example
    // textDay if the first eight views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
