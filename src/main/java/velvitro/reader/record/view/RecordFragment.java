package velvitro.reader.record.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import analytics.Analytics;
import app.authors.AuthorProfile;
import app.dialog.BaseFragment;
import download.DownloadHandler;
import es.velvitro.secdigilib.R;
import io.AvailabilityInfo;
import kotlin.Pair;
import org.koin.java.KoinJavaComponent;
import recorddetail.FascicleListFragment;
import recorddetail.FascicleTableFragment;
import recorddetail.PhysicalTableFragment;
import recorddetail.RecordAvailabilityFragment;
import recorddetail.RecordContainerView;
import recorddetail.RecordView;
import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.main.MainActivity;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;
import velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity;

/**
 * Host of a title's detail (the title-detail screens go in its view), opened by id or with the
 * title already loaded. It shows RecordDetailFragment and does what the detail asks of its host:
 * searches, addresses, errors and the bookshelf; its issues and reviews; a physical title's copies,
 * its issues by year and its lower levels. The host's parts of the other sections' screens, which
 * the app lacks, do nothing.
 */
public class RecordFragment extends BaseFragment implements RecordContainerView {

    /** The screen that can switch to the bookshelf once a title is borrowed. */
    public interface BookshelfRequester {
        void requestBookshelfTab();
    }

    /**
     * registerVisit: where the view of the title is registered as made from; byUser: opened by
     * the user rather than by a link.
     */
    @NonNull
    public static RecordFragment newInstance(@Nullable Parcelable record, @NonNull String recordId,
            @NonNull String registerVisit, boolean autoOpen, boolean byUser) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundle_record", record);
        arguments.putString("bundle_record_id", recordId);
        arguments.putString("bundle_register_visit", registerVisit);
        arguments.putBoolean("bundle_auto_open", autoOpen);
        arguments.putBoolean("bundle_by_user", byUser);
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The detail under a toolbar, the screen's action bar that holds the detail's menu. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.toolbar_layout, column, true);
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(R.id.record_container);
        column.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return column;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(view.findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.record_container, RecordDetailFragment.newInstance()).commitNow();
            // a title opened on the main screen counts towards its prompts (rate, recommend the app)
            if (requireActivity() instanceof MainActivity && getArguments() != null && getArguments().getString("bundle_record_id") != null) {
                ((MainActivity) requireActivity()).openRecord(getArguments().getString("bundle_record_id"));
            }
        }
    }

    private Record record;

    @Override
    public Record getRecord() {
        return record;
    }

    @Override
    public void setRecord(Record record) {
        this.record = record;
        // the free edition that the detail made of the title: its file, downloaded and opened
        new DownloadHandler((AppCompatActivity) requireActivity(), KoinJavaComponent.get(Analytics.class)).startFree(record);
    }

    @Override
    public void showRecord(Record record) {
        this.record = record;
    }

    @Override
    public void clearRecord() {
        record = null;
    }

    @Override
    public void closeRecord() {
        // A load that fails after back has closed the screen finds it gone already.
        if (isAdded()) {
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * The search screen takes the value's words (q) for allfields_txt:, searched in every field,
     * else the value under its field's key (the field without its colon).
     */
    @Override
    public void search(String value, String field) {
        String key = field.equals("allfields_txt:") ? "q" : Uri.encode(field.replace(":", ""));
        NavHostFragment.findNavController(this).navigate(R.id.action_global_search_nav_graph,
                BundleKt.bundleOf(new Pair<>("search_params", key + "=" + Uri.encode(value.replace("\"", "")))));
    }

    @Override
    public void showError(String message, boolean retry) {
        showErrorMessage(message, null);
    }

    @Override
    public void showError() {
        showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void showLearningError() {
        showError();
    }

    @Override
    public void showInvalidUrl() {
        showError();
    }

    @Override
    public void openUrl(String url) {
        new OpenExternalBrowserIntent(url).open();
    }

    @Override
    public void openResource(String link) {
        openUrl(link);
    }

    @Override
    public void showAccessLink(String accessTitle, String finalLink) {
        openUrl(finalLink);
    }

    @Override
    public void openWebContent(String url, String displayUrl, String title, boolean offlineProtected) {
        openUrl(displayUrl);
    }

    /** The patron's holds are on the bookshelf. */
    @Override
    public void openAlreadyHold() {
        if (getActivity() instanceof BookshelfRequester) {
            ((BookshelfRequester) getActivity()).requestBookshelfTab();
        }
    }

    @Override
    public void openPhysicalLevel(String levelKey) {
        NavHostFragment.findNavController(this).navigate(R.id.action_global_record_nav_graph,
                BundleKt.bundleOf(new Pair<>("bundle_record_id", levelKey)));
    }

    /** The lists' followed authors (Following, Authors) fetch them when they are shown. */
    @Override
    public void addFollowedAuthor(AuthorProfile author) {
    }

    /** The lists' followed authors (Following, Authors) fetch them when they are shown. */
    @Override
    public void removeFollowedAuthor(AuthorProfile author) {
    }

    @Override
    public void showAuthor(AuthorProfile authorProfile) {
    }

    @Override
    public void showAuthorDetails(AuthorProfile author) {
    }

    @Override
    public void showReviewItems(List<ReviewInfo> reviews) {
    }

    /** The title's reviews, over its detail (back returns to it). */
    @Override
    public void showReviewList(List<ReviewInfo> reviews) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.record_container, RecordReviewsFragment.newInstance(
                        ((RecordDetailFragment) getChildFragmentManager().findFragmentById(R.id.record_container)).getRecord(), reviews))
                .addToBackStack(null).commit();
    }

    /** The detail keeps the reviews it hands to showReviewList. */
    @Override
    public void onReviewsLoaded(List<ReviewInfo> reviews) {
    }

    /** Shows the screen over the title's detail (back returns to it), its view made at once. */
    private void showOverDetail(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.record_container, fragment).addToBackStack(null).commit();
        getChildFragmentManager().executePendingTransactions();
    }

    /** The periodical's issues by year. */
    @Override
    public void showFascicles(List<AvailabilityInfo.FascicleRow> fascicles) {
        FascicleTableFragment fragment = FascicleTableFragment.newInstance();
        showOverDetail(fragment);
        fragment.showFascicleTable(fascicles);
    }

    /** The titles at the level below the title. */
    @Override
    public void showFascicleItems(List<AvailabilityInfo.Descendant> fascicles) {
        FascicleListFragment fragment = FascicleListFragment.newInstance();
        showOverDetail(fragment);
        fragment.showFascicleList(fascicles);
    }

    @Override
    public void showHoldInfo(String title, String date, String holdsCount, boolean onHold) {
    }

    @Override
    public void setHoldStatus(String i, boolean onHold) {
    }

    /** All the title's copies. */
    @Override
    public void showPhysicalFrame(List<AvailabilityInfo.CommentItem> physicalComments, RecordView recordView) {
        PhysicalTableFragment fragment = PhysicalTableFragment.newInstance();
        showOverDetail(fragment);
        fragment.showPhysicalFrame(physicalComments, recordView);
    }

    @Override
    public void hideContent() {
    }

    /**
     * The RSS issue loaded (of the periodical title): the detail shows it among the periodical's
     * issues it was opened with.
     */
    @Override
    public void showRecordAdapter(String title, RecordAdapterModel recordAdapterModel) {
        if (getArguments() != null && getArguments().containsKey("bundle_record_rss_child")) {
            ((RecordDetailFragment) getChildFragmentManager().findFragmentById(R.id.record_container)).showAdapterModel(recordAdapterModel);
        }
    }

    @Override
    public void showRssInfo(RecordRssUI magazine) {
    }

    @Override
    public void showRecordDetails() {
    }

    @Override
    public void hideLoading() {
    }

    /** The related item chosen among the title's: the title its id names. */
    @Override
    public void showCommentItem(AvailabilityInfo.CommentItem commentItem) {
        openPhysicalLevel(commentItem.getId());
    }

    /** The loans were fetched again with the borrowing. */
    @Override
    public void refreshLoans() {
    }

    /** The bookshelf fetches the holds when it shows them. */
    @Override
    public void refreshHolds() {
    }

    /** Its only caller, RecordPresenter.openLearningExperience, has none: an experience tapped opens its title. */
    @Override
    public void openLearningExperience(String experienceId, String token, String coverUrl, boolean opac) {
    }

    /** The title's issues by date, over its detail (back returns to it). */
    @Override
    public void openIssues(Record record) {
        this.record = record;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.record_container, RecordAvailabilityFragment.newInstance()).addToBackStack(null).commit();
    }

    @Override
    public void openRelated(List<AvailabilityInfo.CommentItem> relatedItems, RecordView recordView) {
        showPhysicalFrame(relatedItems, recordView);
    }

    @Override
    public void openSections(List<AvailabilityInfo.FascicleRow> sections) {
        showFascicles(sections);
    }

    @Override
    public void openCategories(List<AvailabilityInfo.Descendant> categories) {
        showFascicleItems(categories);
    }

    @Override
    public void openRssNumbers(String thumbnailUrl, RecordAdapterModel model) {
        // The issue chosen comes back to MainActivity (request 17), which opens its title.
        requireActivity().startActivityForResult(new Intent(requireContext(), RecordRssDetailActivity.class)
                .putExtra(RecordRssDetailActivity.ARG_RECORD, model)
                .putExtra(RecordRssDetailActivity.ARG_RECORD_COVER, thumbnailUrl), 17);
    }

    /** A link of the description: the title its last number names. */
    @Override
    public void openTopicById(String topicId) {
        openPhysicalLevel(topicId);
    }

    /** The issue tapped among the periodical's: its title, as one chosen among all of them opens. */
    @Override
    public void openRssItem(RecordRssUI item) {
        Bundle arguments = BundleKt.bundleOf(new Pair<>("bundle_record_id", item.getRecordId()), new Pair<>("bundle_record_rss", item));
        arguments.putParcelableArray("bundle_record_rss_child", item.getChildren().toArray(new Parcelable[0]));
        NavHostFragment.findNavController(this).navigate(R.id.action_global_record_nav_graph, arguments);
    }
}
