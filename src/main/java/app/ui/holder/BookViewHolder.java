/*
 * RecyclerView holder for a single book tile, made of a title, a cover image and a format icon
 * looked up by id in the constructor. Binding is split into three calls that the adapter makes
 * separately. The cover load is posted to the cover view's queue and runs after bindCover returns,
 * while the title and format calls update their views at once.
 */
package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.glide.GlideHelper;

import utils.StringUtils;

public class BookViewHolder extends RecyclerView.ViewHolder {

    AppCompatTextView titleView;
    AppCompatImageView coverView;
    AppCompatImageView formatIcon;

    public BookViewHolder(final View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.txtTitle);
        coverView = itemView.findViewById(R.id.imgCover);
        formatIcon = itemView.findViewById(R.id.iconBook);
    }

    /**
     * Views
     */
    private void loadCover(final String url) {
        // Loads through GlideHelper, with the thumbnail drawable as the placeholder.
        GlideHelper.getInstance().loadImage(url, coverView, R.drawable.acsm_thumbnail);
    }

    /**
     * Bind cover
     *
     * @param url source cover
     */
    public void bindCover(final String url) {
        coverView.post(() -> loadCover(url));
    }

    /**
     * Set format icon
     *
     * @param format source format
     */
    public void bindFormat(final BookInfoFormat format) {
        // An id of 0 or below means the format has no icon. INVISIBLE keeps the icon's space in
        // the layout, unlike GONE.
        if (format.getIconRes(itemView.getContext()) > 0) {
            formatIcon.setVisibility(View.VISIBLE);
            formatIcon.setImageResource(format.getIconRes(itemView.getContext()));
        } else {
            formatIcon.setVisibility(View.INVISIBLE);
        }

        // The description is set even when the icon is hidden.
        formatIcon.setContentDescription(format.getDescription());
    }

    /**
     * Bind title
     *
     * @param title source title
     */
    public void bindTitle(final String title) {
        // The displayed text is formatted, while the cover description keeps the raw title.
        titleView.setText(StringUtils.formatTitle(title));
        coverView.setContentDescription(title);
    }

}
