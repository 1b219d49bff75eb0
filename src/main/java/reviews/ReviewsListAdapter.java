/*
 * Shows a list of reviews that setItems replaces as a whole, each row bound into a
 * ReviewViewHolder that shares the one listener given at construction. For each review, binding
 * decides whether the rating bar is shown, and whether the author is drawn from a picture URL or
 * as up to two initials on a colour, with a grey fallback when the review gives no colour.
 */
package reviews;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.databinding.ReviewItemBinding;
import carousel.CarouselListener;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * Every review of a title, each with its author (picture, or initials on the picture's colour),
 * date, rating, text and votes, and the actions of ReviewViewHolder.
 */
public class ReviewsListAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

    private static final String NO_PICTURE_COLOR = "#9E9E9E";

    /**
     * setItems copies the given items into this list, so later changes to the caller's list do not
     * reach the adapter until setItems runs again.
     */
    private final List<ReviewInfo> reviews = new ArrayList<>();
    private final CarouselListener listener;

    public ReviewsListAdapter(CarouselListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ReviewInfo> items) {
        reviews.clear();
        reviews.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewViewHolder(ReviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        ReviewInfo review = reviews.get(position);
        // The review is kept as the row view's tag, so code holding only the view can get back its
        // review.
        holder.itemView.setTag(review);
        holder.setAuthor(review.getAuthor());
        holder.setDateText(DateFormat.getDateInstance().format(new Date(review.getDate())));
        holder.setComment(review.getText());
        holder.setLikesCount(review.getLikes());
        holder.setDislikesCount(review.getDislikes());
        holder.setReportVisible(true);
        // A rating of zero or below counts as no rating, so the bar is hidden rather than drawn
        // empty.
        if (review.getRating() <= 0) {
            holder.hideRatingBar();
        } else {
            holder.setRating(review.getRating());
        }
        // A picture with a non-empty URL wins; otherwise the picture's colour is used when present
        // and non-empty, else NO_PICTURE_COLOR.
        if (review.getPicture() != null && !review.getPicture().getPictureUrl().isEmpty()) {
            holder.bindImage(review.getPicture().getPictureUrl());
        } else {
            holder.bindUser(review.getPicture() != null && !review.getPicture().getColor().isEmpty()
                    ? review.getPicture().getColor() : NO_PICTURE_COLOR, initials(review.getAuthor()));
        }
    }

    /**
     * Upper-cased first letters of the first two words, e.g. "  big red dog" gives "BR" and "cat"
     * gives "C". Trimming first keeps a leading blank from producing an empty first word, and the
     * isEmpty check lets a blank name yield an empty string.
     */
    private static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
        }
        return initials.toString();
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
