/*
 * Shows the experiences linked to a record as a list of names and reports taps to an optional
 * OnExperienceClickListener. The data is copied in with setExperiences and the listener is set
 * separately. The inner holder reads both adapter fields at tap time, so replacing either one
 * takes effect on the next tap without rebinding.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.secdigilib.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.RecordExperience;

public class ExperiencesAdapter extends RecyclerView.Adapter<ExperiencesAdapter.ExperienceHolder> {

	public interface OnExperienceClickListener {
		void onExperienceClick(final RecordExperience experience);
	}

	private final List<RecordExperience> experiences = new ArrayList<>();

	/**
	 * Null until set, and it may be set back to null, in which case taps are ignored.
	 */
	private OnExperienceClickListener listener;

	public ExperiencesAdapter() {
		setHasStableIds(true);
	}

	@Override
	public ExperienceHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_associated_experiences_item_layout, parent, false);
		return new ExperienceHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ExperienceHolder holder, final int position) {
		if (experiences.size() > position) {
			final RecordExperience experience = experiences.get(position);
			// The reference check on the tag skips rebinding a holder that already shows this
			// object.
			if (holder.itemView.getTag() != experience) {
				holder.itemView.setTag(experience);
				holder.bindName(experience.getName());
			}
		}
	}

	public void setOnExperienceClickListener(@Nullable final OnExperienceClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Copies the list without notifying the adapter.
	 */
	public void setExperiences(final List<RecordExperience> contributions) {
		this.experiences.clear();
		this.experiences.addAll(contributions);
	}

	@Override
	public int getItemCount() {
		return experiences.size();
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		return position;
	}

	/**
	 * Non-static so the click handler can reach the adapter's listener and list.
	 */
	public class ExperienceHolder extends RecyclerView.ViewHolder {

		AppCompatTextView titleView;

		public ExperienceHolder(final View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tvName);
			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(final View view) {
			// The item is looked up by current adapter position, not by tag. NO_POSITION occurs
			// when the holder is no longer tied to a position, for example while it is being
			// removed, and the tap is dropped then.
			final int position = getAdapterPosition();
			if (listener != null && position != RecyclerView.NO_POSITION)
				listener.onExperienceClick(experiences.get(position));
		}

		public void bindName(final String name) {
			titleView.setText(name);
		}
	}
}
