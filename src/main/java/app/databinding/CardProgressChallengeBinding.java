/*
 * Binds card_progress_challenge to thirteen typed views: eleven required and two optional. inflate
 * builds the tree, attaches it only on request, and hands the root to bind. bind checks the
 * required ids in field order and throws NullPointerException naming the first absent one.
 * contentLinear and cardImage are looked up without that check, so either may be null in the
 * finished binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.challenges.views.ChallengeProgressView;

/**
 * Holds card_progress_challenge. cardImage is in no layout of this app, so it stays null.
 */
public final class CardProgressChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChallengeProgressView progressView;

  /**
   * Nullable: bind stores null here when no contentLinear view is found, so callers must check it
   * before use.
   */
  @Nullable
  public final LinearLayout contentLinear;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentFull;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView daysLeftLabel;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final LinearLayout contentPersonal;

  @NonNull
  public final TextView finishedLabel;

  @NonNull
  public final TextView personalProgressText;

  @NonNull
  public final AppCompatImageView moreOption;

  /**
   * Nullable for the same reason as contentLinear: its lookup is never checked, so a missing view
   * yields null.
   */
  @Nullable
  public final ImageView cardImage;

  /**
   * Private: only bind calls this, with every required argument already checked for null.
   */
  private CardProgressChallengeBinding(@NonNull LinearLayout rootView, @NonNull ChallengeProgressView progressView, @Nullable LinearLayout contentLinear, @NonNull TextView titleText, @NonNull LinearLayout contentFull, @NonNull TextView typeText, @NonNull TextView progressText, @NonNull TextView daysLeftLabel, @NonNull TextView daysLeftText, @NonNull LinearLayout contentPersonal, @NonNull TextView finishedLabel, @NonNull TextView personalProgressText, @NonNull AppCompatImageView moreOption, @Nullable ImageView cardImage) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.contentLinear = contentLinear;
    this.titleText = titleText;
    this.contentFull = contentFull;
    this.typeText = typeText;
    this.progressText = progressText;
    this.daysLeftLabel = daysLeftLabel;
    this.daysLeftText = daysLeftText;
    this.contentPersonal = contentPersonal;
    this.finishedLabel = finishedLabel;
    this.personalProgressText = personalProgressText;
    this.moreOption = moreOption;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProgressChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView is done by hand below, so bind receives the inflated root
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.card_progress_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static CardProgressChallengeBinding bind(@NonNull View rootView) {
    // id is reassigned before each required lookup, so at a break it names the view that came back
    // null and the message reports that one.
    int id;
    missingId: {
      id = R.id.progressView;
      ChallengeProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Not assigned to id and not checked: an absent contentLinear gives a null field, not an
      // exception, and id keeps R.id.progressView because no break follows here.
      LinearLayout contentLinear = ViewBindings.findChildViewById(rootView, R.id.contentLinear);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentFull;
      LinearLayout contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.daysLeftLabel;
      TextView daysLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftLabel == null) {
        break missingId;
      }

      id = R.id.daysLeftText;
      TextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.contentPersonal;
      LinearLayout contentPersonal = ViewBindings.findChildViewById(rootView, id);
      if (contentPersonal == null) {
        break missingId;
      }

      id = R.id.finishedLabel;
      TextView finishedLabel = ViewBindings.findChildViewById(rootView, id);
      if (finishedLabel == null) {
        break missingId;
      }

      id = R.id.personalProgressText;
      TextView personalProgressText = ViewBindings.findChildViewById(rootView, id);
      if (personalProgressText == null) {
        break missingId;
      }

      id = R.id.moreOption;
      AppCompatImageView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      // Optional like contentLinear: the lookup result, null or not, goes straight into the
      // binding.
      ImageView cardImage = ViewBindings.findChildViewById(rootView, R.id.cardImage);

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new CardProgressChallengeBinding((LinearLayout) rootView, progressView, contentLinear, titleText, contentFull, typeText, progressText, daysLeftLabel, daysLeftText, contentPersonal, finishedLabel, personalProgressText, moreOption, cardImage);
    }
    // For example, if typeText is absent the block ends with id equal to R.id.typeText, and the
    // message ends in id/typeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
