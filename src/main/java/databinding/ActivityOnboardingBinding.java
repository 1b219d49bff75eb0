/*
 * Holds the views of the onboarding layout for its screen: inflate builds the layout from its
 * resource and passes the root to bind, which finds each child by id and hands them to the private
 * constructor. Since bind is the only path to an instance, every field is non-null once the
 * binding exists, and a layout lacking any of the fourteen ids fails at bind with an exception
 * naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import es.velvitro.secdigilib.R;
import velvitro.reader.utils.widgets.StepProgressView;

/**
 * Binds activity_onboarding, the onboarding questionnaire: the intro (the patron's name, start, never show again), the questions' pager with its progress and page count, close, return, continue, save and the loading view.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it receives to FrameLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clIntro;

  @NonNull
  public final TextView tvDearUser;

  @NonNull
  public final Button btStart;

  @NonNull
  public final TextView tvNotShowEver;

  @NonNull
  public final LinearLayout clQuestionsContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final StepProgressView progressIndicator;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvTotalPages;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clIntro, @NonNull TextView tvDearUser, @NonNull Button btStart, @NonNull TextView tvNotShowEver, @NonNull LinearLayout clQuestionsContainer, @NonNull ImageButton closeButton, @NonNull StepProgressView progressIndicator, @NonNull TextView tvCurrentPage, @NonNull TextView tvTotalPages, @NonNull ViewPager2 viewPager, @NonNull TextView tvReturn, @NonNull Button btContinue, @NonNull Button btSave, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.clIntro = clIntro;
    this.tvDearUser = tvDearUser;
    this.btStart = btStart;
    this.tvNotShowEver = tvNotShowEver;
    this.clQuestionsContainer = clQuestionsContainer;
    this.closeButton = closeButton;
    this.progressIndicator = progressIndicator;
    this.tvCurrentPage = tvCurrentPage;
    this.tvTotalPages = tvTotalPages;
    this.viewPager = viewPager;
    this.tvReturn = tvReturn;
    this.btContinue = btContinue;
    this.btSave = btSave;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters from the XML are dropped
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, so bind always receives the layout's
    // own root rather than the parent; a parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when control leaves the block early it still names the child that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block past the return and lands on the throw
    // below; only a full pass returns.
    missingId: {
      id = R.id.cl_intro;
      // Returns null when no view with this id sits below the root; a view with this id but of
      // another class throws ClassCastException on assignment instead of reaching the missing-id
      // report.
      LinearLayout clIntro = ViewBindings.findChildViewById(rootView, id);
      if (clIntro == null) {
        break missingId;
      }

      id = R.id.tv_dear_user;
      TextView tvDearUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDearUser == null) {
        break missingId;
      }

      id = R.id.bt_start;
      Button btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.tv_not_show_ever;
      TextView tvNotShowEver = ViewBindings.findChildViewById(rootView, id);
      if (tvNotShowEver == null) {
        break missingId;
      }

      id = R.id.cl_questions_container;
      LinearLayout clQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // The same typed check applies to the app's StepProgressView: the id must resolve to that
      // class.
      StepProgressView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_total_pages;
      TextView tvTotalPages = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPages == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views.
      return new ActivityOnboardingBinding((FrameLayout) rootView, clIntro, tvDearUser, btStart, tvNotShowEver, clQuestionsContainer, closeButton, progressIndicator, tvCurrentPage, tvTotalPages, viewPager, tvReturn, btContinue, btSave, loadingView);
    }
    // getResourceName gives the full name, as package:id/entry, so a missing bt_save yields a
    // message ending in id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
