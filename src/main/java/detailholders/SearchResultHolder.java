package detailholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OnValueSelectedListener;
import app.databinding.RecordDetailsItemBinding;
import model.ContributorsRow;

import java.util.List;

/**
 * A row of a title's detail: its title over its description, its contributors, its subjects or
 * its searchable value; each subject, and the searchable value, searches the catalogue's field by
 * it when tapped.
 */
public class SearchResultHolder extends RecyclerView.ViewHolder {

	private final RecordDetailsItemBinding binding;
	private final OnValueSelectedListener listener;

	public SearchResultHolder(@NonNull final RecordDetailsItemBinding binding,
							  final OnValueSelectedListener listener) {
		super(binding.getRoot());
		this.binding = binding;
		this.listener = listener;
	}

	public void bindTitle(final String title) {
		binding.txtTitle.setText(title);
		// Every row binds its title first: a recycled searchable row's click is dropped here.
		binding.txtDescription.setOnClickListener(null);
		binding.txtDescription.setClickable(false);
	}

	public void bindDescription(final Context context, final String description) {
		binding.txtDescription.setText(description);
	}

	public void bindContributors(final Context context, final ContributorsRow row) {
		binding.txtDescription.setText(TextUtils.join("\n", row.getContributors()));
	}

	public void bindSubjects(final Context context, final List<String> subjects, final String searchField) {
		final SpannableStringBuilder text = new SpannableStringBuilder();
		for (final String subject : subjects) {
			if (text.length() > 0) text.append(", ");
			final int start = text.length();
			text.append(subject);
			text.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull final View widget) {
					listener.onValueSelected(searchField, subject);
				}
			}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		binding.txtDescription.setText(text);
		binding.txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** The value, shown as a link; the tapped text searches the catalogue's field by it. */
	public void bindSearchable(final Context context, final String value, final String searchField) {
		final SpannableString text = new SpannableString(value);
		text.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new ForegroundColorSpan(binding.txtDescription.getLinkTextColors().getDefaultColor()), 0,
				text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.txtDescription.setText(text);
		binding.txtDescription.setOnClickListener(v -> listener.onValueSelected(searchField, value));
	}

	/**
	 * The row's label, read out with its text.
	 */
	public void bindLabel(final Context context, final String label) {
		binding.rootLayout.setContentDescription(label + ": " + binding.txtDescription.getText());
	}
}
