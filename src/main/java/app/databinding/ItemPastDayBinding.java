/*
 * Wraps an inflated item_past_day tree over a LinearLayout root, exposing a ChallengeProgressView
 * and two texts. inflate ends in bind, which finds the three children once, and callers read the
 * views from the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.challenges.views.ChallengeProgressView;

/**
 * Holds item_past_day, a day of the daily goal.
 */
public final class ItemPastDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own view class, so the layout must declare that class under this id or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final ChallengeProgressView dailyProgress;

  @NonNull
  public final TextView dayNumberText;

  @NonNull
  public final AppCompatTextView dailyText;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemPastDayBinding(@NonNull LinearLayout rootView, @NonNull ChallengeProgressView dailyProgress, @NonNull TextView dayNumberText, @NonNull AppCompatTextView dailyText) {
    this.rootView = rootView;
    this.dailyProgress = dailyProgress;
    this.dayNumberText = dayNumberText;
    this.dailyText = dailyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked; true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ItemPastDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_past_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ItemPastDayBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.dailyProgress;
      ChallengeProgressView dailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgress == null) {
        break missingId;
      }

      id = R.id.dayNumberText;
      TextView dayNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberText == null) {
        break missingId;
      }

      id = R.id.dailyText;
      AppCompatTextView dailyText = ViewBindings.findChildViewById(rootView, id);
      if (dailyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPastDayBinding((LinearLayout) rootView, dailyProgress, dayNumberText, dailyText);
    }
    // Example: dailyProgress and dayNumberText found and dailyText absent leaves id holding the
    // dailyText id, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
