/*
 * Shows one catalogue title's detail screen as a fragment nested in a RecordContainerView parent.
 * onAttach reads the record, its id, RSS data and child list items from the parent's arguments;
 * onCreateView binds the views and wires the clicks; loadRecordDetails then asks RecordPresenter
 * to load by RSS data, by record or by id. The presenter answers through the RecordView methods
 * below (cover, title, author, ratings, reviews, availability, action button), which fill the
 * binding, often by posting to a view so that sizes are measured first. Moves to other screens go
 * through the host. The main action button dispatches on its current type to borrow, hold, open,
 * download or external-link flows, and a ready loan can pass through a license check before
 * DownloadHandler starts.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.dialog.UserListsController;
import databinding.RecordDetailBinding;
import app.loans.LoanRecord;
import app.loans.RecordDataOpen;
import app.library.model.FooterResponse;

import app.authors.AuthorProfile;
import usecases.CheckLicenseUseCase;
import layoutmanager.WrapLinearLayoutManager;

import kotlin.jvm.functions.Function1;

import tracking.ScreenOrigin;

import io.AvailabilityInfo;

import app.dialog.BaseFragment;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import presenter.RecordPresenter;
import presenter.ResourceOpenCallback;

import velvitro.reader.galleryImages.view.intents.GalleryImageIntent;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader.nubePlayer.view.intent.NubeReaderIntent;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

import recorddetail.RecordContainerView;
import recorddetail.RecordView;

import androidx.transition.TransitionManager;

import reader.ReaderState;
import report.ReportIssueDialog;
import listeners.SingleClickListener;

import mappers.ModelMappersKt;

import kotlin.Lazy;
import kotlin.Unit;

import app.data.UserSettings;
import review.AddReviewDialog;
import app.common.TextFormatter;
import analytics.Analytics;

import download.DownloadHandler;

import utils.StringUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import org.koin.java.KoinJavaComponent;

public class RecordDetailFragment extends BaseFragment implements RecordView {
    /**
     * Injected once through Koin when the class loads and shared by every instance. Its
     * configuration supplies the learning-experience label, the report and license-check flags,
     * and the base and book URLs used below.
     */
    public static UserSettings appConfig = (UserSettings) KoinJavaComponent.inject(UserSettings.class).getValue();

    private final Analytics analytics = (Analytics) KoinJavaComponent.get(Analytics.class);
    private RecordPresenter presenter;
    private RecordContainerView host;
    private RecordDetailBinding binding;
    private Menu menu;

    private Record record;
    /**
     * Template keys for the share text. The map is reused across shares, and each put overwrites
     * the previous value for the same key.
     */
    final HashMap<String, String> shareParams = new HashMap<>();
    /**
     * Carousel rows built by showAdapterModel and showRssNumbers. Both clear it before refilling,
     * so rows never pile up across calls.
     */
    private final List<RecordAdapterModel> adapterModels = new ArrayList<>();
    /**
     * Read from the parent's arguments. When true, a loaded record opens by itself in
     * onRecordLoaded, and hideReviews runs the main button action.
     */
    private boolean autoOpen = false;
    /**
     * detailsExpanded tracks the phone cover toggle. onLoan chooses the resource id in the ON_LOAN
     * path and blocks the author search. hasError, set by showError, also blocks that search and
     * is what isErrorShown reports.
     */
    private boolean isFavorite, detailsExpanded = false, onLoan = false, hasError = false;
    /**
     * Tablet only: the scroll distance up to which the scroll guideline follows scrollY. It stays
     * 0, so no scroll moves the guideline, until showRatingsSection measures the layout.
     */
    private int scrollThreshold = 0;
    /**
     * Starts empty so that the first non-empty cover URL always loads; showCover skips an URL
     * equal to this one. It is also handed to the host when all RSS numbers open.
     */
    private String thumbnailUrl = "", recordId, registerVisit;
    private Boolean followingAuthor = false;
    private Guideline guideline;
    private DownloadHandler downloadHandler;
    /**
     * Phone cover guideline position, 45% of the screen height. The collapsed state of the cover
     * toggle returns to it.
     */
    private int guidelineOffset;
    /**
     * Both are created on the first cover tap and then reused for every later tap.
     */
    private ConstraintSet constraintSet;
    private AutoTransition transition;
    private List<AvailabilityInfo.CommentItem> relatedItems;
    private List<AvailabilityInfo.FascicleRow> sectionItems;
    private List<AvailabilityInfo.Descendant> categoryItems;

    private RecordRssUI rssRecord;
    /**
     * Null means the arguments carried no child array. showActions uses that to choose between the
     * rating slide and the RSS preview flag.
     */
    private List<UserListItemUi> listItems = new ArrayList<>();
    private UserListsController addToListDialog;

    /**
     * Model of the RSS periodical whose issues fill the carousel. It is passed to the host when an
     * issue or the full list of numbers opens.
     */
    private RecordAdapterModel currentModel;
    /**
     * Copy of the reviews last shown, null until displayReviews runs. openReviews does nothing
     * while it is null.
     */
    private List<ReviewInfo> reviews;



    public static RecordDetailFragment newInstance() {
        return new RecordDetailFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a RecordContainerView parent supplies the host and the arguments. With any other
        // parent, host stays null and only the presenter is built.
        if (getParentFragment() instanceof RecordContainerView) {
            host = (RecordContainerView) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                record = getParentFragment().getArguments().getParcelable("bundle_record");
                // Only UserListItemUi entries are kept; any other parcelable in the array is
                // skipped.
                Parcelable[] recordRssParcelable = getParentFragment().getArguments().getParcelableArray("bundle_record_rss_child");
                if (recordRssParcelable != null) {
                    listItems = new ArrayList<>();
                    for (Parcelable parcelable: recordRssParcelable) {
                        if (parcelable instanceof UserListItemUi) {
                            listItems.add( (UserListItemUi) parcelable);
                        }
                    }
                } else {
                    // Null, not an empty list, marks a missing array, because later code tests for
                    // null.
                    listItems = null;
                }
                recordId = getParentFragment().getArguments().getString("bundle_record_id");
                registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
                getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
                autoOpen = getParentFragment().getArguments().getBoolean("bundle_auto_open", false);
                rssRecord = getParentFragment().getArguments().getParcelable("bundle_record_rss");
            }
        }
        presenter = new RecordPresenter(this, host, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecordDetailBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);

        setToolbarTitle("");
        // Replaces the presenter built in onAttach, now with the activity. This instance is the
        // one every later view callback uses.
        presenter = new RecordPresenter(this, host, activity);

        // Phones place the cover guideline at 45% of the screen height, so a 2000-high screen
        // gives 900. Tablets instead use a guideline that follows scrolling. That needs
        // View.setOnScrollChangeListener, which exists only from API 23.
        if (!StringUtils.isTablet()) {
            guidelineOffset = (int) Math.round(StringUtils.getScreenHeight(requireContext()) * .45);
            if (binding.coverGuideline != null) {
                binding.coverGuideline.setGuidelineBegin(guidelineOffset);
                setupCoverToggle();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            guideline = binding.scrollGuideline;
            setupScrollListener();
        }

        analytics.logEvent("EVENT_BOOK_RECORD");
        setupCoverToggle();

        loadRecordDetails();

        // Uses the configured label and falls back to the string resource when that label is
        // empty.
        binding.learningExperienceTitle.setText(appConfig.getConfiguration().getLearningExperienceLabel().isEmpty() ? getString(es.velvitro.secdigilib.R.string.REUSABLE_KEY_LEARNING_EXPERIENCE) : appConfig.getConfiguration().getLearningExperienceLabel());

        binding.ratingBar.setOnTouchListener(this::onRatingTouch);
        if (binding.actionButton != null) binding.actionButton.setOnClickListener(this::onActionButtonClick);

        binding.issuesButton.setOnClickListener(this::onRecordClick);
        binding.seeAllRelatedButton.setOnClickListener(this::onRelatedClick);
        binding.sectionsButton.setOnClickListener(this::onSectionClick);
        binding.categoriesButton.setOnClickListener(this::onSeeMoreClick);
        binding.previewButton.setOnClickListener(this::onPreviewClick);
        binding.seeAllNumbersButton.setOnClickListener(this::onRssSeeAllClick);
        binding.downloadButton.setOnClickListener(this::onDownloadClick);

        binding.authorText.setOnClickListener(this::onAuthorClick);
        binding.followAuthorButton.setOnClickListener(this::onFollowClick);

        binding.reviewsSection.seeAllReviewsButton.setOnClickListener(this::onReviewsClick);
        binding.reviewsSection.addReviewButton.setOnClickListener(this::onAddReviewClick);

        // Sets a second listener on this button and replaces onRssSeeAllClick, so a click runs
        // onSeeAllNumbersClick, which opens the numbers without logging an event.
        binding.seeAllNumbersButton.setOnClickListener(this::onSeeAllNumbersClick);

        return binding.getRoot();
    }

    /**
     * Chooses one of three loads, in order. RSS data wins only when it has a non-empty next title
     * and module id, recordId is known, and its alert text is non-null and empty. Otherwise a
     * record parcelled in the arguments loads as it is. Otherwise the id loads, taken from
     * recordId or from this fragment's own arguments. When none of these is present, nothing
     * loads.
     */
    private void loadRecordDetails() {
        if (rssRecord != null &&
                rssRecord.getNextTitle() != null &&
                recordId != null &&
                !rssRecord.getNextTitle().isEmpty() &&
                !rssRecord.getModuleId().isEmpty() &&
                rssRecord.getAlertText() != null &&
                rssRecord.getAlertText().isEmpty()) {

            this.presenter.loadRssRecord(recordId,
                    rssRecord.getNextTitle(),
                    rssRecord.getModuleId(),
                    rssRecord.getNextModuleId(),
                    rssRecord.getCoverUrl(),
                    rssRecord.getAlertText(),
                    rssRecord.isShowInfo(),
                    registerVisit);
        } else if (record != null) {
            this.presenter.loadRecord(record, registerVisit);
        } else if (recordId != null || getArguments() != null) {
            this.presenter.loadRecordById(recordId != null ? recordId : getArguments().getString("bundle_record_id"), registerVisit);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (record!=null) {
            this.presenter.refresh(record.getId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists take their adapters before the presenter fills them.
        showEmptyState();
    }

    /**
     * Tablet only. The cast selects the View listener type added in API 23; NewApi is suppressed
     * because onCreateView calls this only on M or later.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private static final int SPACING_DP = 8;
    private static final int ANIMATION_DURATION_MS = 250;

    // The cover is rotated 45 degrees, so its diagonal is about width * sqrt(2)
    private static final double SQRT2_MULTIPLIER = 1.4142;


    /**
     * Each tap toggles the top layout's guideline between guidelineOffset and a lower position,
     * animated by a 500 ms AutoTransition. The added distance is the screen width minus the
     * rotated cover's diagonal. Example: screen width 1080, cover measured at 400, 8 dp as 24:
     * (400 − 24) × 1.4142 ≈ 531.7, and 1080 − 531.7 = 548.3, ceiled to 549. The guideline then
     * moves from 900 to 1449.
     */
    private void setupCoverToggle() {
        binding.coverImage.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                // The set is cloned only once, so later taps edit the same set, and its other
                // constraints stay as they were on the first tap.
                if (constraintSet == null) {
                    constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.topLayout);
                }
                if (transition == null) {
                    transition = new AutoTransition();
                }

                if (detailsExpanded) {
                    constraintSet.setGuidelineBegin(es.velvitro.secdigilib.R.id.guideline, guidelineOffset);
                    detailsExpanded = false;
                } else {
                    int collapseDp = (int) Math.ceil(
                            StringUtils.getScreenWidth(requireContext()) -
                                    ((binding.coverImage.getMeasuredWidth() - StringUtils.dpToPx(
                                            SPACING_DP)) * SQRT2_MULTIPLIER));

                    constraintSet.setGuidelineBegin(
                            es.velvitro.secdigilib.R.id.guideline,
                            guidelineOffset + collapseDp
                    );
                    detailsExpanded = true;
                }
                transition.setDuration(500);
                // beginDelayedTransition must run before applyTo so the constraint change is
                // captured and animated rather than jumped to.
                TransitionManager.beginDelayedTransition(binding.topLayout, transition);

                constraintSet.applyTo(binding.topLayout);
            }
        });
    }

    /**
     * Only scroll positions below scrollThreshold move the guideline. With a threshold of 400,
     * scrollY 250 places it at 250, while scrollY 500 leaves it at its last position. The change
     * is posted to the guideline's queue.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < scrollThreshold) {
            guideline.post(() -> setGuidelinePosition(scrollY));
        }
    }

    private void setGuidelinePosition(int position) {
        guideline.setGuidelineBegin(position);
    }

    @Override
    public void setLoading(boolean isFavorite) {
        this.isFavorite = isFavorite;
        refreshMenu();
    }

    @Override
    public void close() {
        host.closeRecord();
    }

    @Override
    public void onOpenError(String error) {
        showErrorMessage(error);
    }

    @Override
    public void openNubeReader(String reference) {
        NubeReaderIntent intent = new NubeReaderIntent(activity, reference);
        intent.launch();
    }

    @Override
    public void onRecordLoaded(Record record) {
        this.record = record;
        // The menu offers sharing once there is a title to share.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Auto-open bypasses the main button. Streaming formats show the progress bar and open
        // their content URL; every other format goes through openReader.
        if (autoOpen) {
            if (record.getFormatInfo() != null && record.getFormatInfo().isStreaming()) {
                showLoading();
                presenter.setReaderOrigin(ScreenOrigin.RECORD_SCREEN.getValue());
                presenter.openContent(this.record.getContentUrl());
            } else {
                openReader();
            }
        }
    }

    @Override
    public void onAuthorFollowed(AuthorProfile authorProfile) {
        if (getContext() != null) {
            Toast.makeText(requireContext(), es.velvitro.secdigilib.R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        host.addFollowedAuthor(authorProfile);
    }

    @Override
    public void onAuthorUnfollowed(AuthorProfile authorProfile) {
        if (getContext() != null) {
            Toast.makeText(getContext(), es.velvitro.secdigilib.R.string.LISTS_TOAST_UNFOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        }
        host.removeFollowedAuthor(authorProfile);
    }

    @Override
    public void setFollowingAuthor(boolean following) {
        if (following) {
            binding.followAuthorButton.setText(es.velvitro.secdigilib.R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            binding.followAuthorButton.setText(es.velvitro.secdigilib.R.string.LISTS_FOLLOW_AUTHOR);
        }
        followingAuthor = true;
    }

    @Override
    public void showAuthor(String author) {
        if (!binding.authorText.getText().toString().equalsIgnoreCase(author)) {
            binding.authorText.setText(author);
        }
        if (author.isEmpty()) {
            binding.followAuthorButton.setVisibility(View.GONE);
        } else {
            binding.topLayout.post(this::layoutAuthorButton);
        }
    }

    /**
     * Places the 24 dp follow button beside the author, with an 8 dp left margin, when everything
     * fits. Otherwise it goes below the author, with 8 dp above and below. In both cases the
     * button is then shown.
     */
    public void layoutAuthorButton() {
        ViewGroup.MarginLayoutParams buttonParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, StringUtils.dpToPx(24));

        if (isWideLayout()) {
            binding.authorContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
            buttonParams.setMargins(StringUtils.dpToPx(8), 0, 0, 0);
        } else {
            binding.authorContainer.setOrientation(LinearLayoutCompat.VERTICAL);
            buttonParams.setMargins(0, StringUtils.dpToPx(8), 0, StringUtils.dpToPx(8));
        }
        binding.followAuthorButton.setLayoutParams(buttonParams);
        binding.followAuthorButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the available width is greater than button width + author width + 68 dp.
     * Tablets count only the top layout's width divided by 2.1: 1600 gives 761, so with a 200
     * button, a 300 author and 68 dp as 204, the total is 704 and the button fits beside the
     * author. It returns false while either view is not bound.
     */
    private boolean isWideLayout() {
        if (binding.topLayout == null || binding.followAuthorButton == null) {
            return false;
        }

        int parentWidth = StringUtils.isTablet() ? (int) (binding.topLayout.getWidth() / 2.1) : binding.topLayout.getWidth();

        return parentWidth > binding.followAuthorButton.getWidth() + binding.authorText.getWidth() + StringUtils.dpToPx(68);
    }

    @Override
    public void showAuthorWithoutFollow(String author) {
        if (!binding.authorText.getText().toString().equalsIgnoreCase(author)) {
            binding.authorText.setText(author);
        }
        binding.followAuthorButton.setVisibility(View.GONE);
    }

    @Override
    public void showCover(String image) {
        if (!thumbnailUrl.equalsIgnoreCase(image)) {
            thumbnailUrl = image;
            GlideHelper.getInstance().loadImage(
                    image, binding.coverImage, es.velvitro.secdigilib.R.drawable.acsm_thumbnail,false);
        }
    }

    @Override
    public void showTitle(String title) {
        if (binding.titleText != null) {
            binding.titleText.post(() -> setTitleText(title));
        }
        binding.coverImage.setContentDescription(title);
    }

    private void setTitleText(String text) {
        binding.titleText.setText(text);
    }

    @Override
    public void setOnLoan(boolean onLoan) {
        this.onLoan = onLoan;
        binding.issuesButton.setVisibility(onLoan ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRatingsSection() {
        presenter.getCarouselAdapter().notifyDataSetChanged();

        if (StringUtils.isTablet()) {
            // A one-shot global layout listener, removed at its end, runs after layout.
            // scrollThreshold is the top of the RSS carousel when that carousel is visible, or the
            // top of carouselList, minus the lowest bottom among the copies list, the download
            // button and the cover. Bottoms of 700, 820 and 900 with a carousel top of 1300 give
            // 400.
            binding.carouselList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int cardButtonBottom = Math.max(binding.copiesList.getBottom(),
                            Math.max(binding.downloadButton.getBottom(), binding.coverImage.getBottom()));
                    int breadcrumbsBottom = binding.infoList.getBottom();

                    if (binding.carouselRss.getRoot().getVisibility() == View.VISIBLE) {
                        scrollThreshold = binding.carouselRss.getRoot().getTop() - cardButtonBottom;
                    } else {
                        scrollThreshold = binding.carouselList.getTop() - cardButtonBottom;
                    }


                    ConstraintSet constraintSet = new ConstraintSet();
                    if (cardButtonBottom <= breadcrumbsBottom) {
                        binding.topLayout.setId(View.generateViewId());
                    }
                    constraintSet.clone(binding.topLayout);

                    // rvCarousel is attached below the RSS carousel when that carousel shows, and
                    // below the top layout otherwise.
                    if (binding.carouselRss.getRoot().getVisibility() == View.VISIBLE) {
                        constraintSet.connect(es.velvitro.secdigilib.R.id.rvCarousel, ConstraintSet.TOP, es.velvitro.secdigilib.R.id.carousel_rss_layout, ConstraintSet.BOTTOM, 0);
                    } else {
                        constraintSet.connect(es.velvitro.secdigilib.R.id.rvCarousel, ConstraintSet.TOP, es.velvitro.secdigilib.R.id.top_layout, ConstraintSet.BOTTOM, 0);
                    }

                    constraintSet.applyTo(binding.topLayout);

                    binding.carouselList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        binding.ratingsHeader.setVisibility(View.VISIBLE);
        binding.ratingsDivider.setVisibility(View.VISIBLE);
        binding.ratingSummary.getRoot().setVisibility(View.VISIBLE);
        binding.reviewsSection.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(es.velvitro.secdigilib.R.menu.toolbar_record_title, menu);
        menu.findItem(es.velvitro.secdigilib.R.id.action_shared).setVisible(presenter.isShareEnabled());
        menu.findItem(es.velvitro.secdigilib.R.id.action_report).setVisible(appConfig.getConfiguration() != null && appConfig.getConfiguration().isReportEnabled());
        this.menu = menu;
        refreshMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Does nothing until the menu exists. onCreateOptionsMenu calls it again at that point, so a
     * favourite state set earlier still reaches the icon.
     */
    private void refreshMenu() {
        if (menu != null) {
            runOnUi(this::updateFavoriteIcon);
        }
    }

    /**
     * Treats the item at index 1 as the favourite item. With one item or none, nothing changes.
     */
    private void updateFavoriteIcon() {
        if (menu.size() > 1) {
            menu.getItem(1).setIcon(isFavorite ? es.velvitro.secdigilib.R.drawable.i_favorite_black_24 : es.velvitro.secdigilib.R.drawable.i_favorite_header_24);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu taps return false, and do nothing, while the progress bar shows.
        if (binding.progress.getVisibility() == View.VISIBLE) {
            return false;
        }
        switch (item.getItemId()) {
            case es.velvitro.secdigilib.R.id.action_shared:
                analytics.logEvent("EVENT_SHARE_TITLE_BUTTON");
                // The book URL is built from the loaded record, or from the shown title and
                // recordId before the record loads.
                String shareValue = record != null ? appConfig.getBookUrl(record.getTitle(), record.getId()) : appConfig.getBookUrl(getTitleText(), recordId);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The broadcast PendingIntent to SharedReceiver goes to createChooser as its
                // IntentSender, so the target the user picks is reported to that receiver.
                PendingIntent pi = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(), SharedReceiver.class), getPendingIntentFlags());

                sendIntent.setType("text/plain");
                String shareText = buildShareText();
                // The body is the template line followed by the URL.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText.concat(shareValue));
                Intent shareIntent = Intent.createChooser(sendIntent, null, pi.getIntentSender());

                startActivity(Intent.createChooser(shareIntent, record != null ? record.getTitle() : getString(es.velvitro.secdigilib.R.string.share_via)));
                return true;
            case es.velvitro.secdigilib.R.id.action_report:
                analytics.logEvent("EVENT_REPORT_ISSUE_SECTION");
                new ReportIssueDialog(requireActivity(), recordId).show();
                return true;
            case es.velvitro.secdigilib.R.id.action_add_list:

                analytics.logEvent("EVENT_TITLE_PROFILE_LISTS_MENU");

                // Without a record or its list info, the tap is still consumed but no dialog
                // opens.
                if (record!=null && record.getUserListInfo()!=null) {
                    // Add to list
                    addToListDialog = new UserListsController(getViewLifecycleOwner(), getChildFragmentManager(), record.getId(), record.getUserListInfo());
                    addToListDialog.start();
                }

                return true;
            case es.velvitro.secdigilib.R.id.action_favorite:
                if (isFavorite) {
                    analytics.logEvent("EVENT_REMOVE_FROM_FAVORITES");
                    presenter.removeFavorite();
                } else {
                    analytics.logEvent("EVENT_BOOK_RECORD_FAVORITE");
                    presenter.addFavorite();
                }
                return true;
        }
        return false;
    }

    /**
     * From Android 12, API 31, a PendingIntent must state its mutability, so FLAG_MUTABLE is used
     * there. Older versions get FLAG_UPDATE_CURRENT.
     */
    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Opens the add-rate dialog on touch. Returning false leaves the event unconsumed, so the
     * rating bar still receives it.
     */
    private boolean onRatingTouch(View view, MotionEvent event) {
        openAddRate();
        return false;
    }

    @Override
    public void showRate(RecordRate rate) {

        binding.ratingSummary.ratingsCount.setValue(rate.getTotal());

        binding.ratingSummary.averageText.setText(new DecimalFormat("#.#").format(rate.getAverage()));
        binding.ratingSummary.averageRatingBar.post(() -> setSummaryRating(rate));
        if (StringUtils.isTablet()) {
            if (binding.ratingSummary.fiveStarCount != null) {
                binding.ratingSummary.fiveStarCount.setText(String.valueOf(rate.getFiveStarCount()));
                binding.ratingSummary.fourStarCount.setText(String.valueOf(rate.getFourStarCount()));
                binding.ratingSummary.threeStarCount.setText(String.valueOf(rate.getThreeStarCount()));
                binding.ratingSummary.twoStarCount.setText(String.valueOf(rate.getTwoStarCount()));
                binding.ratingSummary.oneStarCount.setText(String.valueOf(rate.getOneStarCount()));
            }
        }

        binding.ratingSummary.fiveStarBar.setMax(rate.getTotal());
        binding.ratingSummary.fiveStarBar.setProgress(rate.getFiveStarCount());

        binding.ratingSummary.fourStarBar.setMax(rate.getTotal());
        binding.ratingSummary.fourStarBar.setProgress(rate.getFourStarCount());

        binding.ratingSummary.threeStarBar.setMax(rate.getTotal());
        binding.ratingSummary.threeStarBar.setProgress(rate.getThreeStarCount());

        binding.ratingSummary.twoStarBar.setMax(rate.getTotal());
        binding.ratingSummary.twoStarBar.setProgress(rate.getTwoStarCount());

        binding.ratingSummary.oneStarBar.setMax(rate.getTotal());
        binding.ratingSummary.oneStarBar.setProgress(rate.getOneStarCount());

        // Stops before building the accessibility text when detached, because getString needs a
        // context.
        if (!isAdded() || getContext()==null) return;

        // The spoken summary is the ratings label, the total, the average label, and then the
        // average with one decimal in the configuration locale, passed through TextFormatter.
        binding.ratingSummary.getRoot().setContentDescription(
                getContext().getString(es.velvitro.secdigilib.R.string.ACCESSIBILITY_AMOUNT_OF_RATINGS) + " " + rate.getTotal() +
                        getContext().getString(es.velvitro.secdigilib.R.string.ACCESSIBILITY_AVERAGE_RATING) + " " +
                        TextFormatter.forAccessibility(String.format(getContext().getResources().getConfiguration().locale, "%.1f", rate.getAverage())));
    }

    private void setSummaryRating(RecordRate rate) {
        binding.ratingSummary.averageRatingBar.setRating(rate.getAverage());
    }

    @Override
    public void showReviews(List<ReviewInfo> reviews) {
        runOnUi(() -> displayReviews(reviews));
    }

    /**
     * Reverses the given list in place, so the caller's list changes order too, before handing it
     * to the host and the adapter. The field keeps its own copy for openReviews and removeReview.
     * With no reviews, the see-all button becomes INVISIBLE, so it keeps its space in the layout.
     */
    private void displayReviews(List<ReviewInfo> reviews) {
        Collections.reverse(reviews);

        host.onReviewsLoaded(reviews);
        presenter.getReviewsAdapter().setItems(reviews);
        presenter.getReviewsAdapter().notifyDataSetChanged();
        binding.reviewsSection.reviewsCount.setVisibility(View.VISIBLE);
        binding.reviewsSection.reviewsTitle.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            binding.reviewsSection.reviewsTitle.setText(getString(es.velvitro.secdigilib.R.string.REUSABLE_KEY_REVIEWS));
            // The spoken title carries the count, for example "3 " followed by the reviews label.
            binding.reviewsSection.reviewsTitle.setContentDescription(reviews.size() + " " + getString(es.velvitro.secdigilib.R.string.REUSABLE_KEY_REVIEWS));
        }
        // The count view's value is not read out separately, because the title's description
        // already includes it.
        binding.reviewsSection.reviewsCount.setIsValueImportantForAccessibility(false);
        binding.reviewsSection.reviewsCount.setValue(reviews.size());

        this.reviews = new ArrayList<>();
        this.reviews.addAll(reviews);

        if (reviews.size() == 0) {
            binding.reviewsSection.seeAllReviewsButton.setVisibility(View.INVISIBLE);
        } else {
            binding.reviewsSection.seeAllReviewsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideReviews() {
        if (autoOpen) {
            handleMainButton();
        }
    }

    @Override
    public void onPreviewError(String error) {
        // A resource flag chooses between quietly hiding the preview button and showing the error.
        if (getResources().getBoolean(es.velvitro.secdigilib.R.bool.hidePreviewButtonOnError)) {
            runOnUi(this::hidePreviewButton);
        } else {
            showErrorMessage(error);
        }
    }

    @Override
    public void setPreviewVisible(boolean show) {
        binding.previewButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFooter(FooterResponse footerResponse) {
            // Posted to the footer WebView, so loadDescription runs from that view's queue.
            binding.footerWebView.post(() -> loadDescription(footerResponse));
    }

    @Override
    public void setDownloadVisible(boolean show) {
        binding.downloadLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.downloadButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        // Posted to the progress view, so the visibility change runs on the UI thread.
        binding.progress.post(() -> hideProgress());
    }

    @Override
    public void showLoading() {
        binding.progress.post(() -> showProgress());
    }

    @Override
    public void showActionButton(int actionButton) {
        binding.actionButton.setTypeButton(actionButton);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.contentContainer.post(() -> animateCarouselIn());
    }

    @Override
    public void showActions() {
        // A plain record, with no child list, slides the content up. An RSS child instead shows
        // the preview button according to rssRecord.isShowInfo, which needs rssRecord set whenever
        // listItems is.
        if (listItems == null) {
            binding.contentContainer.post(() -> animateRatingIn());
        } else {
            setPreviewVisible(rssRecord.isShowInfo());
        }
    }

    @Override
    public void setBookFormat(BookInfoFormat bookInfoFormat) {
        // The icon is posted, while the button takes the format at once.
        binding.formatIcon.post(() -> showFormatIcon(bookInfoFormat));
        binding.actionButton.setFormat(bookInfoFormat);
    }

    @Override
    public void setActionButtonType(int actionButton) {
        binding.actionButton.setTypeButton(actionButton);
    }

    @Override
    public void showEmptyState() {
        if (binding.infoList != null) {
            binding.infoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.infoList.setAdapter(presenter.getInfoAdapter());
            binding.infoList.setNestedScrollingEnabled(false);
        }

        if (binding.copiesList != null) {
            binding.copiesList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.copiesList.setAdapter(presenter.getCopiesAdapter());
            binding.copiesList.setNestedScrollingEnabled(false);
        }

        if (binding.carouselList != null) {
            binding.carouselList.setLayoutManager(new WrapLinearLayoutManager(activity));
            binding.carouselList.setAdapter(presenter.getCarouselAdapter());
            binding.carouselList.setNestedScrollingEnabled(false);
        }

        if (binding.formatsList != null) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
            manager.setFlexDirection(0);
            manager.setJustifyContent(0);
            binding.formatsList.setLayoutManager(manager);
            binding.formatsList.setAdapter(presenter.getFormatsAdapter());
            binding.formatsList.setNestedScrollingEnabled(false);
        }

        if (binding.learningExperienceList != null) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
            manager.setFlexDirection(0);
            manager.setJustifyContent(0);
            binding.learningExperienceList.setLayoutManager(manager);
            binding.learningExperienceList.setAdapter(presenter.getLearningExperienceAdapter());
            binding.learningExperienceList.setNestedScrollingEnabled(false);
        }

        if (binding.horizontalList != null) {
            LinearLayoutManager manager = new WrapLinearLayoutManager(activity);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            binding.horizontalList.setLayoutManager(manager);
            binding.horizontalList.setAdapter(presenter.getHorizontalAdapter());
            binding.horizontalList.setNestedScrollingEnabled(false);
        }

        if (binding.reviewsSection.reviewsList != null) {
            // The second manager replaces the first, so reviews scroll horizontally. This is the
            // only list left with nested scrolling on.
            binding.reviewsSection.reviewsList.setLayoutManager(new WrapLinearLayoutManager(activity));
            binding.reviewsSection.reviewsList.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.reviewsSection.reviewsList.setAdapter(presenter.getReviewsAdapter());
            binding.reviewsSection.reviewsList.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void showAdapterModel(RecordAdapterModel model) {

        if (model.getModulesCount() == null) {
            model.setModulesCount(rssRecord.getModulesCount());
        }
         this.currentModel = ModelMappersKt.createRssModel(
                model.getType(), model.getTitle(), recordId, model.getCoverUrl(),
                listItems,
                0, model.getAuthor(),
                model.getPublisher(), model.getPublicationDate(), model.getDescription(), model.getModulesCount(), model.getSubtitle(), model.getCategory(),
                model.getLanguage()
         );

        binding.carouselRss.title.setText(rssRecord.getTitle());
        binding.carouselRss.counter.setValue(rssRecord.getModulesCount());

        binding.carouselRss.getRoot().setVisibility(View.VISIBLE);
        adapterModels.clear();
        for (UserListItemUi obj : listItems) {
            RecordAdapterModel modelRes = ModelMappersKt.fromUserListItem(obj, currentModel.getType());
            adapterModels.add(modelRes);
        }
        binding.carouselRss.recordList.setRecordItems(adapterModels);
        binding.carouselRss.recordList.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel recordAdapterModel) {
                host.openRssItem(ModelMappersKt.toRssDetail(recordAdapterModel, currentModel, rssRecord.isShowInfo()));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Global action to the More screen with navigateToBookClub true in its arguments. It is
     * reached from the dialog shown when the license comes back empty.
     */
    private void navigateToMoreFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("navigateToBookClub", true);
        Navigation.findNavController(getView())
                .navigate(es.velvitro.secdigilib.R.id.action_global_to_moreFragment, bundle);
    }

    void showError() {
        // Skipped once detached. Otherwise it sets hasError, which disables the author search and
        // is what isErrorShown reports, clears the menu and shows the alert.
        if (!isAdded() || getContext()==null) {
            return;
        }
        hasError = true;
        menu.clear();
        showAlertDialog(getContext().getString(es.velvitro.secdigilib.R.string.ALERT_TITLE_ERROR),
                getContext().getString(es.velvitro.secdigilib.R.string.REUSABLE_KEY_GENERIC_ERROR),
                getContext().getString(es.velvitro.secdigilib.R.string.REUSABLE_KEY_ACCEPT), RecordDetailFragment::closeError);
    }

    /**
     * A missing record or missing format info counts as correctly catalogued, so borrowing goes
     * ahead.
     */
    private boolean isCorrectlyCatalogued() {
        return !(record == null || record.getFormatInfo() == null) ? record.getFormatInfo().isCorrectlyCatalogued() : true;
    }

    @Override
    public void onHiddenChanged(boolean menuVisible) {
        super.onHiddenChanged(menuVisible);
        if (!menuVisible) {
            activity.getSupportActionBar().setDisplayOptions(0);
            if (binding != null) binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        } else {
            if (binding.footerWebView != null) {
                binding.footerWebView.setVisibility(View.GONE);
                binding.footerWebView.destroy();
            }
            activity.getSupportActionBar().setDisplayOptions(4);
        }
    }

    private void hidePreviewButton() {
        binding.previewButton.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the action button's current type, checked in order; a type matching none does
     * nothing. LOAN borrows unless the record is wrongly catalogued. HOLD places a hold.
     * ALREADY_HOLD needs a host. VISUALIZE picks gallery, streaming, external link or reader from
     * the format info, and goes to the reader when there is no format info. Each of the three
     * download types calls presenter.download.
     */
    public void handleMainButton() {
        if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            if (isCorrectlyCatalogued()) {
                analytics.logEvent("EVENT_TITLE_PROFILE_BORROW");
                presenter.borrow(null);
            } else {
                analytics.logEvent("EVENT_WRONGLY_CATALOGUED");
                showInfoDialog(es.velvitro.secdigilib.R.string.ALERT_TITLE_ATTENTION, es.velvitro.secdigilib.R.string.ERROR_WRONGLY_CATALOGUED, es.velvitro.secdigilib.R.string.REUSABLE_KEY_ACCEPT, RecordDetailFragment::closeWronglyCatalogued);
            }

        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            analytics.logEvent("EVENT_TITLE_PROFILE_HOLD");
            presenter.hold(null);

        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.ON_LOAN.getValue()) {
            showLoading();
            // While on loan, the resource id is the reference, "_" and the last sub-reference:
            // reference R1 with sub-references [a, b] gives R1_b. Otherwise it is the bare
            // reference. Access is requested first.
            openRecordContent(onLoan ? record.getReference() + "_" + record.getSubReferences().get(record.getSubReferences().size() - 1) : record.getReference(), true);

        } else if (host != null && binding.actionButton.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            host.openAlreadyHold();

        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            analytics.logEvent("READER_WEBVIEW_CONTENT");
            if (record.getFormatInfo() != null) {
                if (record.getFormatInfo().isImageGallery()) {
                    presenter.setGalleryOrigin(ScreenOrigin.RECORD_SCREEN.getValue());
                    // The gallery opens at its first image, index 0.
                    new GalleryImageIntent(getContext(), presenter.getGalleryImages(), 0).launch();
                } else if (record.getFormatInfo().isStreaming()) {
                    showLoading();
                    presenter.setReaderOrigin(ScreenOrigin.RECORD_SCREEN.getValue());
                    presenter.openContent(record.getContentUrl());
                } else if (record.getFormatInfo().isExternal()) {
                    openExternalLink();
                } else {
                    openReader();
                }
            } else {
                openReader();
            }

        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {

            presenter.download();
        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {

            presenter.download();
        } else if (binding.actionButton.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {

            presenter.download();
        }
    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * An icon resource greater than 0 means the format has an icon. Otherwise the view becomes
     * INVISIBLE and keeps its space. The method is skipped when detached, because requireContext
     * would throw.
     */
    private void showFormatIcon(BookInfoFormat bookInfoFormat) {
        if (isAdded()) {
            if (bookInfoFormat.getIconRes(requireContext())>0) {
                binding.formatIcon.setImageResource(bookInfoFormat.getIconRes(requireContext()));
                binding.formatIcon.setContentDescription(bookInfoFormat.getDescription());
                binding.formatIcon.setVisibility(View.VISIBLE);
            } else {
                binding.formatIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setRatingValue(float value) {
        binding.ratingBar.setRating(value);
    }

    private void onActionButtonClick(View v) {
        handleMainButton();
    }

    private void onFollowClick(View v) {
        // Acts only while followingAuthor is true, and clears the flag after asking the presenter
        // to unfollow.
        if (followingAuthor) {
            presenter.unfollowAuthor();
            followingAuthor = false;
        }
    }

    private void onRecordClick(View v) {
        host.openIssues(record);
    }

    private void onRelatedClick(View v) {
        host.openRelated(relatedItems, this);
    }

    private void onSectionClick(View v) {
        host.openSections(sectionItems);
    }

    private void onSeeMoreClick(View v) {
        host.openCategories(categoryItems);
    }

    private void onPreviewClick(View v) {
        analytics.logEvent("EVENT_PREVIEW");
        presenter.openPreview();
    }
    private void onRssSeeAllClick(View v) {
        analytics.logEvent("EVENT_RSS_SEE_ALL_NUMBERS");
        host.openRssNumbers(thumbnailUrl, currentModel);
    }
    private void onSeeAllNumbersClick(View v) {
        host.openRssNumbers(thumbnailUrl, currentModel);
    }

    private void onDownloadClick(View v) {
        presenter.download();
    }

    private void onAuthorClick(View v) {
        // Searches the author field for the shown text in quotes: author text A B becomes "A B"
        // with the prefix author:. The search is blocked after an error and while the title is on
        // loan.
        if (!hasError && !onLoan) {
            analytics.logEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
            host.search("\"" + binding.authorText.getText().toString() + "\"", "author:");
        }
    }

    private void onReviewsClick(View v) {
        openReviews();
    }

    private void onAddReviewClick(View v) {
        openAddReview();
    }

    /**
     * Scans every review. If several share the id, the last match is removed, and an unknown id
     * changes nothing. It needs showReviews to have run first, since reviews is null until then.
     * The shortened list is then shown again through showReviews.
     */
    public void removeReview(String reviewId) {

        ReviewInfo reviewFound = null;

        for (ReviewInfo reviewInfo: reviews) {
            if (reviewInfo.getId().equals(reviewId)) {
                reviewFound = reviewInfo;
            }
        }

        if (reviewFound != null) {
            this.reviews.remove(reviewFound);
            showReviews(this.reviews);
        }
    }

    /**
     * The DownloadHandler is created on first use and then reused. The presenter answers through
     * the callback. A mobile-data warning asks first: Access repeats the request with
     * requestAccess false, and Cancel does nothing. A ready loan starts the download, through the
     * license check when the configuration enables it. A URL goes to the host, and errors go to
     * onOpenError.
     */
    public void openRecordContent(String resourceId, Boolean requestAccess) {
        if (downloadHandler == null) {
            downloadHandler = new DownloadHandler((AppCompatActivity) requireActivity(), analytics);
        }
        presenter.requestResource(resourceId, requestAccess, new ResourceOpenCallback() {
            private void openWithoutRequest(String resourceId) {
                openRecordContent(resourceId, false);
            }

            @Override
            public void onMobileDataWarning() {
                showConfirmDialog(es.velvitro.secdigilib.R.string.ALERT_TITLE_ATTENTION,
                        es.velvitro.secdigilib.R.string.BOOKSHELF_CONFIRM_STREAMING_USING_DATA_BUNDLE,
                        es.velvitro.secdigilib.R.string.BUTTON_ACCESS, () -> openWithoutRequest(resourceId), es.velvitro.secdigilib.R.string.REUSABLE_KEY_CANCEL,
                        () -> dismiss());
            }

            @Override
            public void onLoanReady(LoanRecord loan) {
                 if (appConfig.getConfiguration().isLicenseCheckEnabled()) {
                     requestLicense(loan);
                 } else {
                     downloadHandler.start(loan, false, false);
                 }
            }

            private void dismiss() {
            }

            @Override
            public void onUrl(String url) {
                host.openUrl(url);
            }

            @Override
            public void onError(String message) {
                onOpenError(message);
            }
        });

    }
    /**
     * Shows loading and runs CheckLicenseUseCase with the loan's record and loan ids. The result
     * goes to onLicenseResult, and the second callback downloads without a license. Both helpers
     * return Unit, as the Kotlin function types need.
     */
    private void requestLicense(LoanRecord loan) {
        Lazy licenseUseCase = KoinJavaComponent.inject(CheckLicenseUseCase.class);
        showLoading();
        ((CheckLicenseUseCase) licenseUseCase.getValue()).execute(loan.getRecordId(), loan.getLoanId(),
                license -> onLicenseResult(loan, license),
                () -> downloadWithoutCheck(loan));
    }

    private Unit downloadWithoutCheck(LoanRecord loan) {
        downloadHandler.start(loan, false, false);
        return Unit.INSTANCE;
    }

    /**
     * Has three outcomes. A null license starts the plain download. An empty one shows a dialog
     * that can lead to the More screen, and starts nothing. Any other value becomes the license of
     * the loan's open data, either a copy of the existing data with two empty strings or new data,
     * and the download starts with its second flag true.
     */
    private Unit onLicenseResult(LoanRecord loan, String license)
    {
        hideLoading();
        if (license != null) {
            if (license.isEmpty()) {
                showConfirmDialog(es.velvitro.secdigilib.R.string.ALERT_TITLE_ATTENTION,
                        es.velvitro.secdigilib.R.string.ALERT_BOOK_IN_OLE,
                        es.velvitro.secdigilib.R.string.REUSABLE_KEY_GO,
                        this::navigateToMoreFragment,
                        es.velvitro.secdigilib.R.string.REUSABLE_KEY_CANCEL,
                        RecordDetailFragment::closeNotAvailable);
            } else {
                RecordDataOpen data = loan.getDataOpen();
                if (data!=null) {
                    loan.setDataOpen(data.copy("", "", license));
                } else {
                    loan.setDataOpen(new RecordDataOpen("", "", license));
                }
                downloadHandler.start(loan, true, false);
            }
        } else {
            downloadHandler.start(loan, false, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Matches by substring anywhere in the URL, so any address containing ".zip" counts.
     */
    private boolean isDirectDownload(String url) {
        return url.contains(".zip") || url.contains("efilm.info");
    }

    private void openLink(String url, String displayUrl) {
        // URI.create throws IllegalArgumentException for a malformed address. Any exception in
        // this block ends in showInvalidUrl instead of opening the link.
        try {
            URI.create(displayUrl);
            // Streaming formats are opened with offlineProtected set to true.
            boolean offlineProtected = record.getFormatInfo() != null && record.getFormatInfo().isStreaming();
            host.openWebContent(url, displayUrl, record.getTitle(), offlineProtected);
        } catch (Exception e) {
            host.showInvalidUrl();
        }
    }

    public void openAddRate() {
        analytics.logEvent("EVENT_ADD_RATE");
        new AddReviewDialog(activity, record).show();
    }

    public void openAddReview() {
        analytics.logEvent("EVENT_ADD_REVIEW");
        new AddReviewDialog(activity, record).show();
    }

    @Override
    public void showLink(String title, String url) {
        if (url.contains("<iframe")) {
            openLink(title, StringUtils.extractIframeSrc(url));
        } else if (isDirectDownload(url)) {
            new OpenExternalBrowserIntent(url).open();
        } else {
            String displayUrl = getResources().getBoolean(es.velvitro.secdigilib.R.bool.bouncer) ?
                    appConfig.getBaseUrl().concat("/opac/bouncer.jsp?url=").concat(Uri.encode(url)) :
                    url;
            openLink(title, displayUrl);
        }
    }

    private void startDownload() {
        // Runs when the user accepts downloading over mobile data.
        presenter.confirmDownload();
    }

    /**
     * Empty dismiss callbacks for the dialogs below; closing them needs no further work.
     */
    private static void closeDownloadDialog() {

    }

    private static void closeFreeDownloadInfo() {

    }

    private static void closeWronglyCatalogued() {

    }

    private static void closeError() {

    }

    private static void closeNotAvailable() {

    }

    private void askDownloadConfirmation() {
        showConfirmDialog(es.velvitro.secdigilib.R.string.ALERT_TITLE_ATTENTION, es.velvitro.secdigilib.R.string.BOOKSHELF_CONFIRM_DOWNLOAD_USING_DATA_BUNDLE, es.velvitro.secdigilib.R.string.REUSABLE_KEY_DOWNLOAD,
                this::startDownload,
                es.velvitro.secdigilib.R.string.REUSABLE_KEY_CANCEL,
                RecordDetailFragment::closeDownloadDialog);

    }

    @Override
    public void showFreeDownloadNotCompatible() {
        showInfoDialog(es.velvitro.secdigilib.R.string.MENU_SETTINGS_INFO_LABEL, es.velvitro.secdigilib.R.string.FREE_DOWNLOAD_NOT_COMPATIBLE,
                es.velvitro.secdigilib.R.string.REUSABLE_KEY_ACCEPT, RecordDetailFragment::closeFreeDownloadInfo);
    }

    @Override
    public void confirmDownloadOnMobileData() {
        // Asks on the UI thread before downloading over mobile data.
        runOnUi(this::askDownloadConfirmation);
    }

    @Override
    public boolean isErrorShown() {
        return hasError;
    }

    @Override
    public void showRssNumbers(RecordAdapterModel adapterModel, int modulesSize) {

        hideLoading();

        binding.seeAllNumbersButton.setVisibility(View.VISIBLE);
        currentModel = adapterModel;
        binding.carouselRss.title.setText(es.velvitro.secdigilib.R.string.RSS_LAST_NUMBERS);
        binding.carouselRss.counter.setValue(modulesSize);

        binding.carouselRss.getRoot().setVisibility(View.VISIBLE);
        adapterModels.clear();
        for (UserListItemUi obj : adapterModel.getChildren()) {
            RecordAdapterModel modelRes = ModelMappersKt.fromUserListItem(obj, adapterModel.getType());
            adapterModels.add(modelRes);
        }
        binding.carouselRss.recordList.setRecordItems(adapterModels);
        binding.carouselRss.recordList.setOnItemClickResource(new Function1<RecordAdapterModel, Unit>() {
            @Override
            public Unit invoke(RecordAdapterModel recordAdapterModel) {
                boolean showIcons = rssRecord!=null ? rssRecord.isShowInfo() : false;
                host.openRssItem(ModelMappersKt.toRssDetail(recordAdapterModel, currentModel, showIcons));
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onPause() {
        // Hides the progress bar on pause, so a flow that showed it does not leave it visible
        // after returning.
        hideLoading();
        super.onPause();
    }

    @Override
    public void onGenericError() {
        runOnUi(this::showGenericError);
    }

    private void showGenericError() {
        showErrorToast(es.velvitro.secdigilib.R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void showMessage(String message) {
        // The check compares the rendered text with the raw message. A message with markup
        // therefore never matches and is rendered again, while plain text equal ignoring case is
        // skipped.
        if (!binding.descriptionText.getText().toString().equalsIgnoreCase(message))
            setLinkedText(binding.descriptionText, message);
    }

    @Override
    public void showAvailability(AvailabilityInfo availabilityInfo) {
        if (availabilityInfo.getComments() != null && availabilityInfo.getComments().size() > 0) {
            this.relatedItems = availabilityInfo.getComments();
            binding.relatedView.setVisibility(View.VISIBLE);
            // The see-all button appears only beyond three related items: 4 shows it, 3 hides it.
            binding.seeAllRelatedButton.setVisibility(availabilityInfo.getComments().size() > 3 ? View.VISIBLE : View.GONE);
            binding.relatedView.setItems(relatedItems, this);
        }
        if (availabilityInfo.getCategories() != null && availabilityInfo.getCategories().size() > 0) {
            this.categoryItems = availabilityInfo.getCategories();
            binding.categoriesButton.setVisibility(View.VISIBLE);
        }
        if (availabilityInfo.getSections() != null && availabilityInfo.getSections().size() > 0) {
            this.sectionItems = availabilityInfo.getSections();
            binding.sectionsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRating(float rating) {
        if (binding.ratingBar != null) {
            binding.ratingBar.post(() -> setRatingValue(rating));
        }
    }

    @Override
    public void setActionsVisibility(boolean shareVisible, boolean seeAllRssNumbers, boolean libraryVisible, boolean isNotPreview) {
        if (isAdded()) {
            presenter.getInfoAdapter().notifyDataSetChanged();
            presenter.getFormatsAdapter().notifyDataSetChanged();
            presenter.getCopiesAdapter().notifyDataSetChanged();
            presenter.getLearningExperienceAdapter().notifyDataSetChanged();

            binding.infoList.setVisibility(shareVisible ? View.VISIBLE : View.GONE);

            binding.formatsList.setVisibility(libraryVisible ? View.VISIBLE : View.GONE);
            binding.learningExperienceList.setVisibility(isNotPreview ? View.VISIBLE : View.GONE);
            binding.learningExperienceTitle.setVisibility(isNotPreview ? View.VISIBLE : View.GONE);
            binding.learningExperienceDivider.setVisibility(isNotPreview ? View.VISIBLE : View.GONE);
            if (getContext() != null) {
                // The copies list shows only when both the flag and the hasRecordCopyAvailable
                // resource are true. Reading resources needs a context, hence the check.
                binding.copiesList.setVisibility(seeAllRssNumbers && getResources().getBoolean(es.velvitro.secdigilib.R.bool.hasRecordCopyAvailable) ? View.VISIBLE : View.GONE);
            }
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void openRelatedItem(String recordId) {
        for (AvailabilityInfo.CommentItem item : relatedItems) {
            if (item.getId().equals(recordId)) {
                host.showCommentItem(item);
                break;
            }
        }
    }

    public void openTopic(String topic) {
        presenter.onTopicSelected(topic);
    }

    public void openCategory(String category) {
        presenter.onCategorySelected(category);
    }

    @Override
    public void openReviews() {
        if (reviews !=null) {
            if (binding != null) {
                binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            host.showReviewList(reviews);
        }
    }

    /**
     * The ClickableSpan takes the same range and flags, so the link text stays as it was. Removing
     * the URLSpan stops it from opening the URL itself, and clicks go to handleUrlClick instead.
     */
    protected void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        final int spanStart = ssb.getSpanStart(urlSpan);
        final int spanEnd = ssb.getSpanEnd(urlSpan);
        final int flags = ssb.getSpanFlags(urlSpan);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handleUrlClick(urlSpan.getURL());
            }
        };
        ssb.setSpan(clickableSpan, spanStart, spanEnd, flags);
        ssb.removeSpan(urlSpan);
    }

    protected void setLinkedText(TextView view, String text) {
        // Parses the HTML and swaps every URLSpan for a click handler. LinkMovementMethod is what
        // lets the TextView deliver clicks to ClickableSpans.
        CharSequence spannedText = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spannedText);

        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urls = strBuilder.getSpans(0, spannedText.length(), URLSpan.class);
        for (URLSpan urlSpan : urls) {
            replaceUrlSpan(strBuilder, urlSpan);
        }

        view.setText(strBuilder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void handleUrlClick(String url) {
        // The last number in the link is taken as the topic id
        Pattern pattern = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            String topicId = matcher.group();

            host.openTopicById(topicId);
        } else if (url.contains("http")) {
            new OpenExternalBrowserIntent(url).open();
        }
    }

    private void loadDescription(FooterResponse footer) {
        // The footer is hidden when there is none, when its link is empty, or when stripping the
        // HTML leaves only whitespace, as with "<p> </p>". Otherwise it loads
        // StringUtils.buildHtml output with a null base URL and smaller text, and only while
        // attached, since requireContext needs it.
        if (footer == null || footer.getLink().isEmpty() || Html.fromHtml(footer.getLink()).toString().trim().isEmpty()) {
            binding.footerWebView.setVisibility( View.GONE );
        } else {
            binding.footerWebView.setVisibility( View.VISIBLE );
            binding.footerWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);

            if (isAdded()) {
                binding.footerWebView.loadDataWithBaseURL(null, StringUtils.buildHtml(footer.getLink(), requireContext()), "text/html;", "UTF-8", null);
            }
        }
    }

    /** A title read on another site: its link opens once the library grants the patron access to it. */
    private void openExternalLink() {
        // The observer is attached before requestAccess, so the answer is not missed, and it lives
        // as long as the view's lifecycle. A grant opens the viewer URL through showLink, and a
        // refusal goes to presenter.onExternalLinkError.
        ExternalLinkViewModel links = KoinJavaComponent.get(ExternalLinkViewModel.class);
        links.getGranted().observe(getViewLifecycleOwner(), granted -> {
            if (granted) {
                showLink(record.getTitle(), record.getViewerUrl());
            } else {
                presenter.onExternalLinkError();
            }
        });
        links.requestAccess(record.getId());
    }

    private void openReader() {
        // The origin is set before either outcome. ReaderState.canOpen decides between launching
        // the reader and showOpenUnavailable.
        presenter.setReaderOrigin(ScreenOrigin.RECORD_SCREEN.getValue());
        if (ReaderState.canOpen()) {
            presenter.launchReader();
        } else {
            showOpenUnavailable();
        }
    }

    public String getTitleText() {
        return binding.titleText.getText().toString();
    }

    public String getAuthorText() {
        return binding.authorText.getText().toString();
    }

    public Record getRecord() {
        return record;
    }

    /**
     * Fills "cliente" with the branded app name, and "titulo" and "autor" from the record or,
     * before it loads, from the shown views. It then formats the template and ends the line with
     * "\n" so the URL follows on its own line. A NullPointerException while filling is swallowed,
     * leaving those keys as they were set before.
     */
    private String buildShareText() {
        try {
            shareParams.put("cliente", getString(es.velvitro.secdigilib.R.string.app_name_branding));
            shareParams.put("titulo", record != null ? record.getTitle() : getTitleText());
            shareParams.put("autor", record != null ? record.getAuthor() : getAuthorText());
        } catch (NullPointerException ignored) {
        }
        String shareString = StringUtils.formatTemplate(getSocialShareText(), shareParams) + "\n";
        return shareString;
    }

    private String getSocialShareText() {
        // The format's own share text wins, and the generic social text is used when there is no
        // record or no format info.
        String shareTxt = (record != null && record.getFormatInfo() != null) ?
                record.getFormatInfo().getShareText(requireContext()) : getString(es.velvitro.secdigilib.R.string.SHARE_BOOK_SOCIAL_NETWORKS);
        return shareTxt;
    }

    /**
     * Writes the animated value, truncated to int, to the container's guideEnd, which shifts the
     * content's bottom edge.
     */
    private void onCarouselSlideUpdate(ValueAnimator animation) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.contentContainer.getLayoutParams();
        params.guideEnd = ((Float)animation.getAnimatedValue()).intValue();
        binding.contentContainer.setLayoutParams(params);
    }

    /**
     * Animates from 0 to the button height plus 8 over 250 ms with accelerate-decelerate easing,
     * so a 144-high button ends at 152.
     */
    private void animateCarouselIn() {
        ValueAnimator animator =
                ValueAnimator.ofFloat(0, binding.actionButton.getHeight() + 8);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> onCarouselSlideUpdate(animation));
        animator.start();
    }

    private void onRatingSlideUpdate(ValueAnimator animation) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.contentContainer.getLayoutParams();
        params.guideEnd = ((Float)animation.getAnimatedValue()).intValue();
        binding.contentContainer.setLayoutParams(params);
    }

    /**
     * Runs the same slide as animateCarouselIn, up to the action button's height plus 8, for
     * records with no child list.
     */
    private void animateRatingIn() {
        ValueAnimator animator =
                ValueAnimator.ofFloat(0, binding.actionButton.getHeight() + 8);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> onRatingSlideUpdate(animation));
        animator.start();
    }
    @Override
    public void showSubtitle(String subtitle) {
        // The detail shows no subtitle of its own: the title is its full title.
    }

    @Override
    public void setFollowAuthorVisible(boolean visible) {
        // Posted after showAuthor's layout of the button, which shows it.
        if (!visible) {
            binding.topLayout.post(() -> binding.followAuthorButton.setVisibility(View.GONE));
        }
    }

    @Override
    public void setRatingsVisible(boolean visible) {
        // Only the rating bar itself changes; the ratings summary and header are left as they are.
        binding.ratingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideRatings() {
        setRatingsVisible(false);
    }

    @Override
    public void setEditionsVisible(boolean visible) {
        binding.issuesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** In place of the author, the date of the latest edition. */
    @Override
    public void setLatestEdition(String date) {
        // Also hides the follow button, through showAuthorWithoutFollow.
        showAuthorWithoutFollow(date);
    }

    @Override
    public void setLoanVisible(boolean visible) {
        binding.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshLists() {
        presenter.getFormatsAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFollowError() {
        showGenericError();
    }

    @Override
    public void hideCarouselLoading() {
        presenter.getCarouselAdapter().notifyDataSetChanged();
    }

    @Override
    public void showSubjects() {
        presenter.getHorizontalAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean isDisplayed() {
        // True only when the fragment is added, not hidden, and its view is attached and visible,
        // as Fragment.isVisible defines.
        return isAdded() && isVisible();
    }

    @Override
    public void openInternalBrowser(String url) {
        // The same address serves as both the URL to load and the URL to show.
        openLink(url, url);
    }

    /** The RSS periodical of the issue is the host's. */
    @Override
    public void showIssueHeader(RecordAdapterModel issue, String parentId) {
        host.showRecordAdapter(parentId, issue);
    }

    @Override
    public void showRecordHeader(RecordAdapterModel record) {
        // The record's title serves as the key the host shows it under.
        host.showRecordAdapter(record.getTitle(), record);
    }

    /** status: the name of the ButtonView.ButtonType the title's main button now takes. */
    @Override
    public void updateStatus(String bookId, String status) {
        // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string.
        setActionButtonType(ButtonView.ButtonType.valueOf(status).getValue());
    }
}
