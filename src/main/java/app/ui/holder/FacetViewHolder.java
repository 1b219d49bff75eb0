/*
 * Holder for one active search facet chip, with an optional icon and a remove button. bind records
 * the raw facet value and turns it into display text. The remove button, once shown by
 * showRemoveButton, reports that stored raw value to the FacetListener. The icon and the remove
 * button are driven only by setIconRes, showRemoveButton and clear, so a recycled holder keeps
 * their last state until one of these runs.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.search.filter.FilterContract;

import es.velvitro.secdigilib.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import utils.StringUtils;

public class FacetViewHolder extends RecyclerView.ViewHolder {

	AppCompatImageView facetIcon;
	TextView facetText;
	AppCompatImageView removeButton;

	/**
	 * The raw facet passed to bind; this, not the displayed text, is what onFacetRemoved receives.
	 */
	String facetValue;

	private final FilterContract.FacetListener listener;

	public FacetViewHolder(final View rootView,
						   final FilterContract.FacetListener facetListener) {
		super(rootView);

		facetIcon = rootView.findViewById(R.id.facets_icon);
		facetText = rootView.findViewById(R.id.facets_text);
		removeButton = rootView.findViewById(R.id.remove_facets);

		listener = facetListener;

		// Set View Clicks
		removeButton.setOnClickListener(this::onRemoveClicked);
	}

	/**
	 * Getters
	 */
	private String getFacetValue() {
		return facetValue;
	}

	/**
	 * Listeners
	 */
	private void onRemoveClicked(final View view) {
		listener.onFacetRemoved(getFacetValue());
	}

	/**
	 * Views
	 */
	public void clear() {
		// Clears both images and hides the remove button with GONE, so it takes no space until
		// showRemoveButton runs again.
		facetIcon.setImageDrawable(null);
		removeButton.setImageDrawable(null);
		removeButton.setVisibility(View.GONE);
	}

	/**
	 * @param facet     - text item to be displayed
	 * @param validIcon - whether the item is a format, shown with the format's label
	 */
	public void bind(final String facet, final boolean validIcon) {
		facetValue = facet;

		// Double quotes are stripped before cleanValue, so "\"epub\"" and "epub" yield the same
		// text.
		String text = StringUtils.cleanValue(facet.replaceAll("\"", ""));
		text = StringUtils.translate(text, itemView.getContext());

		// The check runs on the translated text and ignores case, so "simultaneoususe" matches as
		// well.
		if (text.equalsIgnoreCase("simultaneousUse")) {
			text = itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE);
		}

		// For formats, the text is replaced by the label of a BookInfoFormat built from the
		// translated value, so the earlier text only serves as input.
		if (validIcon) {
			final BookInfoFormat format = new BookInfoFormat(text);
			text = format.getLabel();
		}

		facetText.setText(text);
		facetIcon.setContentDescription(text);
	}

	public void setIconRes(final int resId) {
		// Ids of 0 or below drop the drawable and hide the icon with GONE, unlike the format icons
		// in the other holders, which stay INVISIBLE.
		if (resId > 0) {
			facetIcon.setVisibility(View.VISIBLE);
			facetIcon.setImageResource(resId);
		} else {
			facetIcon.setImageDrawable(null);
			facetIcon.setVisibility(View.GONE);
		}
	}

	public void showRemoveButton() {
		removeButton.setImageResource(R.drawable.i_close_24);
		removeButton.setVisibility(View.VISIBLE);
	}
}
