/*
 * Supplies search suggestions to a dropdown widget from its own list rather than from
 * ArrayAdapter's internal storage. getItem, getCount and both view methods read the list given to
 * setSuggestions, which must be called before the widget queries the adapter. Dropdown rows show
 * only the text. getView also sets the icon and its content description and fixes the row height
 * at 48 dp.
 */
package app.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import utils.StringUtils;

import es.velvitro.secdigilib.R;

import java.util.List;

import velvitro.reader.search.model.dao.SearchSuggest;

import compat.ContextDrawables;

public class SuggestionAdapter extends ArrayAdapter<SearchSuggest> {
    private List<SearchSuggest> suggestions;

    public SuggestionAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    public SearchSuggest getItem(int position) {
        return suggestions.get(position);
    }

    public void setSuggestions(List<SearchSuggest> suggestions) {
        // Only swaps the reference; every later call reads the new list directly.
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated without a parent, so the layout's root parameters are not applied to
            // dropdown rows.
            view = inflater.inflate(R.layout.custom_text_drop_view, null, false);
        }

        AppCompatTextView textView = view.findViewById(R.id.textDropView);
        textView.setText(suggestions.get(position).getText());

        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.custom_text_drop_view, parent, false);
        }

        AppCompatTextView textView = view.findViewById(R.id.textDropView);
        AppCompatImageView imgView = view.findViewById(R.id.imageIcon);

        textView.setText(suggestions.get(position).getText());
        imgView.setImageDrawable(ContextDrawables.getDrawable(getContext(), suggestions.get(position).getIconRes(getContext())));

        // The spoken description for the icon comes from the suggestion's own string resource.
        imgView.setContentDescription(parent.getContext().getString(suggestions.get(position).getDescriptionRes()));

        // Takes the params of the inflated or recycled view and overwrites only the height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StringUtils.dpToPx(48);
        view.setLayoutParams(params);
        view.requestLayout();

        return view;
    }
}
