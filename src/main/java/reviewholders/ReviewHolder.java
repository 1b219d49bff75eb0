/*
 * Fills one review row from values passed one at a time: author, a date in the device's format,
 * rating, text, and a source line. Each bind method writes one view of the binding, so a caller
 * sets the fields in any order. The source line is made visible by bindLink, which shows it as a
 * tappable link, or by bindSource, which shows it as plain text; whichever runs last decides what
 * the line shows.
 */
package reviewholders;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ReviewItemBinding;
import presenter.RecordPresenter;

/**
 * A review of a title: author, date, rating, text and where it was published.
 */
public class ReviewHolder extends RecyclerView.ViewHolder {

    private final ReviewItemBinding binding;

    public ReviewHolder(ReviewItemBinding binding, RecordPresenter listener) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindAuthor(String author) {
        binding.authorText.setText(author);
    }

    /** date: epoch milliseconds. */
    public void bindDate(long date) {
        // The date format and locale come from the row's own context, so the same value reads
        // differently on devices set to different languages.
        binding.dateText.setText(DateFormat.getDateFormat(itemView.getContext()).format(date));
    }

    public void bindRating(float rating) {
        binding.ratingBar.setRating(rating);
    }

    public void bindText(String text) {
        binding.reviewText.setText(text);
    }

    /** The page the review was published on, under the name source. */
    public void bindLink(Context context, String url, String source) {
        binding.sourceText.setVisibility(View.VISIBLE);
        // The source name is HTML-escaped, so characters such as < or & show as text inside the
        // anchor rather than as markup.
        binding.sourceText.setText(Html.fromHtml("<a href=\"" + url + "\">" + Html.escapeHtml(source) + "</a>"));
        binding.sourceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindSource(String source) {
        binding.sourceText.setVisibility(View.VISIBLE);
        binding.sourceText.setText(source);
    }
}
