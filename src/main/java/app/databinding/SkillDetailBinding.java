/*
 * Wraps skill_detail so callers reach its five children, among them two RecyclerViews and a
 * SkillProgressView, as typed final fields. inflate loads the layout and hands its root to bind.
 * bind looks up each child by id in field order and either builds the binding or throws naming the
 * first id not found. Each field keeps the view found at bind time.
 */
package app.databinding;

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
import app.skills.ui.views.SkillProgressView;
import es.velvitro.secdigilib.R;

/**
 * Holds skill_detail: a skill's title, its progress by levels, the levels and the titles that teach it.
 */
public final class SkillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView skillDetailTitle;

  @NonNull
  public final SkillProgressView skillProgress;

  @NonNull
  public final RecyclerView levels;

  @NonNull
  public final TextView moreKnowledge;

  @NonNull
  public final RecyclerView records;

  private SkillDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView skillDetailTitle, @NonNull SkillProgressView skillProgress, @NonNull RecyclerView levels, @NonNull TextView moreKnowledge, @NonNull RecyclerView records) {
    this.rootView = rootView;
    this.skillDetailTitle = skillDetailTitle;
    this.skillProgress = skillProgress;
    this.levels = levels;
    this.moreKnowledge = moreKnowledge;
    this.records = records;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
   * from a parent.
   */
  @NonNull
  public static SkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent; bind then
    // searches below that root and casts it to LinearLayout.
    View root = inflater.inflate(R.layout.skill_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first required one absent is reported.
   */
  @NonNull
  public static SkillDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skillDetailTitle;
      TextView skillDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillDetailTitle == null) {
        break missingId;
      }

      id = R.id.skillProgress;
      SkillProgressView skillProgress = ViewBindings.findChildViewById(rootView, id);
      if (skillProgress == null) {
        break missingId;
      }

      // levels and records are both RecyclerViews looked up by separate ids, so each field takes
      // whatever list carries its own id.
      id = R.id.levels;
      RecyclerView levels = ViewBindings.findChildViewById(rootView, id);
      if (levels == null) {
        break missingId;
      }

      id = R.id.moreKnowledge;
      TextView moreKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (moreKnowledge == null) {
        break missingId;
      }

      // Example: if only records is absent, the four lookups above succeed, id holds R.id.records
      // at the break, and the message names records; no binding is returned.
      id = R.id.records;
      RecyclerView records = ViewBindings.findChildViewById(rootView, id);
      if (records == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new SkillDetailBinding((LinearLayout) rootView, skillDetailTitle, skillProgress, levels, moreKnowledge, records);
    }
    // The resource name of the id still held in id is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
