/*
 * Screen where the user rates a record and can write a review, then finishes with a result for the
 * caller. onCreate takes the record from the launching intent, hands it to a ReviewPresenter and
 * wires up the rating bar, the text field and the save and close buttons. Submitting passes the
 * star count and the text to the presenter, which answers through the ReviewView callbacks. A
 * rating, a vote or an accepted pending-approval notice finishes with RESULT_OK, while a generic
 * error shows one dialog. The delete, list, already-voted, own-comment and showMessage callbacks
 * do nothing here.
 */
package velvitro.reader.review.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import es.velvitro.secdigilib.R;

import app.dialog.BaseActivity;

import dialogs.AlertDialogs;

import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import locator.ServiceLocator;

import presenter.ReviewPresenter;

import kotlin.Unit;

import ui.ReviewView;

import app.databinding.RatingsBinding;

import analytics.Analytics;

public class AddReviewActivity extends BaseActivity implements ReviewView {

    private ReviewPresenter presenter;
    private RatingsBinding binding;
    private final String TAG = AddReviewActivity.class.getSimpleName();
    /**
     * Null until onRated runs; while it is null, the result intent carries no rating extra.
     */
    private RecordRate rate;
    private boolean hasRating = false;
    /**
     * Never reset, so at most one generic error dialog appears per activity instance.
     */
    private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RatingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideHomeButton();

        // Setting view
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The caller must put the record under this key; otherwise the presenter receives null.
        Record record = getIntent().getParcelableExtra("RECORD_REVIEW");
        presenter = new ReviewPresenter(this, record, this);
        setupListeners();
    }

    private void setupListeners() {

        binding.rating.setOnRatingBarChangeListener(this::onRatingChanged);

        binding.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save turns fully opaque when the text is non-empty and not exactly one space, or
                // when at least one whole star is set. For example, the text " " with 0 stars dims
                // it to 0.12 alpha. Only the alpha changes; the click listener stays active either
                // way.
                if ((s.length() > 0 && !" ".contentEquals(s)) || (int)binding.rating.getRating() > 0) {
                    binding.btnSave.setAlpha(1);
                }
                else {
                    binding.btnSave.setAlpha((float) 0.12);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.btnSave.setOnClickListener(this::onSubmitClicked);
        binding.imageClose.setOnClickListener(this::onCancelClicked);
    }

    private void onRatingChanged(RatingBar view, float rating, boolean fromUser) {
        // Changes made in code are ignored, and lowering the rating does not dim the button again
        // here.
        if(fromUser) {
            binding.btnSave.setAlpha(1);
        }
    }

    private void onSubmitClicked(View view) {
        submitReview();
    }

    private void onCancelClicked(View view) {
        cancelReview();
    }

    @Override
    public void showLoading() {
        // View.post moves the visibility change to the main thread, so callbacks may call this
        // from any thread.
        binding.loadingView.post(this::showProgressBar);
    }

    @Override
    public void hideLoading() {
        if (binding.loadingView != null) {
            binding.loadingView.post(this::hideProgressBar);
        }
    }

    @Override
    public void onGenericError() {
        // The spinner is hidden on every error, even when the dialog is suppressed.
        hideLoading();
        if (!errorShown) {
            errorShown = true;
            showErrorDialog(getString(R.string.REUSABLE_KEY_GENERIC_ERROR));
        }
    }
    @Override
    public void onDeleteError() {
        // Not applicable in this Activity
    }

    @Override
    public void onPendingApproval() {
        hideLoading();
        runOnUiThread(this::showPendingApproval);
    }

    @Override
    public void onDeleteRequested(ReviewInfo reviewInfo) {
        // Not applicable in this Activity
    }

    @Override
    public void onReviewsLoaded(List<ReviewInfo> reviews) {
        // Not applicable in this Activity
    }

    @Override
    public void onVoteSuccess(ReviewInfo reviewInfo) {
        // This result intent has no extras, unlike the one built in finishWithRate.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAlreadyVoted() {
        // Not applicable in this Activity
    }

    @Override
    public void onRated(RecordRate rate) {
        // Stored before finishing so that finishWithRate can attach it to the result.
        this.rate = rate;
        finishWithRate();
    }

    @Override
    public void onOwnCommentVote() {
        // Not applicable in this Activity
    }

    @Override
    public void showMessage(String message, boolean success) {
        // Not applicable in this Activity
    }

    public void cancelReview() {
        Analytics analytics = ServiceLocator.get(Analytics.class);
        // No result is set before finishing, so the caller gets the default canceled result.
        analytics.trackEvent("EVENT_CANCEL_RATE_AND_REVIEW");
        this.finish();
    }

    public void submitReview() {
        hasRating = false;
        // The float rating is truncated: 3.5 stars becomes 3, and 0.5 becomes 0.
        int rate = (int) binding.rating.getRating();

        if(rate > 0){
            hasRating = true;
        }

        String comments = binding.etComment.getText().toString();

        // Any text needs the terms box ticked, but an empty comment skips that check, so a rating
        // alone, or even zero stars with no text, goes straight to the presenter. For example,
        // "Nice" with the box unticked shows the acceptance alert and sends nothing.
        if (comments.isEmpty() || binding.cbTerms.isChecked()) {
            presenter.sendReview(rate, comments);
        }
        else {
            AlertDialogs.show(
                    AddReviewActivity.this,
                    true,
                    getString(R.string.ALERT_TITLE_ERROR),
                    getString(R.string.COMMENTS_ACCEPTANCE_ALERT),
                    getString(R.string.REUSABLE_KEY_ACCEPT),
                    null, null, null);
        }
    }

    private void showPendingApproval() {
        // The activity finishes only when the user accepts, through finishOnAccept.
        AlertDialogs.show(this,
                true,
                getString(R.string.ALERT_TITLE_ATTENTION),
                getString(R.string.COMMENTS_PENDING_APPROVAL),
                getString(R.string.REUSABLE_KEY_ACCEPT),
                null, this::finishOnAccept, null);
    }

    /**
     * The dialog helper takes a Kotlin function that returns Unit, so this returns Unit.INSTANCE
     * after finishing.
     */
    private Unit finishOnAccept() {
        finishWithRate();
        return Unit.INSTANCE;
    }

    private void finishWithRate() {
        Intent intent = new Intent();
        if(rate != null){
            // Added only when a rating has arrived, so the caller must handle its absence.
            intent.putExtra("value_record_rate", rate);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showProgressBar() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }
    private void hideProgressBar() {
        binding.loadingView.setVisibility(View.GONE);
    }
}
