/*
 * Shows a record's reviews in a list and relays the user's actions on them to a ReviewPresenter,
 * which reports back through the ReviewView methods implemented here. The record and the starting
 * reviews travel in the fragment arguments built by newInstance. onCreateView reads them back and
 * creates the presenter, and onViewCreated then hands the reviews to the presenter and sets the
 * list's layout manager. Callbacks that touch views go through runOnUiThread or View.post, so they
 * can arrive from a background thread. Delete failures and messages are also passed to an optional
 * ReviewsListener set with setListener.
 */
package velvitro.reader.record.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import layoutmanager.WrapLinearLayoutManager;

import app.dialog.BaseFragment;

import presenter.ReviewPresenter;

import ui.ReviewView;

import review.AddReviewDialog;

import app.databinding.RecordReviewsBinding;

public class RecordReviewsFragment extends BaseFragment implements ReviewView {

    private RecordReviewsBinding binding;
    private ReviewPresenter presenter;
    private Record record;
    private List<ReviewInfo> reviews = new ArrayList<>();
    private ReviewsListener listener;

    /**
     * Packs the record and a copy of the reviews into the arguments bundle, which the system keeps
     * and restores with the fragment. onCreateView reads both keys back, so the key strings here
     * and there must match.
     */
    public static RecordReviewsFragment newInstance(Record record, List<ReviewInfo> reviews) {
        final Bundle args = new Bundle();
        args.putParcelable("KEY_RECORD", record);
        args.putParcelableArrayList("REVIEW_LIST", new ArrayList<>(reviews));

        RecordReviewsFragment fragment = new RecordReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items added by the host or other fragments, so the review screen shows none.
        // This callback runs only because onCreateView calls setHasOptionsMenu(true).
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = RecordReviewsBinding.inflate(inflater, container, false);

        // Setting up the title and options menu
        setToolbarTitle(getString(R.string.REUSABLE_KEY_REVIEWS));
        setHasOptionsMenu(true);

        // Getting record and reviews
        record = getArguments().getParcelable("KEY_RECORD");
        // The list read back here is the copy made in newInstance. It reaches the presenter only
        // later, in setupRecyclerView.
        reviews = getArguments().getParcelableArrayList("REVIEW_LIST");

        // Initializing view
        binding.emptyView.emptyText.setText(R.string.COMMENTS_NO_REVIEWS);

        // Setting up the presenter
        presenter = new ReviewPresenter(this, record, getContext());
        // The spinner stays visible until showReviews, onPendingApproval, showDeleteError or
        // onCommentDeleted calls hideLoading; onGenericError leaves it shown.
        showLoading();

        // Setting listener for add button
        binding.addReviewButton.setOnClickListener(this::openAddReview);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the presenter and the argument reviews are already set when
        // setupRecyclerView uses them.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        if (binding.reviewsList != null) {
            // The adapter itself is attached to the list only later, in showReviews, once
            // onReviewsLoaded fires.
            presenter.initReviews(reviews, false);
            binding.reviewsList.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.reviewsList.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        // View.post queues the change on the main thread, so the presenter may call this from any
        // thread.
        binding.progressBar.post(this::showProgressBar);
    }

    @Override
    public void hideLoading() {
        if (binding.progressBar != null) {
            binding.progressBar.post(this::hideProgressBar);
        }
    }

    @Override
    public void onGenericError() {
        showError(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    @Override
    public void onDeleteError() {
        // The dialog work goes to the UI thread, while the listener is called on the caller's
        // thread.
        runOnUiThread(this::showDeleteError);
        if (listener != null) listener.onError();
    }

    @Override
    public void onPendingApproval() {
        hideLoading();
        runOnUiThread(this::showPendingApproval);
    }

    @Override
    public void onDeleteRequested(ReviewInfo reviewInfo) {
        // Asks for confirmation first. Only the delete button sends the request through
        // deleteReview; cancelling runs the empty onCancelDelete and leaves the list untouched.
        showConfirmation(
                R.string.ALERT_TITLE_ATTENTION,
                R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, () -> deleteReview(reviewInfo),
                R.string.REUSABLE_KEY_CANCEL, this::onCancelDelete
        );
    }

    @Override
    public void onReviewsLoaded(List<ReviewInfo> reviews) {
        // Only this path attaches the presenter's adapter to the list, so rows appear after the
        // first onReviewsLoaded.
        runOnUiThread(() -> showReviews(reviews));
    }

    @Override
    public void onVoteSuccess(ReviewInfo reviewInfo) {
        // The presenter updates the voted item before the snackbar confirms the vote.
        runOnUiThread(() -> submitVoteSuccess(reviewInfo));
    }

    @Override
    public void onAlreadyVoted() {
        runOnUiThread(this::showAlreadyVoted);
    }

    @Override
    public void onOwnCommentVote() {
        runOnUiThread(this::showOwnCommentVote);
    }

    @Override
    public void onRated(RecordRate rate) {
        // Not applicable in this fragment
    }

    /**
     * Lets callers outside the presenter replace the shown list and toggle the empty view to
     * match.
     */
    public void setReviews(List<ReviewInfo> updatedReviews) {
        runOnUiThread(() -> updateEmptyView(updatedReviews));
    }

    @Override
    public void showMessage(String message, boolean success) {
        // Every call hides the spinner and shows the deletion snackbar, whatever the value of
        // success.
        runOnUiThread(this::onCommentDeleted);

        // True shows the empty-state view and false hides it. The message text is not displayed
        // here; it is only passed on to the listener.
        if (success)
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        else
            binding.emptyView.getRoot().setVisibility(View.GONE);

        if (listener != null)
            listener.onMessage(message);
    }

    private void updateEmptyView(List<ReviewInfo> updatedReviews) {
        // For example, an empty list makes the empty view visible and passes no items to the
        // adapter, while three reviews hide it and give the adapter three rows.
        if (updatedReviews.isEmpty()) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        }
        else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
        }
        // Needs the presenter's adapter to exist. The list shows its rows only once showReviews
        // has attached that adapter.
        presenter.getAdapter().setItems(updatedReviews);
    }
    private void showProgressBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    private void showDeleteError() {
        hideLoading();
        showError(R.string.ERROR_COMMENTS_UNSUCCESSFUL_DELETION);
    }

    private void showPendingApproval() {
        showAlert(R.string.ALERT_TITLE_ATTENTION,
                R.string.COMMENTS_PENDING_APPROVAL,
                R.string.REUSABLE_KEY_ACCEPT, this::onPendingDismissed);
    }

    private void showReviews(List<ReviewInfo> reviews) {
        // Showing reviews in recyclerView and updating indicator
        binding.reviewsList.setAdapter(presenter.getAdapter());
        presenter.getAdapter().setItems(reviews);
        hideLoading();
    }

    private void submitVoteSuccess(ReviewInfo reviewInfo) {
        presenter.updateVotedReview(reviewInfo);
        // requireView throws if the fragment has no view, so this must run while the view exists.
        Snackbar.make(requireView(), getString(R.string.COMMENTS_VOTE_SUCCESS),
                Snackbar.LENGTH_LONG).show();
    }

    private void showAlreadyVoted() {
        showAlert(R.string.ALERT_TITLE_ERROR, R.string.COMMENTS_ALREADY_VOTED,
                R.string.REUSABLE_KEY_ACCEPT, this::onAlreadyVotedDismissed);
    }

    private void showOwnCommentVote() {
        showAlert(R.string.ALERT_TITLE_ERROR, R.string.COMMENTS_VOTE_YOUR_COMMENT,
                R.string.REUSABLE_KEY_ACCEPT, this::onOwnVoteDismissed);
    }

    private void deleteReview(ReviewInfo reviewInfo) {
        presenter.deleteReview(reviewInfo);
    }

    private void onCommentDeleted() {
        hideLoading();
        Snackbar.make(requireView(),
                getString(R.string.COMMENTS_SUCCESSFUL_DELETION), Snackbar.LENGTH_LONG).show();
    }

    private void openAddReview(View view) {
        // The dialog gets the current record, so the new review is tied to it.
        AddReviewDialog dialog = new AddReviewDialog(context, record);
        dialog.open();
    }
    /**
     * These four empty methods are the cancel and dismiss actions of the dialogs above, so closing
     * a dialog leaves the screen as it is.
     */
    private void onCancelDelete() {

    }

    private void onPendingDismissed() {

    }

    private void onAlreadyVotedDismissed() {

    }

    private void onOwnVoteDismissed() {

    }

    public void setListener(ReviewsListener listener) {
        this.listener = listener;
    }
    /**
     * Lets a host react to delete failures and to messages passed to showMessage. The fragment
     * calls it only when one has been set.
     */
    interface ReviewsListener {
        void onError();
        void onMessage(String message);
    }
}
