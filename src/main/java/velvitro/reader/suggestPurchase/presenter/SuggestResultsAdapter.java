/*
 * Shows each record in a list row inflated from item_suggest_record, with its title and author,
 * and hands that record to onSuggest when the row's button is tapped. The list is kept by
 * reference, so the rows and the count reflect its contents at each bind.
 */
package velvitro.reader.suggestPurchase.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.secdigilib.R;
import records.Record;

/**
 * The titles found to suggest: title, author and the button that suggests the title.
 */
public class SuggestResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Record> records;
    private final Consumer<Record> onSuggest;

    SuggestResultsAdapter(List<Record> records, Consumer<Record> onSuggest) {
        this.records = records;
        this.onSuggest = onSuggest;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest_record, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's views
        // are found by id on each bind rather than held here.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Record record = records.get(position);
        ((TextView) holder.itemView.findViewById(R.id.suggest_record_title)).setText(record.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.suggest_record_author)).setText(record.getAuthor());
        // Set again on every bind so that a recycled row suggests the record it now shows.
        holder.itemView.findViewById(R.id.suggest_record_button).setOnClickListener(v -> onSuggest.accept(record));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
