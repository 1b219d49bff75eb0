/*
 * One recommendation row: a title above a horizontal list. Its CarouselAdapter is built once per
 * holder, with the presenter as listener and the row's carousel type, and bindItems refills it
 * each time the row is bound.
 */
package holders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.CarouselAdapter;
import carousel.CarouselType;
import databinding.RecommendationItemBinding;
import io.RelatedTitle;
import presenter.RecordPresenter;

/**
 * A carousel of titles of one type under its title.
 */
public class RecommendationHolder extends RecyclerView.ViewHolder {

    private final RecommendationItemBinding binding;
    private final CarouselAdapter adapter;

    public RecommendationHolder(RecommendationItemBinding binding, RecordPresenter listener, CarouselType type) {
        super(binding.getRoot());
        this.binding = binding;
        adapter = new CarouselAdapter(listener, itemView.getContext(), type);
        binding.itemsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        binding.itemsList.setAdapter(adapter);
    }

    public void bindTitle(String title) {
        binding.titleText.setText(title);
    }

    public void bindItems(List<RelatedTitle> items) {
        adapter.setItems(items);
        // The whole inner list is redrawn after each new set of items.
        adapter.notifyDataSetChanged();
    }
}
