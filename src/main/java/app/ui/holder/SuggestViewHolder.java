package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import analytics.Analytics;

public class SuggestViewHolder extends RecyclerView.ViewHolder{

    AppCompatButton okButton;
    AppCompatButton noButton;

    public SuggestViewHolder(final View itemView) {
        super(itemView);

        noButton = itemView.findViewById(R.id.add_suggest_button_no);
        okButton = itemView.findViewById(R.id.add_suggest_button_ok);
    }

    /**
     * Set element button click listener
     *
     * @param onClickListener View.OnClickListener
     */
    public void setNoClickListener(final View.OnClickListener onClickListener) {
        noButton.setOnClickListener(onClickListener);
    }

    /**
     * Set element button click listener
     *
     * @param onClickListener View.OnClickListener
     */
    public void setOkClickListener(final View.OnClickListener onClickListener) {
        // The event is tracked when the button is clicked. It
        // fires once per click.
        okButton.setOnClickListener(onClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                org.koin.java.KoinJavaComponent.<Analytics>get(Analytics.class).trackEvent("EVENT_SUGGEST_FROM_RESULTS");
                onClickListener.onClick(v);
            }
        });
    }
}
