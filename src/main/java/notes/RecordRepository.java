/*
 * Stores and reads a reader's notes and highlights for a record through RecordStore, keyed by
 * server id and a location within the content. Lookups by location return defaults when nothing is
 * stored: yellow for the colour and empty strings for note text and title, so these getters never
 * return null. Writes go to the store's insert, persist or update, depending on the call.
 */
package notes;

import storage.RecordStore;
import android.content.Context;
import annotations.Annotation;
import java.util.List;
import locator.ServiceLocator;
import highlight.HighlightColor;
import analytics.Analytics;

public class RecordRepository {

	private final RecordStore store;

	public RecordRepository(final Context context) {
		this.store = new RecordStore(context);
	}

	public void saveNote(final String serverId, final String title, final String text, final String location) {
		final Annotation annotation = new Annotation();
		annotation.setTitle(title);
		annotation.setText(text);
		annotation.setRecordId(serverId);
		annotation.setNew(true);
		annotation.setCreated(System.currentTimeMillis());
		// The owner id is looked up from the store for this record.
		annotation.setOwnerId(store.getOwnerId(serverId));
		annotation.setLocation(location);
		store.insert(annotation);
	}

	public HighlightColor getHighlightColor(String serverId, String location) {
		final Annotation annotation = store.find(serverId, location);
		// Returns yellow when no annotation exists at the location.
		return annotation != null ? HighlightColor.fromValue(annotation.getColor()) : HighlightColor.HIGHLIGHT_YELLOW;
	}

	public String getNoteText(String serverId, String location) {
		final Annotation annotation = store.find(serverId, location);
		return annotation == null ? "" : annotation.getText();
	}

	public String getNoteTitle(String serverId, String location) {
		final Annotation annotation = store.find(serverId, location);
		return annotation == null ? "" : annotation.getNoteTitle();
	}

	public void saveHighlight(String serverId, String articleId, String format, boolean underline, boolean bold, String location, String color) {
		final Annotation annotation = store.createAnnotation(serverId, articleId, format, underline, bold, location, color);
		// Bold highlights are persisted and the record's highlights are then read for the new
		// annotation id; all other highlights go to update.
		if (bold) {
			store.persist(annotation);
			getHighlights(serverId, annotation.getId());
		} else {
			store.update(annotation);
		}
	}

	public boolean hasRecord(String serverId, String articleId, String format, String location) {
		return store.exists(serverId, articleId, format, location);
	}

	public void removeRecord(String serverId, String articleId, String format, String location) {
		store.delete(serverId, articleId, format, location);
	}

	public List<Annotation> getHighlights(String serverId, String idItem) {
		return store.findAll(serverId, idItem);
	}

	public void updateNote(String serverId, String location, String text) {
		((Analytics) ServiceLocator.get(Analytics.class)).trackEvent("EVENT_READER_EDIT_NOTE");
		final Annotation annotation = store.find(serverId, location);
		// Only an existing note is changed; no new one is created.
		if (annotation != null) {
			annotation.setNoteText(text);
			store.update(annotation);
		}
	}
}
