/*
 * Gives typed access to fragment_details_challenges, including two included layouts that are
 * wrapped in their own binding classes. inflate passes the inflated root to bind. bind first finds
 * each include root and binds it through ToolbarLayoutBinding.bind or SkeletonBinding.bind, then
 * fetches the other fourteen views by id. If any id is absent, bind ends with a
 * NullPointerException naming it. Otherwise all sixteen references go to the private constructor
 * and stay fixed for the life of the object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.SkeletonBinding;
import es.velvitro.secdigilib.R;
import velvitro.reader_kotlin.ui.challenges.views.ChallengeProgressView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/**
 * Holds fragment_details_challenges: the toolbar and the skeleton (includes) and the challenge's views.
 */
public final class DetailsChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included view with id appBarLayout, not that view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding appBar;

  /**
   * Likewise holds the binding built from the included view with id viewSkeleton.
   */
  @NonNull
  public final SkeletonBinding skeleton;

  @NonNull
  public final NestedScrollView scrollDetails;

  /**
   * ChallengeProgressView and RecyclerRecordsView are app view classes. bind assigns each lookup
   * result straight to these types, so a view of an incompatible class under either id raises
   * ClassCastException at that assignment.
   */
  @NonNull
  public final ChallengeProgressView progressCircle;

  @NonNull
  public final TextView textCompleted;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final TextView contentChallenge;

  @NonNull
  public final TextView titleDay;

  @NonNull
  public final TextView valueDay;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewVerticalDivider;

  @NonNull
  public final TextView titleConsumed;

  @NonNull
  public final TextView valueConsume;

  /**
   * Stored exactly as found; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final RecyclerRecordsView recordsView;

  @NonNull
  public final Button buttonContent;

  @NonNull
  public final TextView authorChallenge;

  private DetailsChallengesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayoutBinding appBar, @NonNull SkeletonBinding skeleton, @NonNull NestedScrollView scrollDetails, @NonNull ChallengeProgressView progressCircle, @NonNull TextView textCompleted, @NonNull TextView challengeTitle, @NonNull TextView contentChallenge, @NonNull TextView titleDay, @NonNull TextView valueDay, @NonNull View viewVerticalDivider, @NonNull TextView titleConsumed, @NonNull TextView valueConsume, @NonNull RecyclerView dailyList, @NonNull RecyclerRecordsView recordsView, @NonNull Button buttonContent, @NonNull TextView authorChallenge) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.skeleton = skeleton;
    this.scrollDetails = scrollDetails;
    this.progressCircle = progressCircle;
    this.textCompleted = textCompleted;
    this.challengeTitle = challengeTitle;
    this.contentChallenge = contentChallenge;
    this.titleDay = titleDay;
    this.valueDay = valueDay;
    this.viewVerticalDivider = viewVerticalDivider;
    this.titleConsumed = titleConsumed;
    this.valueConsume = valueConsume;
    this.dailyList = dailyList;
    this.recordsView = recordsView;
    this.buttonContent = buttonContent;
    this.authorChallenge = authorChallenge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass both parent and
   * attachToParent. parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static DetailsChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root instead of the parent,
    // and that root is what bind requires.
    View root = inflater.inflate(R.layout.fragment_details_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static DetailsChallengesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include root is checked for null first, so a missing include is reported under its own
      // id, appBarLayout, before its binding class looks inside it.
      id = R.id.appBarLayout;
      View appBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (appBarRoot == null) {
        break missingId;
      }
      // Whatever ToolbarLayoutBinding.bind requires of the include's children is checked there,
      // not in this method.
      ToolbarLayoutBinding appBar = ToolbarLayoutBinding.bind(appBarRoot);

      // The skeleton include follows the same two steps: find its root by viewSkeleton, then hand
      // that root to SkeletonBinding.bind.
      id = R.id.viewSkeleton;
      View skeletonRoot = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRoot == null) {
        break missingId;
      }
      SkeletonBinding skeleton = SkeletonBinding.bind(skeletonRoot);

      id = R.id.scrollDetails;
      NestedScrollView scrollDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetails == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ChallengeProgressView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.textCompleted;
      TextView textCompleted = ViewBindings.findChildViewById(rootView, id);
      if (textCompleted == null) {
        break missingId;
      }

      id = R.id.challengeTitle;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.contentChallenge;
      TextView contentChallenge = ViewBindings.findChildViewById(rootView, id);
      if (contentChallenge == null) {
        break missingId;
      }

      id = R.id.titleDay;
      TextView titleDay = ViewBindings.findChildViewById(rootView, id);
      if (titleDay == null) {
        break missingId;
      }

      id = R.id.valueDay;
      TextView valueDay = ViewBindings.findChildViewById(rootView, id);
      if (valueDay == null) {
        break missingId;
      }

      id = R.id.viewVerticalDivider;
      View viewVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      id = R.id.titleConsumed;
      TextView titleConsumed = ViewBindings.findChildViewById(rootView, id);
      if (titleConsumed == null) {
        break missingId;
      }

      id = R.id.valueConsume;
      TextView valueConsume = ViewBindings.findChildViewById(rootView, id);
      if (valueConsume == null) {
        break missingId;
      }

      id = R.id.dailyList;
      RecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.recordsView;
      RecyclerRecordsView recordsView = ViewBindings.findChildViewById(rootView, id);
      if (recordsView == null) {
        break missingId;
      }

      id = R.id.buttonContent;
      Button buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.authorChallenge;
      TextView authorChallenge = ViewBindings.findChildViewById(rootView, id);
      if (authorChallenge == null) {
        break missingId;
      }

      // Reached only with all sixteen references non-null. The LinearLayout cast can still fail if
      // the inflated root is another class.
      return new DetailsChallengesBinding((LinearLayout) rootView, appBar, skeleton, scrollDetails, progressCircle, textCompleted, challengeTitle, contentChallenge, titleDay, valueDay, viewVerticalDivider, titleConsumed, valueConsume, dailyList, recordsView, buttonContent, authorChallenge);
    }
    // id is whichever lookup broke out of the block. For example, if only authorChallenge is
    // absent, every earlier lookup and both include bindings have already run before the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
