/*
 * RecyclerView holder that shows up to three stacked book covers and a title through view binding.
 * bindCovers hands all image work to one runnable posted on the first cover view. That runnable
 * loads each cover with GlideHelper and a thumbnail placeholder. The first cover loads from any
 * non-null url, while the second and third treat null and empty alike and fall back to a tinted
 * background.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import velvitro.reader.utils.glide.GlideHelper;

import androidx.core.graphics.ColorUtils;

import utils.StringUtils;

import app.databinding.CoversItemBinding;

public class BookCoversViewHolder extends RecyclerView.ViewHolder {

    private final CoversItemBinding binding;

    public BookCoversViewHolder(final CoversItemBinding rootView) {
        super(rootView.getRoot());
        this.binding = rootView;
    }

    /**
     * Views
     */
    private void loadCovers(final String url1,
                            final String url2,
                            final String url3) {

        // Any non-null url loads, even an empty one. A null url clears the image the recycled
        // view already shows.
        if (url1 != null) {
            GlideHelper.getInstance().loadImage(url1, binding.coverFirst, R.drawable.acsm_thumbnail);
        } else {
            binding.coverFirst.setImageDrawable(null);
        }

        // A null or empty second url shows no image, only a background blended 24% from color_02
        // toward color_31. The third cover below uses 12%, so the two placeholders differ in tint.
        if (url2 != null && !url2.isEmpty()) {
            GlideHelper.getInstance().loadImage(url2, binding.coverSecond, R.drawable.acsm_thumbnail);
        } else {
            binding.coverSecond.setImageDrawable(null);
            binding.coverSecond.setBackgroundColor(
                    ColorUtils.blendARGB(binding.coverSecond.getContext().getResources().getColor(R.color.color_02),
                            binding.coverSecond.getContext().getResources().getColor(R.color.color_31),
                            .24f));
        }

        if (url3 != null && !url3.isEmpty()) {
            GlideHelper.getInstance().loadImage(url3, binding.coverThird, R.drawable.acsm_thumbnail);
        } else {
            binding.coverThird.setImageDrawable(null);
            binding.coverThird.setBackgroundColor(
                    ColorUtils.blendARGB(binding.coverThird.getContext().getResources().getColor(R.color.color_02),
                            binding.coverThird.getContext().getResources().getColor(R.color.color_31),
                            .12f));
        }
    }

    /**
     * Bind covers from a set of books
     *
     * @param url1 source covers
     */
    public void bindCovers(final String url1,
                           final String url2,
                           final String url3) {
        // Posting to coverFirst's queue runs the three loads later on the UI thread as one step,
        // after this call returns. The lambda captures the urls, so each bind posts its own
        // runnable with its own values.
        binding.coverFirst.post(() -> loadCovers(url1, url2, url3));
    }

    /**
     * Bind title
     *
     * @param title source title
     */
    public void bindTitle(final String title) {
        // The visible text goes through formatTitle, while the cover's content description uses
        // the raw title.
        binding.titleText.setText(StringUtils.formatTitle(title));
        binding.coverFirst.setContentDescription(title);
    }
}
