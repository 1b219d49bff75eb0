/*
 * Maps banner_challenge_active onto eight typed view fields for one banner page. inflate builds
 * the tree, attaches it only on request, and passes the root to bind. bind searches the eight ids
 * in a fixed order and either builds the binding or throws NullPointerException naming the first
 * absent id. Because of this, a caller never receives a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds banner_challenge_active, a library challenge as a page of the catalogue's banner. The root
 * is a FrameLayout, and the eight views must exist.
 */
public final class BannerChallengeActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView remainingDays;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTypeLabel;

  @NonNull
  public final TextView remainingDaysLabel;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Private: instances come only from bind, which has already checked every view for null before
   * calling this.
   */
  private BannerChallengeActiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView infoButton,
      @NonNull TextView challengeTitle,
      @NonNull TextView progressText,
      @NonNull TextView remainingDays,
      @NonNull ProgressBar progressBar,
      @NonNull TextView progressTypeLabel,
      @NonNull TextView remainingDaysLabel,
      @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.challengeTitle = challengeTitle;
    this.progressText = progressText;
    this.remainingDays = remainingDays;
    this.progressBar = progressBar;
    this.progressTypeLabel = progressTypeLabel;
    this.remainingDaysLabel = remainingDaysLabel;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, is what bind receives; the manual
    // addView below does the attaching, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.banner_challenge_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static BannerChallengeActiveBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so when a lookup returns null and the
    // block is left, the throw below reports that exact view.
    int id;
    missingId: {
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.challengeTitle;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.remainingDays;
      TextView remainingDays = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays == null) {
        break missingId;
      }

      // Fifth check: if both progressBar and backgroundImage are absent, only progressBar is
      // named, because the search stops at the first failure and never reaches the last lookup.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTypeLabel;
      TextView progressTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressTypeLabel == null) {
        break missingId;
      }

      id = R.id.remainingDaysLabel;
      TextView remainingDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysLabel == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new BannerChallengeActiveBinding((FrameLayout) rootView, infoButton, challengeTitle, progressText, remainingDays, progressBar, progressTypeLabel, remainingDaysLabel, backgroundImage);
    }
    // getResourceName turns the int id into package:id/name form, e.g. ending in id/progressBar,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
