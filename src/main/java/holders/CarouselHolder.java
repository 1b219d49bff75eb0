/*
 * One cell of a carousel. Each bind method fills one view of the binding, and a tap anywhere on
 * the cell hands the listener the RelatedTitle stored in itemView's tag, together with the
 * carousel's type.
 */
package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselListener;
import carousel.CarouselType;
import databinding.CarouselItemBinding;
import io.RelatedTitle;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * A title of a carousel: cover, title, subtitle and author; a tap tells the listener.
 */
public class CarouselHolder extends RecyclerView.ViewHolder {

    private final CarouselItemBinding binding;

    public CarouselHolder(CarouselItemBinding binding, CarouselListener listener, CarouselType type) {
        super(binding.getRoot());
        this.binding = binding;
        // The tag is read when the tap happens, so whoever binds the cell must set it to the
        // cell's RelatedTitle. Without a tag the listener gets null, and another type makes the
        // cast throw.
        itemView.setOnClickListener(view -> listener.onCarouselItemClick((RelatedTitle) itemView.getTag(), type));
    }

    public void bindTitle(String title) {
        binding.titleText.setText(title);
    }

    public void bindSubtitle(String subtitle) {
        binding.subtitleText.setText(subtitle);
        // A null or empty subtitle is hidden with GONE, so the cell keeps no space for that line.
        binding.subtitleText.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void bindAuthor(String author) {
        binding.authorText.setText(author);
    }

    public void setItemWidth(float width) {
        // Changes the width of the existing layout params in place, dropping any fraction, so
        // 120.7 becomes 120.
        itemView.getLayoutParams().width = (int) width;
    }

    public void bindCover(String url) {
        GlideHelper.getInstance().loadImage(url, binding.coverImage);
    }
}
