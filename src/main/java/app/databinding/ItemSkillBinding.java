/*
 * Wraps an inflated item_skill layout, exposing two parallel skill cells (fields without and with
 * the 2 suffix), two indicators and a detail card that carries two nested bindings. Both inflate
 * overloads route to bind, which finds seventeen children by id in a fixed order and stops at the
 * first one missing, throwing with its resource name. The nested skillDetail and
 * skillDetailLoading bindings are built from their container views only after every lookup has
 * succeeded, so their own bind calls run last.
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
import app.skills.ui.views.SkillProgressCircle;
import es.velvitro.secdigilib.R;

/**
 * Holds item_skill: a row of two skills, each with its progress, and the selected one's detail card.
 */
public final class ItemSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as a plain View, so a view of any class with this id satisfies it; the same holds for
   * selected, indicator1, indicator2, skillDetailCard and the second cell's View fields.
   */
  @NonNull
  public final View skillItem;

  @NonNull
  public final SkillProgressCircle progressCircle;

  @NonNull
  public final TextView skillTitle;

  @NonNull
  public final TextView skillCategory;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final View selected;

  /**
   * The second cell mirrors the first field for field. Code that fills the row must treat each
   * pair, such as skillTitle and skillTitle2, as two separate cells.
   */
  @NonNull
  public final View skillItem2;

  @NonNull
  public final SkillProgressCircle progressCircle2;

  @NonNull
  public final TextView skillTitle2;

  @NonNull
  public final TextView skillCategory2;

  @NonNull
  public final TextView contentCount2;

  @NonNull
  public final View selected2;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View skillDetailCard;

  /**
   * Made by SkillDetailBinding.bind from the view with id skillDetail, not stored as that view
   * itself; callers reach the included layout's children through it.
   */
  @NonNull
  public final SkillDetailBinding skillDetail;

  @NonNull
  public final SkillDetailLoadingBinding skillDetailLoading;

  /**
   * Only bind calls this, and only after every reference has been found, so no field of a
   * constructed binding is null.
   */
  private ItemSkillBinding(@NonNull LinearLayout rootView, @NonNull View skillItem, @NonNull SkillProgressCircle progressCircle, @NonNull TextView skillTitle, @NonNull TextView skillCategory, @NonNull TextView contentCount, @NonNull View selected, @NonNull View skillItem2, @NonNull SkillProgressCircle progressCircle2, @NonNull TextView skillTitle2, @NonNull TextView skillCategory2, @NonNull TextView contentCount2, @NonNull View selected2, @NonNull View indicator1, @NonNull View indicator2, @NonNull View skillDetailCard, @NonNull SkillDetailBinding skillDetail, @NonNull SkillDetailLoadingBinding skillDetailLoading) {
    this.rootView = rootView;
    this.skillItem = skillItem;
    this.progressCircle = progressCircle;
    this.skillTitle = skillTitle;
    this.skillCategory = skillCategory;
    this.contentCount = contentCount;
    this.selected = selected;
    this.skillItem2 = skillItem2;
    this.progressCircle2 = progressCircle2;
    this.skillTitle2 = skillTitle2;
    this.skillCategory2 = skillCategory2;
    this.contentCount2 = contentCount2;
    this.selected2 = selected2;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.skillDetailCard = skillDetailCard;
    this.skillDetail = skillDetail;
    this.skillDetailLoading = skillDetailLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from the inflater and
    // its layout_ attributes go unused until a parent supplies some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attaching happens below, so bind is handed the
    // item's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_skill, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static ItemSkillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so when a break leaves the block, id still names the
      // view that was absent.
      id = R.id.skillItem;
      View skillItem = ViewBindings.findChildViewById(rootView, id);
      if (skillItem == null) {
        break missingId;
      }

      // findChildViewById returns the view typed to the local variable. A view with this id but
      // another class fails with ClassCastException instead of taking the missing-view path.
      id = R.id.progressCircle;
      SkillProgressCircle progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.skillTitle;
      TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      id = R.id.skillCategory;
      TextView skillCategory = ViewBindings.findChildViewById(rootView, id);
      if (skillCategory == null) {
        break missingId;
      }

      id = R.id.contentCount;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.skillItem2;
      View skillItem2 = ViewBindings.findChildViewById(rootView, id);
      if (skillItem2 == null) {
        break missingId;
      }

      id = R.id.progressCircle2;
      SkillProgressCircle progressCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle2 == null) {
        break missingId;
      }

      id = R.id.skillTitle2;
      TextView skillTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle2 == null) {
        break missingId;
      }

      id = R.id.skillCategory2;
      TextView skillCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (skillCategory2 == null) {
        break missingId;
      }

      id = R.id.contentCount2;
      TextView contentCount2 = ViewBindings.findChildViewById(rootView, id);
      if (contentCount2 == null) {
        break missingId;
      }

      id = R.id.selected2;
      View selected2 = ViewBindings.findChildViewById(rootView, id);
      if (selected2 == null) {
        break missingId;
      }

      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.skillDetailCard;
      View skillDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailCard == null) {
        break missingId;
      }

      // For the two included layouts only their container views are found here; their typed
      // bindings are made in the return below.
      id = R.id.skillDetail;
      View skillDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailRoot == null) {
        break missingId;
      }

      id = R.id.skillDetailLoading;
      View skillDetailLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailLoadingRoot == null) {
        break missingId;
      }

      // The nested binds run only here, after all seventeen lookups pass. The cast requires the
      // root to be a LinearLayout.
      return new ItemSkillBinding((LinearLayout) rootView, skillItem, progressCircle, skillTitle, skillCategory, contentCount, selected, skillItem2, progressCircle2, skillTitle2, skillCategory2, contentCount2, selected2, indicator1, indicator2, skillDetailCard, SkillDetailBinding.bind(skillDetailRoot), SkillDetailLoadingBinding.bind(skillDetailLoadingRoot));
    }
    // id comes from the step that failed. For example, if only indicator2 is absent, the message
    // ends in indicator2's resource name, not indicator1's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
