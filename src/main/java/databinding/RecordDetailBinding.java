/*
 * Resolves the views of the record_detail screen from one ConstraintLayout root into final fields.
 * In bind, a required view stores its id before the lookup and leaves the block if it is absent.
 * An optional view is looked up without touching id, so it may be absent and never changes which
 * view the error names. The children under carousel_rss_layout, rating_summary and reviews_section
 * are not kept as views. They are handed to the bind methods of RecordCarouselRssBinding,
 * RecordRatingSummaryBinding and RecordReviewsSectionBinding, and each of those searches only
 * inside its own child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;

import es.velvitro.secdigilib.R;

/**
 * Holds record_detail, a title's detail. The nullable views are those a layout variant may leave out
 * (the cover guideline on phones, the scroll guideline on tablets); the rating summary, the reviews
 * and the periodical's issues are included layouts with their own bindings.
 */
public final class RecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final LinearLayoutCompat authorContainer;

  @NonNull
  public final TextView authorText;

  /**
   * Looked up under R.id.rvCarousel, an id that does not follow the field name. It is null when
   * the layout has no such view.
   */
  @Nullable
  public final RecyclerView carouselList;

  /**
   * A nested binding; counter, title and recordList are reached through it, not through this
   * class.
   */
  @NonNull
  public final RecordCarouselRssBinding carouselRss;

  @NonNull
  public final Button categoriesButton;

  /**
   * A Guideline found under R.id.content_container. In a ConstraintLayout it only positions other
   * views.
   */
  @NonNull
  public final Guideline contentContainer;

  @Nullable
  public final RecyclerView copiesList;

  /**
   * Found under R.id.guideline, so a search of the layout for a cover_guideline id finds nothing.
   * It is null where the layout lacks the view.
   */
  @Nullable
  public final Guideline coverGuideline;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView downloadLabel;

  @Nullable
  public final Button followAuthorButton;

  @Nullable
  public final WebView footerWebView;

  @NonNull
  public final ImageView formatIcon;

  @Nullable
  public final RecyclerView formatsList;

  @Nullable
  public final RecyclerView horizontalList;

  @Nullable
  public final RecyclerView infoList;

  @NonNull
  public final Button issuesButton;

  /**
   * Typed only as View, and required even though learningExperienceList next to it is optional.
   */
  @NonNull
  public final View learningExperienceDivider;

  @Nullable
  public final RecyclerView learningExperienceList;

  @NonNull
  public final TextView learningExperienceTitle;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final ProgressBar progress;

  @Nullable
  public final RatingBar ratingBar;

  /**
   * Binding of rating_summary. Its bind casts that view to LinearLayout and requires the average
   * views, the five star bars and the ratings count inside it.
   */
  @NonNull
  public final RecordRatingSummaryBinding ratingSummary;

  @NonNull
  public final View ratingsDivider;

  @NonNull
  public final TextView ratingsHeader;

  /**
   * Found under R.id.related_view; its type is checked when the lookup result is assigned in bind.
   */
  @NonNull
  public final PhysicalFrameView relatedView;

  /**
   * Binding of reviews_section, resolved by RecordReviewsSectionBinding.bind on that child.
   */
  @NonNull
  public final RecordReviewsSectionBinding reviewsSection;

  @Nullable
  public final Guideline scrollGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button sectionsButton;

  @NonNull
  public final Button seeAllNumbersButton;

  @NonNull
  public final Button seeAllRelatedButton;

  /**
   * Optional here, while RecommendationItemBinding requires a view with the same id name inside
   * its own row.
   */
  @Nullable
  public final TextView titleText;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; required.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this, and its 39 arguments are matched by position. Adding a view means adding
   * it at the same place in this list and in the call in bind; two views of the same type in
   * swapped places would not be caught.
   */
  private RecordDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView actionButton, @NonNull LinearLayoutCompat authorContainer, @NonNull TextView authorText, @Nullable RecyclerView carouselList, @NonNull RecordCarouselRssBinding carouselRss, @NonNull Button categoriesButton, @NonNull Guideline contentContainer, @Nullable RecyclerView copiesList, @Nullable Guideline coverGuideline, @NonNull ImageView coverImage, @NonNull TextView descriptionText, @NonNull Button downloadButton, @NonNull TextView downloadLabel, @Nullable Button followAuthorButton, @Nullable WebView footerWebView, @NonNull ImageView formatIcon, @Nullable RecyclerView formatsList, @Nullable RecyclerView horizontalList, @Nullable RecyclerView infoList, @NonNull Button issuesButton, @NonNull View learningExperienceDivider, @Nullable RecyclerView learningExperienceList, @NonNull TextView learningExperienceTitle, @NonNull Button previewButton, @NonNull ProgressBar progress, @Nullable RatingBar ratingBar, @NonNull RecordRatingSummaryBinding ratingSummary, @NonNull View ratingsDivider, @NonNull TextView ratingsHeader, @NonNull PhysicalFrameView relatedView, @NonNull RecordReviewsSectionBinding reviewsSection, @Nullable Guideline scrollGuideline, @NonNull NestedScrollView scrollView, @NonNull Button sectionsButton, @NonNull Button seeAllNumbersButton, @NonNull Button seeAllRelatedButton, @Nullable TextView titleText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.authorContainer = authorContainer;
    this.authorText = authorText;
    this.carouselList = carouselList;
    this.carouselRss = carouselRss;
    this.categoriesButton = categoriesButton;
    this.contentContainer = contentContainer;
    this.copiesList = copiesList;
    this.coverGuideline = coverGuideline;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.downloadButton = downloadButton;
    this.downloadLabel = downloadLabel;
    this.followAuthorButton = followAuthorButton;
    this.footerWebView = footerWebView;
    this.formatIcon = formatIcon;
    this.formatsList = formatsList;
    this.horizontalList = horizontalList;
    this.infoList = infoList;
    this.issuesButton = issuesButton;
    this.learningExperienceDivider = learningExperienceDivider;
    this.learningExperienceList = learningExperienceList;
    this.learningExperienceTitle = learningExperienceTitle;
    this.previewButton = previewButton;
    this.progress = progress;
    this.ratingBar = ratingBar;
    this.ratingSummary = ratingSummary;
    this.ratingsDivider = ratingsDivider;
    this.ratingsHeader = ratingsHeader;
    this.relatedView = relatedView;
    this.reviewsSection = reviewsSection;
    this.scrollGuideline = scrollGuideline;
    this.scrollView = scrollView;
    this.sectionsButton = sectionsButton;
    this.seeAllNumbersButton = seeAllNumbersButton;
    this.seeAllRelatedButton = seeAllRelatedButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent lends layout params. attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in field order, and the first absent id is reported; the
   * nullable ones may be absent.
   */
  @NonNull
  public static RecordDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.author_container;
      LinearLayoutCompat authorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      // Optional lookup with the id written inline. id still holds R.id.author_text, and a null
      // carouselList is kept as null rather than reported.
      RecyclerView carouselList = ViewBindings.findChildViewById(rootView, R.id.rvCarousel);

      // carousel_rss_layout must exist. RecordCarouselRssBinding.bind then casts it to
      // LinearLayout and requires counter, record_list and title inside it; if one is absent, that
      // bind throws with the inner id instead of this one.
      id = R.id.carousel_rss_layout;
      View carouselRssView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRssView == null) {
        break missingId;
      }
      RecordCarouselRssBinding carouselRss = RecordCarouselRssBinding.bind(carouselRssView);

      id = R.id.categories_button;
      Button categoriesButton = ViewBindings.findChildViewById(rootView, id);
      if (categoriesButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      Guideline contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // copies_list and guideline are optional. If both are absent, everything before them exists
      // and cover_image does not, the error names cover_image.
      RecyclerView copiesList = ViewBindings.findChildViewById(rootView, R.id.copies_list);

      Guideline coverGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_label;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      // Both optional lookups here may return null, and the method still goes on to format_icon.
      Button followAuthorButton = ViewBindings.findChildViewById(rootView, R.id.follow_author_button);

      WebView footerWebView = ViewBindings.findChildViewById(rootView, R.id.footer_web_view);

      id = R.id.format_icon;
      ImageView formatIcon = ViewBindings.findChildViewById(rootView, id);
      if (formatIcon == null) {
        break missingId;
      }

      // Three optional lists in a row. None of them changes id, which stays R.id.format_icon until
      // issues_button is assigned.
      RecyclerView formatsList = ViewBindings.findChildViewById(rootView, R.id.formats_list);

      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, R.id.horizontal_list);

      RecyclerView infoList = ViewBindings.findChildViewById(rootView, R.id.info_list);

      id = R.id.issues_button;
      Button issuesButton = ViewBindings.findChildViewById(rootView, id);
      if (issuesButton == null) {
        break missingId;
      }

      id = R.id.learning_experience_divider;
      View learningExperienceDivider = ViewBindings.findChildViewById(rootView, id);
      if (learningExperienceDivider == null) {
        break missingId;
      }

      // The list is optional, while the divider before it and the title after it are required, so
      // the list alone may be absent.
      RecyclerView learningExperienceList = ViewBindings.findChildViewById(rootView, R.id.learning_experience_list);

      id = R.id.learning_experience_title;
      TextView learningExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (learningExperienceTitle == null) {
        break missingId;
      }

      id = R.id.preview_button;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Optional; it is separate from the RatingBar inside ratingSummary below.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.rating_bar);

      // rating_summary must exist. RecordRatingSummaryBinding.bind then requires
      // average_rating_bar, average_text, the five star bars and ratings_count inside it, and
      // throws with the inner id if one is absent.
      id = R.id.rating_summary;
      View ratingSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryView == null) {
        break missingId;
      }
      RecordRatingSummaryBinding ratingSummary = RecordRatingSummaryBinding.bind(ratingSummaryView);

      id = R.id.ratings_divider;
      View ratingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingsDivider == null) {
        break missingId;
      }

      id = R.id.ratings_header;
      TextView ratingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ratingsHeader == null) {
        break missingId;
      }

      id = R.id.related_view;
      PhysicalFrameView relatedView = ViewBindings.findChildViewById(rootView, id);
      if (relatedView == null) {
        break missingId;
      }

      // reviews_section must exist; what it must contain is decided by
      // RecordReviewsSectionBinding.bind.
      id = R.id.reviews_section;
      View reviewsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsSectionView == null) {
        break missingId;
      }
      RecordReviewsSectionBinding reviewsSection = RecordReviewsSectionBinding.bind(reviewsSectionView);

      // Optional Guideline, looked up before the required scroll_view.
      Guideline scrollGuideline = ViewBindings.findChildViewById(rootView, R.id.scroll_guideline);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sections_button;
      Button sectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionsButton == null) {
        break missingId;
      }

      id = R.id.see_all_numbers_button;
      Button seeAllNumbersButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllNumbersButton == null) {
        break missingId;
      }

      id = R.id.see_all_related_button;
      Button seeAllRelatedButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllRelatedButton == null) {
        break missingId;
      }

      // Optional, so a missing title_text still lets the method reach top_layout.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every required view and nested binding was found. Throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RecordDetailBinding((ConstraintLayout) rootView, actionButton, authorContainer, authorText, carouselList, carouselRss, categoriesButton, contentContainer, copiesList, coverGuideline, coverImage, descriptionText, downloadButton, downloadLabel, followAuthorButton, footerWebView, formatIcon, formatsList, horizontalList, infoList, issuesButton, learningExperienceDivider, learningExperienceList, learningExperienceTitle, previewButton, progress, ratingBar, ratingSummary, ratingsDivider, ratingsHeader, relatedView, reviewsSection, scrollGuideline, scrollView, sectionsButton, seeAllNumbersButton, seeAllRelatedButton, titleText, topLayout);
    }
    // For example, with every view up to progress found and rating_bar absent, the run continues.
    // If rating_summary is then absent, id is R.id.rating_summary, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
