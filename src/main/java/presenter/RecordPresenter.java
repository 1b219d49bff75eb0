/*
 * Loads a library title through RecordApi, shows it on a RecordView or RecordDetailView, and
 * builds the lists behind its copy, metadata, issue-date, list, carousel and review sections.
 * Requests to RecordApi receive this presenter as their callback, and the overridden listener
 * methods take the replies. Those methods update shared mutable state: the current record,
 * referrer (an issue date, edition or location), the onHold, inFavorites and copyAvailable flags,
 * and the has* flags behind section visibility. Most user actions read record, so a title must be
 * loaded or bound before them. Holds, borrowing, downloads, favorites, author following and
 * opening readers, previews or resources go to the services, while navigation and error screens go
 * to RecordContainerView.
 */
package presenter;

import android.content.Context;
import app.library.model.RecordsRssResponse;
import android.util.Pair;
import android.widget.Toast;

import adapters.DescendantsAdapter;
import adapters.DetailSectionListener;
import adapters.ExperiencesAdapter;
import adapters.FasciclesYearAdapter;
import adapters.FilterAdapter;
import adapters.GalleryAdapter;
import adapters.OnTagSelectedListener;
import adapters.OnValueSelectedListener;
import adapters.PhysicalItemListener;
import adapters.RatingsSection;
import adapters.RecommendationsAdapter;
import adapters.ReviewsAdapter;
import adapters.SearchResultsAdapter;

import analytics.Analytics;

import app.authors.AuthorProfile;

import carousel.CarouselListener;

import carousel.CarouselType;

import es.velvitro.secdigilib.R;

import favorites.FavoritesService;

import favorites.FavoriteLookup;

import app.store.model.HoldRecord;

import holdservice.HoldCallback;
import holdservice.HoldService2;

import status.HoldStatus;

import app.store.ItemStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import learning.RecordsApi;
import common.callback.ValueCallback2;

import app.search.result.FilterItem;
import app.search.result.ResultGroup;

import loans.LoanLookup;

import mapper.ModelMappersKt;

import io.AvailabilityInfo;
import model.ContributorsRow;
import io.CopyStatus;
import model.DetailItem;
import model.DetailRow;
import model.RecordDetail;
import io.RecordDetailsInfo;
import io.RelatedTitle;
import io.ReviewItem;

import network.ConnectionUtils;

import velvitro.reader.domain.bookshelf.OpenRecordError;
import profile.UserPicture;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordExperience;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.model.network.response.UserIdAndVoteList;
import velvitro.reader.utils.widgets.ButtonView.ButtonType;

import pictures.PictureCallback;
import pictures.PictureLoader;

import repository.FollowCallback;
import record.RecordAction;
import record.RecordActionListener;
import repository.RecordApi;
import repository.UnfollowCallback;

import app.data.UserSettings;

import settings.LibrarySettings;
import app.common.TextFormatter;

import app.loans.LoanRecord;
import app.loans.StreamState;

import subject.SubjectItem;

import bookshelf.usecases.GetRecordUseCase;

import app.utils.DateFormatConfig;
import utils.StringUtils;

import recorddetail.RecordContainerView;
import recorddetail.RecordDetailView;
import recorddetail.RecordView;
import kotlin.Lazy;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

/**
 * Implements four listener interfaces so that one instance can be passed to RecordApi requests and
 * to the section adapters, which report selections and replies back here.
 */
@SuppressWarnings({"NullableProblems", "unchecked"})
public class RecordPresenter implements DetailSectionListener, OnValueSelectedListener, RecordActionListener, CarouselListener {

    // Parses the eight-digit year-month-day strings of available issues in buildDateItems; the
    // calendar built from them compares months taken from these parsed values.
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    // Formats the month label put on the first issue of each month, using the pattern that
    // DateFormatConfig supplies.
    final SimpleDateFormat displayDateFormat = new SimpleDateFormat(DateFormatConfig.getMonthPattern());
    private final Context context;
    private final RecordApi recordApi;
    private final HoldService2 holdService;
    private final RecordContainerView navigator;
    // Set by resolveButtonState and loadHoldStatus when a hold is found or assumed. buildCopyInfo
    // reads it to decide whether the wait-time row is shown.
    private boolean onHold = false;
    // Set before the favorite request is sent, so onActionCompleted can pick the added or removed
    // toast from it once the reply arrives.
    private boolean inFavorites = false;
    // Computed in buildCopyInfo from the available copies, and only when the configuration shows
    // that row; while true, the holds and wait-time rows are left out.
    private boolean copyAvailable = false;
    // Keeps the issue calendar from being refilled when showRecordInfo runs again for the same
    // presenter.
    private boolean calendarLoaded = false;
    private FavoritesService favoritesService;
    // The title every action works on; replaced by each onRecordLoaded reply and also set directly
    // by loadRecord, loadAvailability and bindRecord.
    private Record record;
    // Only the first constructor sets this view. Methods that check it for null skip their view
    // updates when the presenter was built for the loading view alone.
    private RecordView detailView;

    // The signed-in user's own vote, kept when showRate finds it among the votes.
    private float userRating = 0;

    // Drives updateSectionVisibility. hasMetadata and hasCopies are only ever switched on by the
    // builders, while hasLists and hasExperiences are reassigned on each onRecordLoaded.
    private boolean hasMetadata;
    private boolean hasCopies;
    private boolean hasLists;
    private boolean hasExperiences;

    private Analytics eventTracker = (Analytics) KoinJavaComponent.get(Analytics.class);

    // Resolved as soon as the presenter is constructed, because getValue is called on the injected
    // Lazy at once.
    private final UserSettings userSession = KoinJavaComponent.<UserSettings>inject(UserSettings.class).getValue();
    private final LibrarySettings settings = KoinJavaComponent.<LibrarySettings>inject(LibrarySettings.class).getValue();
    // Left as Lazy and resolved on the first getValue call, so the local hold cache and the
    // resource use case are only created when first needed.
    private Lazy<ItemStore> holdsSource = KoinJavaComponent.inject(ItemStore.class);
    private Lazy<GetRecordUseCase> resourceService = KoinJavaComponent.inject(GetRecordUseCase.class);

    // Holds whichever id or date was stored last: the location given to loadRecord, the newest
    // edition from bindRecord, or the issue date from loadAvailability. It is the fallback issue
    // id for copies, borrowing, downloads, catalogue and series links.
    private String referrer;
    // Set only by the second constructor. It receives the button state only when detailView is
    // null, and it gets hideProgress and refreshContent calls.
    private RecordDetailView loadingView;

    // Created only by the first constructor, so openLearningExperience needs a presenter built
    // that way.
    private RecordsApi learningApi;

    // Adapters are created lazily by their getters and then reused, so every caller shares the
    // same instance and its items.
    private ReviewsAdapter tagList;
    private RatingsSection ratingsSection;
    private SearchResultsAdapter copiesList;
    private RecommendationsAdapter similarTitles;
    private SearchResultsAdapter metadataList;
    private GalleryAdapter subjectList;
    private DescendantsAdapter carouselSection;
    private FilterAdapter calendarSection;
    private FasciclesYearAdapter reviewsSection;
    private ExperiencesAdapter experiencesSection;
    // Filled by showCoverImages; getGalleryImages iterates it, so that reply has to arrive before
    // the gallery is read.
    private List<SubjectItem> subjects;
    // Remembered from the first getMagazineAdapter call, so that showRecordInfo can fetch the same
    // adapter later.
    private OnTagSelectedListener paginationSource;
    // Maps a reviewer's user id to their picture. It is recreated on each loadPictures call and
    // filled by the picture callback before showReviews reads it.
    private HashMap<String, UserPicture> pictures;

    // The only constructor that creates the learning API and the favorites service, which
    // checkFavoriteState and openLearningExperience need.
    public RecordPresenter(RecordView detailView, RecordContainerView navigator, Context context) {
        this.detailView = detailView;
        this.context = context;
        this.navigator = navigator;
        this.recordApi = new RecordApi(context);
        this.holdService = new HoldService2(context);
        this.learningApi = new RecordsApi();
        this.favoritesService = new FavoritesService(context);
    }

    // Builds a presenter that only drives the loading view: detailView stays null, so
    // setButtonState routes button changes to loadingView.
    public RecordPresenter(RecordDetailView detailView, RecordContainerView navigator, Context context) {
        this.navigator = navigator;
        this.loadingView = detailView;
        this.context = context;
        this.recordApi = new RecordApi(context);
        this.holdService = new HoldService2(context);
    }

    // Leaves both views null, so only the view-free paths, such as the navigator calls, have an
    // effect.
    public RecordPresenter(RecordContainerView navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        this.recordApi = new RecordApi(context);
        this.holdService = new HoldService2(context);
    }


    // Loads the patron's holds and then looks recordId up in the local hold cache, not in the list
    // received. When isHold2 is true, which buildCopyInfo passes for external records, neither the
    // button nor onHold is touched. A failed load falls back to the HOLD button.
    private void loadHoldStatus(String recordId, boolean isHold2) {
        holdService.loadHolds(18, 0, new HoldCallback() {
            @Override
            public void onError(String s) {
                if (!isHold2) {
                    setButtonState(ButtonType.HOLD.getValue());
                }
            }

            @Override
            public void onHoldsLoaded(List<HoldRecord> holdRecords) {
                if (!isHold2) {
                    // Both branches mark onHold, which lets buildCopyInfo show the wait time. Only
                    // the button differs: ALREADY_HOLD when the cache has the id, and HOLD
                    // otherwise.
                    if (holdsSource.getValue().findById(recordId) != null) {
                        onHold = true;
                        setButtonState(ButtonType.ALREADY_HOLD.getValue());
                    } else {
                        onHold = true;
                        setButtonState(ButtonType.HOLD.getValue());
                    }
                }
            }
        });
    }

    // Wraps each review with its author's picture from the pictures map; a review whose user got
    // no picture is wrapped with null. It is only called from the picture callback, once the map
    // is filled.
    private void showReviews(List<ReviewInfo> reviewsTmp) {
        List<ReviewInfo> fullReviews = new ArrayList<>();
        for (ReviewInfo reviewInfo : reviewsTmp) {
            fullReviews.add(new ReviewInfo(reviewInfo, pictures.get(reviewInfo.getUserId())));
        }

        detailView.showReviews(fullReviews);
    }

    // detailView takes precedence over loadingView; when neither is set, the state is dropped.
    private void setButtonState(int buttonState) {
        if (detailView != null) {
            detailView.setActionButtonType(buttonState);
        } else if (loadingView != null) {
            loadingView.setButtonType(buttonState);
        }
    }

    // Chooses the action button by the first rule that matches: loan, viewable, no loan types,
    // open access, cached hold, downloadable, holdable. For example, a record with id 123 and
    // realId 7 is looked up as 123_7, and as plain 123 when realId is null or empty. A holdable
    // record with no cached hold gets its button later, from loadHoldStatus. If no rule matches,
    // the button is left as it was.
    private void resolveButtonState(Record record, String realId) {

        // loans and holds are keyed by the record id plus the issue id, if any
        String realIdLib = realId == null || realId.isEmpty() ? "" : "_" + realId;

        if (new LoanLookup().findLoan(record.getId() + realIdLib) != null) {
            setButtonState(ButtonType.ON_LOAN.getValue());
        } else if (isViewable(record)) {
            setButtonState(ButtonType.VISUALIZE.getValue());
        } else if (record.getLoanTypes().size() == 0) {
            setButtonState(ButtonType.LOAN.getValue());
        } else if (record.isOpenAccess()) {
            setButtonState(ButtonType.LOAN.getValue());
        } else if (holdsSource.getValue().findById(record.getId() + realIdLib) != null) {

            HoldRecord hr = holdsSource.getValue().findById(record.getId() + realIdLib);

            onHold = true;
            // A hold whose status is INFORMED or WAITING shows as already held. Any other status
            // offers a new hold, even though onHold has already been set.
            if (hr != null && (Objects.equals(hr.getStatus(),
                    HoldStatus.INFORMED.toString()) || hr.getStatus().equals(HoldStatus.WAITING.toString()))) {
                setButtonState(ButtonType.ALREADY_HOLD.getValue());
            } else {
                setButtonState(ButtonType.HOLD.getValue());
            }
        } else if (record.isDownloadable()) {

            // The download button names EPUB or PDF only when the format reports a file format;
            // otherwise the generic DOWNLOAD is used.
            if (record.getDownloadFormat().hasFileFormat()) {
                if (record.getDownloadFormat().isEpub()) {
                    setButtonState(ButtonType.DOWNLOAD_EPUB.getValue());
                } else if (record.getDownloadFormat().isPdf()) {
                    setButtonState(ButtonType.DOWNLOAD_PDF.getValue());
                } else {
                    setButtonState(ButtonType.DOWNLOAD.getValue());
                }
            } else {
                setButtonState(ButtonType.DOWNLOAD.getValue());
            }
        } else if (record.isHoldable()) {
            loadHoldStatus(record.getId() + realIdLib, false);
        }
    }

    // Stores the record and pushes its fields to detailView, so it needs the first constructor. A
    // null or empty full title falls back to the short title. It ends by requesting availability,
    // whose reply arrives in showAvailability.
    private void bindRecord(Record record) {
        this.record = record;

        String title = record.getFullTitle() != null ? record.getFullTitle() : "";
        detailView.onRecordLoaded(this.record);
        detailView.showTitle(title.isEmpty() ? record.getTitle() : title);
        detailView.showCover(record.getCoverUrl() != null ? record.getCoverUrl() : "");
        detailView.showSubtitle(record.getSubtitle() != null ? record.getSubtitle() : "");
        if (record.getDescription() != null) {
            detailView.showMessage(record.getDescription());
        }
        detailView.showFooter(settings.getFooter());
        // The loan action is offered only for a title that is loanable and not downloadable.
        detailView.setLoanVisible(record.isDownloadable() || !record.isLoanable() ? false : true);
        detailView.setDownloadVisible(record.isFreeDownload());

        if (record.isSerial()) {
            detailView.hideRatings();
        } else {

            // Star ratings are shown only when the title is not a periodical, has no viewer URL,
            // and has ratings enabled; serials hide the ratings block entirely.
            boolean starRatings = (record.getFormat().isPeriodical() || (
                    record.getViewerUrl() != null && !record.getViewerUrl().isEmpty()) ? false : record.getRatingsEnabled());
            detailView.setRatingsVisible(starRatings);
        }

        detailView.setEditionsVisible(record.getEditions().size() > 0);
        // Sorts the record's own editions list in place in reverse natural order, so the greatest
        // string comes first. That edition becomes referrer and is shown as the latest; the author
        // line is shown only when there are no editions.
        if (record.getEditions().size() > 0) {
            Collections.sort(record.getEditions(), Collections.reverseOrder());
            referrer = (String) record.getEditions().get(0);
            detailView.setLatestEdition(StringUtils.formatDate((String) record.getEditions().get(0)));
        } else {
            detailView.showAuthor(record.getAuthor() != null ? record.getAuthor() : "");
        }

        // The displayed format comes from the format name if there is one. Otherwise the
        // alternative format is used when BookInfoFormat accepts it, and the record's own format
        // is the last fallback.
        if (record.getFormatName() != null && !record.getFormatName().isEmpty()) {
            detailView.setBookFormat(new BookInfoFormat(record.getFormatName()));
        } else if (record.getAlternativeFormat() != null && !record.getAlternativeFormat().isEmpty()) {
            if (new BookInfoFormat(record.getAlternativeFormat()).isValid()) {
                detailView.setBookFormat(new BookInfoFormat(record.getAlternativeFormat()));
            } else {
                detailView.setBookFormat(record.getFormat());
            }
        } else {
            detailView.setBookFormat(record.getFormat());
        }

        detailView.setFollowAuthorVisible(settings.isFollowAuthorEnabled());
        // A title published in issues offers them by date.
        detailView.setOnLoan(record.getDates() != null && !record.getDates().isEmpty());

        // The availability request is made only for formats that support it; the reply arrives in
        // showAvailability.
        if (record.getFormat().hasAvailability()) {
            recordApi.loadAvailability(record.getId(), this);
        }
    }

    // Sorts dateList in place, which also reorders the caller's list, and turns each string into a
    // calendar item. Only the first item of each month is selected and labelled: two strings in
    // one month followed by one in the next give labels on the first and the third. The first
    // string that fails to parse ends the loop, and the items built so far are returned.
    private List<FilterItem> buildDateItems(List<String> dateList) {

        Collections.sort(dateList);
        List<FilterItem> dateItemList = new ArrayList<>();
        Date date;

        // Starts at -1, which no Calendar month value equals, so the first parsed date always gets
        // a label.
        int lastMonth = -1;

        Calendar calendar = Calendar.getInstance();

        for (String dateString : dateList) {

            FilterItem item;
            try {
                date = dateFormat.parse(dateString);
                calendar.setTime(date);
                item = new FilterItem(dateString);

                // first date of each month carries the month label
                if (calendar.get(Calendar.MONTH) != lastMonth) {
                    item.setSelected(true);
                    item.setLabel(displayDateFormat.format(calendar.getTime()));
                }

                lastMonth = calendar.get(Calendar.MONTH);
                dateItemList.add(item);
            } catch (ParseException e) {
                return dateItemList;
            }
        }

        return dateItemList;
    }

    // A record counts as viewable when its resource type contains the text tipo_imagen in any
    // letter case, or when it has a non-empty viewer URL.
    private boolean isViewable(Record record) {
        return (record.getResourceType() != null && record.getResourceType().toLowerCase().contains("tipo_imagen")) ||
                (record.getViewerUrl() != null && !record.getViewerUrl().isEmpty());
    }

    // Needs a loaded record, since the id is read from it.
    public void addToLists(String listId) {
        recordApi.addToList(record.getId(), listId);
    }

    public void removeFromLists(String listId) {
        recordApi.removeFromList(record.getId(), listId);
    }

    // Does nothing when no user id is stored. Otherwise it sends the hold with empty contact
    // fields and notification off, then rechecks the favorite state for the same id.
    public void placeHold(final String recordId, String title) {

        if (!userSession.getUserId().isEmpty()) {
            recordApi.placeHold(recordId, "", "", "", "",
                    "", title,false, this);

            checkFavoriteState(recordId);
        }
    }

    // Same as placeHold, but it passes the patron's contact, branch and notification choices to
    // the hold request.
    public void placeHoldWithOptions(final String recordId, String firstName, String secondName,
                                     String email, String branch, String add, boolean notificate,
                                     String title) {

        if (!userSession.getUserId().isEmpty()) {
            recordApi.placeHold(recordId, firstName, secondName, email, branch, add,
                    title, notificate, this);

            checkFavoriteState(recordId);
        }
    }

    public void holdAndRefresh(final String recordId, String firstName, String secondName,
                               String email, String branch, String add,
                               boolean notificate, String title) {
        placeHoldAndRefresh(recordId, firstName, secondName, email, branch,
                add, notificate, title);
    }

    // Shows progress on detailView before the request, so detailView must be set.
    public void placeHoldAndRefresh(final String recordId, String firstName, String secondName,
                                    String email, String branch, String add, boolean notificate,
                                    String title) {

        detailView.showLoading();

        placeHoldWithOptions(recordId, firstName, secondName, email, branch, add, notificate, title);
    }

    public void holdAndShow(String recordId, String title) {
        placeHoldAndShow(recordId, title);
    }

    // The progress shown here is hidden by the callback that handles the reply, such as
    // onActionCompleted or showError.
    public void placeHoldAndShow(String recordId, String title) {

        detailView.showLoading();
        placeHold(recordId, title);

    }

    // Converts the download into a free one by appending _FREE to the format name. The second
    // entry of the new loan types is read after that replacement, so it holds the suffixed format
    // together with FREE. Restricted formats are cleared, and the record is handed to the
    // navigator even when no format was set.
    public void confirmDownload() {

        if (record.getDownloadFormat() != null && !record.getDownloadFormat().toString().isEmpty()) {
            record.setDownloadFormat(new BookInfoFormat(record.getDownloadFormat().toString() + "_FREE"));
            record.setLoanTypes(Arrays.asList(new String[]{record.getDownloadFormat().toString(), "FREE"}));
            record.setRestrictedFormats(Collections.emptyList());
        }

        navigator.setRecord(record);
    }

    public boolean hasActiveSession() {
        return recordApi.hasSession();
    }

    public void loadCover(final String recordId) {
        recordApi.loadCover(recordId, this);
    }

    // Binds the given record without a network load and then places a hold at once, passing
    // location where placeHold expects the title.
    public void openRecord(Record record, String location) {
        bindRecord(record);
        placeHold(record.getId(), location);
    }

    // Compares vote user ids to the session user case-insensitively. The user's own vote is shown
    // and stored and ends the loop; when no vote matches, the average is shown instead.
    public void showRate(RecordRate rate) {
        if (rate != null) {
            detailView.showRate(rate);
            for (UserIdAndVoteList uv : rate.getVotes()) {
                if (uv.getUserId().equalsIgnoreCase(userSession.getUserId())) {
                    detailView.setRating(uv.getVote());
                    userRating = uv.getVote();
                    return;
                }
            }
            detailView.setRating(rate.getAverage());
        }
    }

    // A click on an experience opens the record it points to, through openExperience.
    public ExperiencesAdapter getLearningExperienceAdapter() {
        if (experiencesSection == null) {
            experiencesSection = new ExperiencesAdapter();
            experiencesSection.setOnExperienceClickListener(experience -> {
                openExperience(experience);
            });
        }

        return experiencesSection;
    }

    // Ignored when no user id is stored. record and referrer are set before the request, so
    // actions work on this record until the reply replaces it.
    public void loadRecord(Record record, String location) {
        if (!userSession.getUserId().isEmpty()) {
            this.record = record;
            this.referrer = location;
            recordApi.loadRecord(record.getId(), location, this);
        }
    }

    /** Loads the title recordId, as loadRecord does for a title not loaded yet. */
    public void loadRecordById(String recordId, String location) {
        // Unlike loadRecord, this keeps the previous record until onRecordLoaded replaces it.
        if (!userSession.getUserId().isEmpty()) {
            this.referrer = location;
            recordApi.loadRecord(recordId, location, this);
        }
    }

    /** Loads the title's copies and counters again, and its rating and reviews (one written meanwhile). */
    public void refresh(String recordId) {
        recordApi.loadCopies(recordId, this);
        // Comments are reloaded only when ratings are enabled; openComments reads the record id,
        // so record must be set.
        if (record != null && record.getRatingsEnabled()) {
            openComments();
        }
    }

    /** Borrows the title (its issue issueDate, or else, for a title in issues, the referrer's; an RSS issue through its periodical). */
    public void borrow(String issueDate) {
        if (detailView != null) {
            detailView.showLoading();
        }

        // Once loadRssRecord has stored a periodical, every later borrow goes through the RSS
        // checkout for the rest of this presenter's life.
        if (rssRecordId != null) {
            recordApi.checkoutRss(rssRecordId, record.getId(), this);
        } else {
            boolean inIssues = record.getDates() != null && !record.getDates().isEmpty();
            // The issue date is chosen in this order: the argument, then referrer when the title
            // has dates, then null.
            recordApi.checkout(record.getId(), issueDate != null ? issueDate : inIssues ? referrer : null, this);
        }
    }

    /** Loads the copies of the title's issue of that date (yyyyMMdd), whose loan and hold it keys. */
    public void loadAvailability(Record record, String issueDate) {
        // Storing both values first makes later buildCopyInfo, borrow and download calls use this
        // issue.
        this.record = record;
        referrer = issueDate;
        recordApi.loadIssue(record.getId(), issueDate, this);
    }

    /** Opens the borrowed issue (the resource recordId_issueDate): the patron's loan of the title. */
    public void openResource(String resourceKey, Boolean connected, ResourceOpenCallback callback) {
        // Only the text before the first underscore is used: a key of 123_7 requests resource 123,
        // and a key without an underscore is used whole.
        requestResource(resourceKey.split("_")[0], connected, callback);
    }

    /** Places a hold on the title (its issue issueDate, if any). */
    public void hold(String issueDate) {
        placeHoldAndShow(record.getId(), issueDate);
    }

    // The periodical of the RSS issue loaded, whose RSS checkout lends the issue.
    private String rssRecordId;

    /** An issue of an RSS periodical (recordId's item moduleId) is loaded as its title. */
    public void loadRssRecord(String recordId, String title, String moduleId, String nextModuleId,
                              String coverUrl, String alertText, boolean showInfo, String location) {
        // The periodical id is kept for borrow, while the issue's module id is loaded as the title
        // itself.
        rssRecordId = recordId;
        loadRecordById(moduleId, location);
    }

    /** Asks for the title's preview, which showPreview opens. */
    public void openPreview() {
        if (detailView != null) {
            detailView.showLoading();
        }

        // The reply reaches showPreview, or showError with the PREVIEW action.
        recordApi.loadPreview(record.getId(), this);
    }

    // Where the reader or the gallery was opened from, for the visit the server records.
    private String openOrigin;

    // Both setters write the same field, so the last call before launchReader decides the logged
    // event.
    public void setReaderOrigin(String origin) {
        openOrigin = origin;
    }

    public void setGalleryOrigin(String origin) {
        openOrigin = origin;
    }

    /** Opens the title read online: its viewer, else the online reader on its reference. */
    public void launchReader() {
        // The origin is appended as it is; when it was never set, Java string concatenation adds
        // the text null.
        eventTracker.logEvent("EVENT_OPEN_READER_" + openOrigin);
        // The viewer URL wins when the record is viewable and has one; otherwise the record's
        // reference is opened in the online reader.
        if (isViewable(record) && record.getViewerUrl() != null && !record.getViewerUrl().isEmpty()) {
            detailView.openInternalBrowser(record.getViewerUrl());
        } else {
            detailView.openNubeReader(record.getReference());
        }
    }

    /** Opens the streamed content at contentUrl. */
    public void openContent(String contentUrl) {
        // An empty or null URL reports an open error instead of opening the browser.
        detailView.hideLoading();
        if (contentUrl != null && !contentUrl.isEmpty()) {
            detailView.openInternalBrowser(contentUrl);
        } else {
            detailView.onOpenError(context.getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
        }
    }

    /** Searches the titles of the topic. */
    public void onTopicSelected(String topic) {
        // Searches the topic as free text through the same path that metadata rows use.
        onValueSelected("allfields_txt:", topic);
    }

    /** Searches the titles of the category, as its metadata row does. */
    public void onCategorySelected(String category) {
        onValueSelected("thema_facet_ss:", category);
    }

    /** A title can be shared once it is loaded. */
    public boolean isShareEnabled() {
        return record != null;
    }

    // The copies and info adapters are two separate instances of the same adapter type.
    public SearchResultsAdapter getCopiesAdapter() {
        if (copiesList == null) {
            copiesList = new SearchResultsAdapter(this);
        }

        return copiesList;
    }

    public RecommendationsAdapter getCarouselAdapter() {
        if (similarTitles == null) {
            similarTitles = new RecommendationsAdapter(this);
        }
        return similarTitles;
    }

    public ReviewsAdapter getReviewsAdapter() {
        if (tagList == null) {
            tagList = new ReviewsAdapter(this);
        }
        return tagList;
    }

    public SearchResultsAdapter getInfoAdapter() {
        if (metadataList == null) {
            metadataList = new SearchResultsAdapter(this);
        }

        return metadataList;
    }

    // Reads record, so it needs a loaded title. The reply comes through the review callbacks,
    // which load pictures before showing anything.
    public void openComments() {

        if (detailView != null) {
            detailView.showLoading();
        }

        recordApi.loadComments(record.getId(), this);
    }

    private void hideCarousel() {
        detailView.hideCarouselLoading();
    }

    public GalleryAdapter getHorizontalAdapter() {
        if (subjectList == null) {
            subjectList = new GalleryAdapter();
        }

        return subjectList;
    }

    // Returns one image URL per subject, in the same order; subjects has to be set by
    // showCoverImages first.
    public List<String> getGalleryImages() {
        List<String> subjectNames = new ArrayList<>();
        for (SubjectItem si : subjects) {
            subjectNames.add(si.getImageUrl());
        }

        return subjectNames;
    }

    // Needs favoritesService, which only the first constructor creates. When the server check
    // fails, the local favorites cache decides instead. The result is passed to
    // detailView.setLoading, which this class uses to show the favorite state.
    public void checkFavoriteState(String id) {
        final Lazy<FavoriteLookup> lookup = KoinJavaComponent.inject(FavoriteLookup.class);

        favoritesService.checkFavorite(id, new FavoritesService.FavoritesCallback() {
            @Override
            public void onError(String s) {
                inFavorites = (lookup.getValue().findById(id)) != null;
                detailView.setLoading(inFavorites);
            }

            @Override
            public void onResult(boolean b) {
                inFavorites = (b);
                detailView.setLoading(inFavorites);
            }
        });
    }

    // Sets the action button first as a side effect, then builds the copy rows, each gated by the
    // session config. copyAvailable is computed before the holds and wait-time rows read it. For
    // example, 0 available copies and 3 holds give a holds row, while 2 available copies hide it.
    // A non-empty result switches on the copies section.
    public List<DetailItem> buildCopyInfo(Record eResource, boolean hasStats) {
        List<DetailItem> dataList = new ArrayList<>();
        DetailRow copyRow = new DetailRow();

        if (!eResource.isExternalRecord()) {
            // The issue id comes from the record when present, and from referrer otherwise.
            String realId = eResource.getIssueId() != null && !eResource.getIssueId().isEmpty() ? eResource.getIssueId() : referrer;
            resolveButtonState(eResource, realId);
        } else if (isViewable(eResource)) {
            setButtonState(ButtonType.VISUALIZE.getValue());
        } else {
            loadHoldStatus(eResource.getId(), true);
        }

        if (eResource.getTotalCopies() != null && userSession.getConfig().showTotalCopies()) {
            copyRow.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_COPY));
            copyRow.setValue(TextFormatter.format(eResource.getTotalCopies().toString()));
            dataList.add(copyRow);
        }

        if (eResource.getAvailableCopies() != null && userSession.getConfig().showAvailableCopies()) {
            copyAvailable = (eResource.getAvailableCopies() > 0);

            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.STRING_CATALOGUE_COPY_AVAILABLE));
            item.setValue(TextFormatter.format(eResource.getAvailableCopies().toString()));
            dataList.add(item);
        }

        if (eResource.getHoldsCount() != null && eResource.getHoldsCount() > 0 && !copyAvailable) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.HOLDS));
            item.setValue(TextFormatter.format(eResource.getHoldsCount().toString()));
            dataList.add(item);
        }

        // The wait time needs a positive count, a hold known from onHold, and no available copy.
        // onHold may still be false at this point, because loadHoldStatus sets it only when its
        // reply arrives.
        if (eResource.getWaitDays() != null && eResource.getWaitDays() > 0 && onHold && !copyAvailable) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.STRING_CATALOGUE_WAIT_TIME));
            // Uses the plural resource so the day count is worded correctly for one day or for
            // several.
            item.setValue(context.getResources().getQuantityString(R.plurals.STRING_RECORD_NUMBER_DAY,
                    eResource.getWaitDays(), eResource.getWaitDays()));
            dataList.add(item);
        }

        // Checkouts and visits appear only when the caller passes hasStats and the config allows
        // them.
        if (eResource.getCheckoutsCount() != null && userSession.getConfig().showCheckouts() && hasStats) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.METADATA_NUM_CHECKOUTS));
            item.setValue(TextFormatter.format(eResource.getCheckoutsCount().toString()));
            dataList.add(item);
        }

        if (eResource.getVisitsCount() != null && userSession.getConfig().showVisits() && hasStats) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.STRING_CATALOGUE_TOTAL_VISIT));
            item.setValue(TextFormatter.format(eResource.getVisitsCount().toString()));
            dataList.add(item);
        }

        if (dataList.size() > 0) {
            hasCopies = true;
        }

        return dataList;
    }

    // Collects the non-empty bibliographic fields as labelled rows; a non-empty result switches on
    // the metadata section. Rows given a search field start a search on their value through
    // onValueSelected.
    public List<DetailItem> buildMetadata(Record eResource) {
        List<DetailItem> dataList = new ArrayList<>();

        if (eResource.getPublisher() != null && !eResource.getPublisher().isEmpty()) {
            DetailRow publisherValue = new DetailRow();
            publisherValue.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHER));
            publisherValue.setValue(eResource.getPublisher());
            publisherValue.setSearchable(true);
            publisherValue.setSearchField("publisher:");

            dataList.add(publisherValue);
        }

        // Series and collection need more than one character, so a single-character value is
        // skipped.
        if (eResource.getSeries() != null && (eResource.getSeries().length() > 1)) {
            DetailRow serieValue = new DetailRow();
            serieValue.setLabel(context.getString(R.string.REUSABLE_KEY_SERIES));
            serieValue.setValue(eResource.getSeries());
            serieValue.setSearchable(true);
            serieValue.setSearchField("490$a_txt:");

            dataList.add(serieValue);
        }

        if (eResource.getCollection() != null && (eResource.getCollection().length() > 1)) {
            DetailRow collectionValue = new DetailRow();
            collectionValue.setLabel(context.getString(R.string.REUSABLE_KEY_COLLECTION));
            collectionValue.setValueId(eResource.getCollectionId());
            collectionValue.setValue(eResource.getCollection());
            collectionValue.setSearchable(true);
            collectionValue.setSearchField("656$a_txt:");

            dataList.add(collectionValue);
        }

        if (eResource.getAudience() != null && !eResource.getAudience().isEmpty()) {
            DetailRow publisherValue = new DetailRow();
            publisherValue.setLabel(context.getString(R.string.REUSABLE_KEY_AUDIENCE));
            publisherValue.setValue(eResource.getAudience());
            publisherValue.setSearchable(true);
            publisherValue.setSearchField("521$a_txt:");

            dataList.add(publisherValue);
        }

        if (eResource.getPublicationDate() != null && !eResource.getPublicationDate().isEmpty()) {
            DetailItem yearItem = new DetailRow();
            yearItem.setLabel(context.getString(R.string.REUSABLE_KEY_PUBLISHING_YEAR));
            // The first four characters of the publication date are taken as the year.
            yearItem.setValue(TextFormatter.format(eResource.getPublicationDate().substring(0, 4)));

            dataList.add(yearItem);
        }

        // A language that is a single space is treated the same as an empty one.
        if (eResource.getLanguage() != null && !eResource.getLanguage().isEmpty() && !eResource.getLanguage().equals(" ")) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.REUSABLE_KEY_LANGUAGE));
            item.setValue(StringUtils.getLanguageName(eResource.getLanguage(), context));
            dataList.add(item);
        }

        // The ISBN row is shown only when the format is known and is not physical.
        if (eResource.getIsbn() != null && !eResource.getIsbn().isEmpty() &&
                eResource.getFormat() != null && !eResource.getFormat().isPhysical()) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.REUSABLE_KEY_ISBN));
            item.setValue(eResource.getIsbn());
            dataList.add(item);
        }

        if (eResource.getType() != null && !eResource.getType().isEmpty()) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.REUSABLE_KEY_TYPE));
            item.setValue(eResource.getType());
            dataList.add(item);
        }

        if (eResource.getSize() != null && !eResource.getSize().isEmpty()) {
            DetailItem item = new DetailRow();
            item.setLabel(context.getString(R.string.REUSABLE_KEY_SIZE));
            item.setValue(eResource.getSize());
            dataList.add(item);
        }

        // Narrator and category rows hold several values each and carry a search field, but unlike
        // the rows above they are not marked searchable.
        if (eResource.getNarrators() != null && !eResource.getNarrators().isEmpty()) {
            DetailRow narratorValue = new DetailRow();
            narratorValue.setLabel(context.getString(R.string.REUSABLE_KEY_NARRATOR));
            narratorValue.setValues(eResource.getNarrators());
            narratorValue.setSearchField("allfields_txt:");

            dataList.add(narratorValue);
        }

        if (eResource.getCategories() != null && !eResource.getCategories().isEmpty()) {
            DetailRow themaValue = new DetailRow();
            themaValue.setLabel(context.getString(R.string.FILTERS_CATEGORY));
            themaValue.setValues(eResource.getCategories());
            themaValue.setSearchField("thema_facet_ss:");

            dataList.add(themaValue);
        }

        if (eResource.getContributors() != null && !eResource.getContributors().isEmpty()) {
            ContributorsRow contributorValue = new ContributorsRow();
            contributorValue.setLabel(context.getString(R.string.REUSABLE_KEY_CONTRIBUTORS));
            contributorValue.setContributors(eResource.getContributors());

            dataList.add(contributorValue);
        }

        if (dataList.size() > 0) {
            hasMetadata = true;
        }

        return dataList;
    }

    // The listener is used only when the adapter is created; arguments passed on later calls are
    // ignored.
    public FilterAdapter getMagazineAdapter(OnTagSelectedListener paginationSource) {
        if (calendarSection == null) {
            this.paginationSource = paginationSource;
            calendarSection = new FilterAdapter(paginationSource);
        }

        return calendarSection;
    }

    // As with the other lazy getters, a later call returns the first adapter and ignores the
    // listener it is given.
    public DescendantsAdapter getDescendantsAdapter(PhysicalItemListener carouselListener) {
        if (carouselSection == null) {
            carouselSection = new DescendantsAdapter(carouselListener);
        }

        return carouselSection;
    }

    public FasciclesYearAdapter getFasciclesYearAdapter(PhysicalItemListener carouselListener) {
        if (reviewsSection == null) {
            reviewsSection = new FasciclesYearAdapter(carouselListener);
        }

        return reviewsSection;
    }

    // Removes duplicate user ids through a HashSet before requesting pictures, which also loses
    // their order: three reviews by two users request two pictures. The map is replaced before the
    // request, and the callback fills it and then shows the reviews.
    public void loadPictures(final List<ReviewInfo> reviewsTmp) {
        List<String> recordsPicturesNeeded = new ArrayList<>();

        for (ReviewInfo reviewInfo : reviewsTmp) {
            recordsPicturesNeeded.add(reviewInfo.getUserId());
        }

        Set<String> hs = new HashSet<>(recordsPicturesNeeded);
        recordsPicturesNeeded.clear();
        recordsPicturesNeeded.addAll(hs);

        pictures = new HashMap<>();
        PictureLoader pictureLoader = new PictureLoader();
        pictureLoader.loadPictures(recordsPicturesNeeded, new PictureCallback() {
            @Override
            public void onPicturesLoaded(List<Pair<String, UserPicture>> list) {
                for (Pair<String, UserPicture> item : list) {
                    pictures.put(item.first, item.second);
                }

                showReviews(reviewsTmp);
            }
        });
    }

    @Override
    public void onCarouselItemClick(RelatedTitle relatedItem,
                                    CarouselType type) {

        // Only related-title clicks are logged, but a click on any carousel type opens the title.
        if (type == CarouselType.RELATED_ITEMS) {
            eventTracker.logEvent("EVENT_GO_TO_TITLE_FROM_SIMILAR_TITLES");
        }

        navigator.openPhysicalLevel(relatedItem.getId());
    }

    // Logs the search and has the navigator search searchValue within the given field prefix.
    @Override
    public void onValueSelected(String searchField, String searchValue) {
        eventTracker.logEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
        navigator.search(searchValue, searchField);
    }

    @Override
    public void onReviewSelected(ReviewInfo reviewInfo) {
    }

    @Override
    public void onReviewVoted(ReviewInfo reviewInfo, boolean isVoted) {
    }

    public RatingsSection getFormatsAdapter() {
        if (ratingsSection == null) {
            ratingsSection = new RatingsSection(this);
        }

        return ratingsSection;
    }

    // Hides progress on detailView even when the rate is null, and shows the rate only when one
    // arrived.
    @Override
    public void onRateLoaded(RecordRate rate) {
        if (detailView != null) {
            detailView.hideLoading();
        }

        if (rate != null) {
            showRate(rate);
        }
    }

    // Needs detailView. The flag is switched before the request so that onActionCompleted can word
    // its toast, and no request is sent while no record is loaded.
    public void addFavorite() {

        detailView.showLoading();
        inFavorites = true;

        if (record != null) {
            recordApi.addToFavorites(record.getId(), this);
        }
    }

    @Override
    public void showCopyStatus(String bookId, CopyStatus status) {
        if (detailView != null) {
            detailView.hideLoading();
            detailView.updateStatus(bookId, status.getStatus());
        }
    }

    public void loadCollection(final String seriesId) {

        if (detailView != null) {
            detailView.showLoading();
        }

        recordApi.loadCollection(seriesId, this);
    }

    // Related titles are inserted at position 1 and recommendations at position 0; any other type
    // goes to position 0 with an empty title. An empty list adds nothing, but the carousel loading
    // indicator is hidden in every case.
    @Override
    public void showCarousel(List<RelatedTitle> carouselData, CarouselType carouselType) {

        if (carouselData.size() > 0) {

            int position = 0;
            String title = "";

            switch (carouselType) {
                case RELATED_ITEMS:
                    position = 1;
                    title = context.getString(R.string.CAROUSEL_SIMILAR_TITLES);
                    break;
                case RECOMMENDATIONS:
                    position = 0;
                    title = context.getString(R.string.STRING_RECOMMENDATIONS_FOR_USER);
                    break;
            }

            getCarouselAdapter().addCarousel(
                    new ResultGroup(carouselData, title, carouselType), position);
        }

        hideCarousel();
    }

    // Mirrors addFavorite and also requires the record id to be non-null before the request is
    // sent.
    public void removeFavorite() {

        detailView.showLoading();
        inFavorites = false;

        if (record != null && record.getId() != null) {
            recordApi.removeFromFavorites(record.getId(), this);
        }
    }

    // Serials download a specific issue and need the record's issue id; without one, the loading
    // indicator is hidden and nothing is sent. Other titles download with referrer as the issue.
    public void downloadResource() {
        if (detailView != null) {
            detailView.showLoading();
        }

        if (record.isSerial()) {
            if (record.getIssueId() != null) {
                recordApi.downloadIssue(record.getId(), record.getIssueId(), this);
            } else {
                detailView.hideLoading();
            }
        } else {
            recordApi.download(record.getId(), referrer, this);
        }
    }

    // Hides progress on both views, sets the ON_LOAN state and has the navigator refresh loans.
    // Called once a borrowing succeeded.
    @Override
    public void onLoanCompleted() {
        if (detailView != null) {
            detailView.hideLoading();
        }

        if (detailView != null) {
            detailView.showActionButton(ButtonType.ON_LOAN.getValue());
        }

        if (loadingView != null) {
            loadingView.hideProgress();
        }

        navigator.refreshLoans();
    }

    // Only free-download titles proceed. On mobile data the view asks for confirmation first, and
    // otherwise confirmDownload runs at once.
    public void download() {
        if (record != null) {
            if (record.isFreeDownload()) {
                if (ConnectionUtils.isMobileData(context)) {
                    detailView.confirmDownloadOnMobileData();
                } else {
                    confirmDownload();
                }
            } else {
                detailView.showFreeDownloadNotCompatible();
            }
        }
    }

    @Override
    public void onExternalLinkError() {
        detailView.hideLoading();
        detailView.showMessage(context.getString(R.string.ERROR_EXTERNAL_LINK));
    }

    // Stores the subjects for getGalleryImages and passes the same list to the gallery adapter
    // before showing the section.
    @Override
    public void showCoverImages(List<SubjectItem> subjects) {
        this.subjects = subjects;
        getHorizontalAdapter().setImages(this.subjects);
        detailView.showSubjects();
    }

    // When id is null, referrer is used; the record's issue id is sent as well.
    public void openCatalogue(String id) {
        if (detailView != null) {
            detailView.showLoading();
        }

        recordApi.openRecordLink(record.getId(), id == null ? referrer : id, record.getIssueId(), this);
    }

    // Passes the four has* flags to detailView in one call, so a section's state changes only when
    // this runs.
    private void updateSectionVisibility() {

        if (detailView != null) {
            detailView.setActionsVisibility(hasMetadata,
                    hasCopies, hasLists, hasExperiences);
        }
    }

    public void openSeries(String id) {
        if (detailView != null) {
            detailView.showLoading();
        }

        recordApi.openSeries(record, id == null ? referrer : id, this);
    }

    /** A periodical with RSS items shows its latest ones, with their count. */
    @Override
    public void onRssItemsLoaded(RecordsRssResponse items) {
        if (detailView != null && record != null && !items.getItems().isEmpty()) {
            // The count shown is the server's total when it is present, and otherwise the number
            // of items received: five items with no total show 5.
            detailView.showRssNumbers(mappers.ModelMappersKt.toRssNumbers(record, items), items.getItemsTotal() != null ? items.getItemsTotal() : items.getItems().size());
        }
    }

    // Tags each review with the current record's id and loads the reviewers' pictures before
    // anything is shown.
    @Override
    public void onReviewsLoaded(List<ReviewItem> reviewsTmp) {
        List<ReviewInfo> reviews = new ArrayList<>();
        for (ReviewItem reviewItem : reviewsTmp) {
            reviews.add(new ReviewInfo(reviewItem, record.getId()));
        }

        loadPictures(reviews);
    }

    @Override
    public void showPreview(String link) {
        if (detailView != null) {
            detailView.hideLoading();
        }
        if (link != null && !link.isEmpty()) {
            // Web and streaming formats open in the internal browser unless the format opens
            // externally; every other format goes to the external browser. A null or empty link
            // only hides the loading indicator.
            if (record.getFormat() != null && (record.getFormat().isWeb() || record.getFormat().isStreaming())) {
                if (record.getFormat().opensExternally()) {
                    new OpenExternalBrowserIntent(link).open();
                } else {
                    detailView.openInternalBrowser(link);
                }
            } else {
                new OpenExternalBrowserIntent(link).open();
            }
        }
    }

    public void openSearchResult(String opacRecordId) {
        if (detailView != null) {
            detailView.showLoading();
        }

        // Opens a search result by its catalogue id with no issue or edition.
        recordApi.openRecordLink(opacRecordId, null, null, this);
    }

    @Override
    public void onActionCompleted(RecordAction action) {
        if (detailView != null) {
            detailView.hideLoading();
        }

        if (loadingView != null) {
            loadingView.hideProgress();
        }

        // Favorite replies show a toast worded by inFavorites and refresh the lists. A cancelled
        // hold on an external record is processed on the server, while an internal one returns to
        // the HOLD button. A hold ready for checkout goes to checkout.
        if (action == RecordAction.FAVORITE) {

            if (detailView != null) {

                if (context != null) {
                    Toast.makeText(context, inFavorites ?
                            R.string.LISTS_TOAST_ADD_TO_LIST :
                            R.string.LISTS_TOAST_REMOVE_FROM_LIST, Toast.LENGTH_LONG).show();
                }

                detailView.setLoading(inFavorites);
                detailView.refreshLists();
            }
        } else if (action == RecordAction.CANCEL_HOLD) {
            if (record.isExternalRecord()) {
                if (detailView != null) {
                    detailView.showLoading();
                }

                recordApi.processHold(record.getId(), this);
            } else {
                setButtonState(ButtonType.HOLD.getValue());
            }
        } else if (action == RecordAction.CHECKOUT_HOLD) {
            checkout();
        }
    }

    // An internal record shows ALREADY_HOLD when detailView exists, and an external one has its
    // hold processed on the server. The navigator refreshes the holds in every case.
    public void checkout() {

        if (detailView != null && !record.isExternalRecord()) {
            detailView.showActionButton(ButtonType.ALREADY_HOLD.getValue());
        } else if (record.isExternalRecord()) {
            recordApi.processHold(record.getId(), this);
        }

        navigator.refreshHolds();
    }

    // A null message becomes the generic error. Preview errors go to detailView and return before
    // the navigator or section update. Otherwise no connectivity and host-resolution failures show
    // fixed messages, and carousel errors are never passed to the navigator but hide the carousel
    // loading.
    @Override
    public void showError(String errorMessage, RecordAction action) {

        if (errorMessage == null) {
            errorMessage = context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR);
        }

        if (detailView != null) {
            detailView.hideLoading();
        }

        if (loadingView != null) {
            loadingView.hideProgress();
        }

        if (detailView != null && action == RecordAction.PREVIEW) {
            detailView.onPreviewError(errorMessage);
            return;
        }

        if (!ConnectionUtils.isConnected()) {
            navigator.showError(context.getString(
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), false);
        } else if (errorMessage.contains("Unable to resolve host")) {
            navigator.showError(context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR),
                    false);
        } else if (action != RecordAction.CAROUSEL) {
            // The second argument is true when the detail view is on screen or the message
            // contains the resource-unavailable text.
            navigator.showError(errorMessage,
                    (detailView != null && detailView.isDisplayed()) ||
                            errorMessage.contains(context
                                    .getString(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }

        if (action == RecordAction.CAROUSEL) {
            hideCarousel();
        }

        updateSectionVisibility();
    }

    private void openExperience(RecordExperience recordExperience) {
        navigator.openPhysicalLevel(recordExperience.getRecordId());
    }

    // Needs learningApi and a loaded record. On success the experience opens with the token, the
    // cover and whether the format is physical; on failure the navigator shows the learning error.
    public void openLearningExperience(final String experienceId) {

        eventTracker.logEvent("EVENT_OPEN_LEARNING_EXPERIENCE");

        learningApi.requestToken(experienceId, new ValueCallback2() {
            @Override
            public void onSuccess(String token) {

                detailView.hideLoading();

                boolean opac = record.getFormat() != null && record.getFormat().isPhysical();
                navigator.openLearningExperience(experienceId, token, record.getCoverUrl(), opac);
            }

            @Override
            public void onError() {
                navigator.showLearningError();
            }
        });
    }

    public void openAllComments() {
        eventTracker.logEvent("EVENT_SEE_ALL_COMMENTS_CAROUSEL");
        detailView.openReviews();
    }

    // Runs the record use case with two Kotlin lambdas, sending success and failure to the
    // handlers below, which both return Unit as those lambdas require.
    public void requestResource(String id, Boolean connected, ResourceOpenCallback callback) {
        resourceService.getValue().invoke(id, connected,
                it -> onOpenResourceResult(callback, it), it -> onOpenResourceError(callback, it));
    }

    private Unit onOpenResourceResult(ResourceOpenCallback callback, LoanRecord streamingUrl) {
        if (detailView != null) {
            detailView.hideLoading();
        }

        // A null loan is reported as an error whose wording depends on whether the device is
        // connected.
        if (streamingUrl != null) {
            callback.onLoanReady(streamingUrl);
        } else {
            callback.onError(context
                    .getString(ConnectionUtils.isConnected() ?
                            R.string.STRING_INTENT_ERROR_OPEN_RESOURCE :
                            R.string.ERROR_NO_INTERNET_NO_STREAMING));
        }

        return Unit.INSTANCE;
    }

    private Unit onOpenResourceError(ResourceOpenCallback callback, OpenRecordError it) {

        if (detailView != null) {
            detailView.hideLoading();
        }

        // LoadingState becomes a mobile-data warning and IdleState the no-internet message; other
        // states, and a null error with a connection, give the generic open error.
        if (it != null) {
            if (it.getState() instanceof StreamState.LoadingState) {
                callback.onMobileDataWarning();
            } else if (it.getState() instanceof StreamState.IdleState) {
                callback.onError(context.getString(R.string.ERROR_NO_INTERNET_NO_STREAMING));
            } else {
                callback.onError(context.getString(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
            }
        } else {
            callback.onError(context
                    .getString(!ConnectionUtils.isConnected() ?
                            R.string.ERROR_NO_INTERNET_NO_STREAMING :
                            R.string.STRING_INTENT_ERROR_OPEN_RESOURCE));
        }

        return Unit.INSTANCE;
    }

    // Follows or unfollows depending on the record's current flag. The flag is changed only after
    // the server confirms, so a failed request leaves the record unchanged and shows the follow
    // error.
    public void unfollowAuthor() {

        if (record.isFollowingAuthor()) {
            eventTracker.logEvent("EVENT_UNFOLLOW_AUTHOR");

            recordApi.unfollowAuthor(userSession.getUserId(),
                    record.getAuthor(), new UnfollowCallback() {
                        @Override
                        public void onSuccess(AuthorProfile responseData) {
                            detailView.setFollowingAuthor(false);
                            detailView.onAuthorUnfollowed(responseData);
                            record.setFollowingAuthor(false);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            detailView.showFollowError();
                        }
                    });
        } else {
            eventTracker.logEvent("EVENT_FOLLOW_AUTHOR");

            recordApi.followAuthor(userSession.getUserId(),
                    record.getAuthor(), new FollowCallback() {
                        @Override
                        public void onSuccess(AuthorProfile responseData) {
                            detailView.setFollowingAuthor(true);
                            detailView.onAuthorFollowed(responseData);
                            record.setFollowingAuthor(true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            detailView.showFollowError();
                        }
                    });
        }
    }

    @Override
    public void showAvailability(AvailabilityInfo availability) {

        // Availability is shown only on detailView, and loadingView only has its progress hidden.
        if (detailView != null) {
            detailView.hideLoading();

            if (availability != null) {
                detailView.showAvailability(availability);
            }
        }

        if (loadingView != null) {
            loadingView.hideProgress();
        }
    }

    // Uses the same error routing as showError, but always starts from the cancel-hold
    // message.
    @Override
    public void onCancelHoldError() {
        String errorMessage = context.getString(R.string.ERROR_CANCEL_HOLD);

        if (detailView != null) {
            detailView.hideLoading();
        }

        if (loadingView != null) {
            loadingView.hideProgress();
        }

        if (!ConnectionUtils.isConnected()) {
            navigator.showError(context.getString(
                    R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY),
                    false);
        } else if (errorMessage.contains("Unable to resolve host")) {
            navigator.showError(context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR), false);
        } else {
            navigator.showError(errorMessage, (detailView != null && detailView.isDisplayed()) ||
                    errorMessage.contains(
                            context.getString(R.string.STRING_WIDGENT_RESOURCE_NO_AVAILABLE)));
        }

        updateSectionVisibility();
    }

    @Override
    public void showLoadError() {

        // Closes the screen only when no record was loaded; a failure after a title is shown
        // leaves it open.
        if (record == null && navigator != null) {
            detailView.hideLoading();
            navigator.closeRecord();
        }

    }

    // Ignores a null reply. For a valid one it replaces record and then, in order, binds the
    // fields, checks favorites, and requests the cover, carousels, RSS items for periodicals, and
    // comments when ratings are on. It then builds metadata, lists and experiences and updates
    // section visibility.
    @Override
    public void onRecordLoaded(RecordDetail eResource) {

        if (eResource != null) {
            detailView.hideLoading();

            // An issue with a parent shows a header that links to that parent; an issue without
            // one shows a plain record header.
            if (eResource.isIssue()) {
                if (eResource.getParentRecord() != null) {
                    detailView.showIssueHeader(ModelMappersKt.toRecordCard(eResource),
                            eResource.getParentRecord().getId());
                } else {
                    detailView.showRecordHeader(ModelMappersKt.toRecordListItem(eResource));
                }
            }

            record = new Record(eResource);

            bindRecord(record);
            checkFavoriteState(record.getId());
            detailView.setPreviewVisible(eResource.getHasPreview());
            detailView.showActions();
            loadCover(record.getId());
            recordApi.loadCarousels(record.getId(), this);
            if (record.getFormat().isPeriodical()) {
                recordApi.loadRssItems(record.getId(), this);
            }
            if (record.getRatingsEnabled()) {
                detailView.showRatingsSection();
                openComments();
            }
            getInfoAdapter().setItems(buildMetadata(record));

            // A copy of the record's lists, so adding the simultaneous-use label does not change
            // the record.
            List<String> lists = new ArrayList<>(record.getLists());
            List<RecordExperience> experiences =
                    record.getExperiences() != null ? record.getExperiences() : new ArrayList<>();

            // Either the primitive flag or the non-null boxed flag marks the title for
            // simultaneous use.
            boolean isReserve = eResource.isSimultaneousUse() ||
                    (eResource.getSimultaneousUse() != null && eResource.getSimultaneousUse());

            // The simultaneous-use label is added only when the boolean resource does not hide it.
            if (isReserve && !context
                    .getResources().getBoolean(R.bool.hiddenSimultaneousUse)) {
                lists.add(context.getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE));
            }

            hasLists = lists.size() > 0;
            hasExperiences = experiences.size() > 0;

            getFormatsAdapter().setItems(lists);
            getLearningExperienceAdapter().setExperiences(experiences);

            updateSectionVisibility();

            if (loadingView != null) {
                loadingView.hideProgress();
            }

            detailView.setFollowingAuthor(eResource.isFollowingAuthor());
        }
    }

    // Ignores a null reply or one without an id, and otherwise requires record to be set. It
    // copies the counters, loan types and dates into the record and rebuilds the copy rows, which
    // also resets the action button. The issue calendar is filled only on the first reply that has
    // dates.
    @Override
    public void showRecordInfo(RecordDetailsInfo eResourceDetails, boolean hasPreferences) {

        if (eResourceDetails != null && eResourceDetails.getId() != null) {
            record.setTotalCopies(eResourceDetails.getTotalCopies());
            record.setVisitsCount(eResourceDetails.getVisitsCount());
            record.setCheckoutsCount(eResourceDetails.getCheckoutsCount());
            record.setAvailableCopies(eResourceDetails.getAvailableCopies());
            record.setLoanTypes(eResourceDetails.getLoanTypes());
            record.setAvailabilityDates(eResourceDetails.getAvailabilityDates());
            record.setHoldsCount(eResourceDetails.getHoldsCount());
            record.setWaitDays(eResourceDetails.getWaitDays());

            if (getCopiesAdapter() != null) {
                getCopiesAdapter().setItems(buildCopyInfo(record, hasPreferences));
            }

            if (getMagazineAdapter(paginationSource) != null
                    && !calendarLoaded && eResourceDetails.getAvailabilityDates() != null) {
                // buildDateItems sorts the reply's own date list in place before it is turned into
                // calendar items.
                getMagazineAdapter(paginationSource).setDates(buildDateItems(eResourceDetails.getAvailabilityDates()));
                calendarLoaded = true;
            }


            if (loadingView != null) {
                loadingView.refreshContent();
            }

            updateSectionVisibility();
        }
    }
}
