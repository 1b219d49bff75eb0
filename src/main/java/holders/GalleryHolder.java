package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.GalleryItemBinding;
import velvitro.reader.utils.glide.GlideHelper;

/**
 * An image of a title's gallery; the last cell shown may count the images left out.
 */
public class GalleryHolder extends RecyclerView.ViewHolder {

    private final GalleryItemBinding binding;

    public GalleryHolder(GalleryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setItemWidth(int width) {
        itemView.getLayoutParams().width = width;
    }

    public void bindImage(String url) {
        GlideHelper.getInstance().loadImage(url, binding.imageView);
    }

    /** count: how many images are not shown; none below 1. */
    public void showOverflow(int count) {
        binding.overflowText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.overflowText.setText("+" + count);
    }
}
