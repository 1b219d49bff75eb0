/*
 * Turns the inflated introduction layout into typed view references. inflate builds the tree from
 * R.layout.activity_introduction, adds it to a parent only when asked, then hands the root to
 * bind. bind finds each child by id and either returns a binding holding all five views or throws,
 * naming the first one absent. Fields are final and set once, so a binding never changes after
 * bind returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Binds activity_introduction, the introduction tour: the page number, the page's title and
 * text, and the skip and next buttons.
 */
public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatButton btSkip;

  @NonNull
  public final AppCompatButton btNext;

  /**
   * Only bind calls this, after every view has been found, so no argument is null here.
   */
  private ActivityIntroductionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvPage, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvText, @NonNull AppCompatButton btSkip, @NonNull AppCompatButton btNext) {
    this.rootView = rootView;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.tvText = tvText;
    this.btSkip = btSkip;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build the root's layout parameters from, so
   * layout_ attributes on the root are dropped; use the three-argument form when a container is
   * known.
   */
  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root the inflated
    // view itself and not the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvPage;
      AppCompatTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.btSkip;
      AppCompatButton btSkip = ViewBindings.findChildViewById(rootView, id);
      if (btSkip == null) {
        break missingId;
      }

      id = R.id.btNext;
      AppCompatButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityIntroductionBinding((LinearLayout) rootView, tvPage, tvTitle, tvText, btSkip, btNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
