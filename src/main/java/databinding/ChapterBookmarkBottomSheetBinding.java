/*
 * Binds chapter_bookmark_bottom_sheet, a FrameLayout-rooted sheet, to typed fields: the title, the
 * content container, a pager with its tab strip, two buttons and a collapsed header row. inflate
 * creates the tree and passes its root to bind. bind looks the seven ids up in order and builds
 * the holder, or throws with the first id it could not find. Every field is final and non-null
 * once construction succeeds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvitro.secdigilib.R;

/**
 * Holds chapter_bookmark_bottom_sheet. Each child must exist.
 */
public final class ChapterBookmarkBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView titleView;

  /**
   * A LinearLayout distinct from the FrameLayout root. The cast at lookup time throws if the view
   * with content_view is another class.
   */
  @NonNull
  public final android.widget.LinearLayout contentView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Separate from dismissButton: the two buttons are looked up under different ids and held apart.
   */
  @NonNull
  public final android.widget.Button closeButtonAccessibility;

  @NonNull
  public final android.widget.Button dismissButton;

  @NonNull
  public final android.widget.LinearLayout collapsedHeader;

  private ChapterBookmarkBottomSheetBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView titleView, @NonNull android.widget.LinearLayout contentView, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.widget.Button closeButtonAccessibility, @NonNull android.widget.Button dismissButton, @NonNull android.widget.LinearLayout collapsedHeader) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.closeButtonAccessibility = closeButtonAccessibility;
    this.dismissButton = dismissButton;
    this.collapsedHeader = collapsedHeader;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBookmarkBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the sheet root itself for bind. Attaching below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chapter_bookmark_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order, and the first absent id is reported.
   */
  @NonNull
  public static ChapterBookmarkBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_view;
      android.widget.LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Lookups search below the root, so the pager can sit at any depth inside the content
      // container.
      id = R.id.view_pager;
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.close_button_accessibility;
      android.widget.Button closeButtonAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonAccessibility == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      android.widget.Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Last in the order, so it is searched only after all six other views were found.
      id = R.id.collapsed_header;
      android.widget.LinearLayout collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ChapterBookmarkBottomSheetBinding((android.widget.FrameLayout) rootView, titleView, contentView, viewPager, tabLayout, closeButtonAccessibility, dismissButton, collapsedHeader);
    }
    // Built from id, which still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
