/*
 * Displays one review in a RecyclerView row through a view binding: texts, like and dislike
 * counts, an optional rating bar and an avatar. The approve, reject and options buttons report to
 * a CarouselListener. They identify the review by the ReviewInfo stored as the row's view tag, so
 * whoever binds the row must set that tag first. The avatar has two modes: bindUser shows tinted
 * initials over a transparent circle, and bindImage hides the initials, clears the tint and loads
 * a picture through GlideHelper. Each mode undoes the other's changes, which matters because rows
 * are recycled.
 */
package reviews;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.utils.glide.GlideHelper;

import compat.ContextDrawables;

import carousel.CarouselListener;

import app.common.TextFormatter;

import app.databinding.ReviewItemBinding;

public class ReviewViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is the same object the click lambdas receive as an argument.
     */
    private final CarouselListener listener;

    private final ReviewItemBinding binding;

    public ReviewViewHolder(ReviewItemBinding binding, CarouselListener presenter) {
        super(binding.getRoot());
        this.binding = binding;
        binding.approveButton.setOnClickListener(view -> onApproveClick(presenter, view));
        binding.rejectButton.setOnClickListener(view -> onRejectClick(presenter, view));
        binding.optionsButton.setOnClickListener(view -> onOptionsClick(presenter, view));
        this.listener = presenter;
    }

    private void onApproveClick(CarouselListener listener, View view) {
        // The tag is cast at click time. A row with no tag passes null, and a tag of another type
        // throws ClassCastException.
        listener.onVote((ReviewInfo) itemView.getTag(), true);
    }

    private void onRejectClick(CarouselListener listener, View view) {
        listener.onVote((ReviewInfo) itemView.getTag(), false);
    }

    private void onOptionsClick(CarouselListener listener, View view) {
        listener.onOptionsSelected((ReviewInfo) itemView.getTag());
    }

    /**
     * INVISIBLE keeps the bar's space, so the layout does not shift between rated and unrated
     * reviews.
     */
    public void hideRatingBar() {
        binding.ratingBar.setVisibility(View.INVISIBLE);
    }

    /** Shows the bar again, which a recycled row may have hidden, with the rating. */
    public void setRating(float rating) {
        binding.ratingBar.setVisibility(View.VISIBLE);
        binding.ratingBar.setRating(rating);
    }

    /**
     * INVISIBLE rather than GONE, so neighbouring views keep their positions.
     */
    public void setReportVisible(boolean reportVisible) {
        binding.optionsButton.setVisibility(reportVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * colorCode must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it throws
     * IllegalArgumentException.
     */
    public void bindUser(String colorCode, String extractInitials) {
        binding.avatarImage.setImageDrawable(ContextDrawables.getDrawable(itemView.getContext(), R.drawable.circle_color_transparent));
        binding.avatarImage.setColorFilter(Color.parseColor(colorCode));
        binding.initialsText.setVisibility(View.VISIBLE);
        binding.initialsText.setText(extractInitials);
    }

    public void setReviewTitle(String text) {
        binding.titleText.setText(text);
    }

    public void setAuthor(String author) {
        binding.authorText.setText(author);
    }

    public void setLikesCount(int likesCount) {
        // The count goes through String.valueOf and then TextFormatter, the same path
        // setDislikesCount uses, so both counts read alike.
        binding.likesCountText.setText(TextFormatter.format(String.valueOf(likesCount)));
    }

    public void setComment(String text) {
        binding.commentText.setText(text);
    }

    public void setDislikesCount(int dislikesCount) {
        binding.dislikesCountText.setText(TextFormatter.format(String.valueOf(dislikesCount)));
    }

    public void setDateText(String dateText) {
        binding.dateText.setText(dateText);
    }

    public void bindImage(String url) {
        // Initials and tint left by an earlier bindUser on this recycled row are removed before
        // the image loads.
        binding.initialsText.setVisibility(View.GONE);
        binding.avatarImage.clearColorFilter();
        GlideHelper.getInstance().load(url, binding.avatarImage);
    }
}
