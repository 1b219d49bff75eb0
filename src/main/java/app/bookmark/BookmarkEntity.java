/*
 * Converts a reader annotation into a serialisable bookmark record. The record combines the
 * annotation's data with the library and user ids taken from the injected UserSettings. The
 * constructor copies each annotation attribute through a setter, and Gson writes the fields under
 * their @SerializedName keys. Setter names do not match the fields they fill: setId writes bookId,
 * while setIdIgnored writes id.
 */
package app.bookmark;

import com.google.gson.annotations.SerializedName;

import app.loans.Annotation;
import app.data.UserSettings;

public class BookmarkEntity {
    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("libraryId")
    private String libraryId;

    @SerializedName("bookId")
    private String bookId;

    @SerializedName("isBookmark")
    private Boolean isBookmark;

    /**
     * Copied straight from the annotation; no unit conversion happens here.
     */
    @SerializedName("createDate")
    private long createDate;

    @SerializedName("idRef")
    private String idRef;

    @SerializedName("locationCfi")
    private String locationCfi;

    @SerializedName("color")
    private String color;

    @SerializedName("progress")
    private double progress;

    @SerializedName("contextReadingPoint")
    private String contextReadingPoint;

    /**
     * Starts as "", and setNotes turns null into "", so this field is never null. Because Gson
     * skips null fields by default, the key is always written.
     */
    @SerializedName("notes")
    private String notes = "";

    @SerializedName("selectedText")
    private String selectedText = "";

    public BookmarkEntity(final Annotation bookmark) {
        // Koin's inject returns a lazy handle, and getValue resolves UserSettings at construction
        // time, so Koin must already be started before any BookmarkEntity is built.
        final UserSettings userSettings = (UserSettings) org.koin.java.KoinJavaComponent.inject(UserSettings.class).getValue();

        // These two ids come from the settings as they stand when the object is built, not from
        // the annotation.
        setLibraryId(userSettings.getClientLibrary().getClientId());
        setUserId(userSettings.getUserId());
        // The annotation's book id goes into bookId through setId, and its own id goes into id
        // through setIdIgnored. Swapping these two calls would swap the two JSON values.
        setId(bookmark.getBookId());
        setIdIgnored(bookmark.getId());
        setIsBookmark(bookmark.isBookmark());
        setColor(bookmark.getColor());
        setCreateDate(bookmark.getCreateDate());
        setIdRef(bookmark.getIdRef());
        setLocationCfi(bookmark.getLocationCfi());
        setNotes(bookmark.getNotes());
        setSelectedText(bookmark.getSelectedText());
        setProgress(bookmark.getProgress());
        setContextReadingPoint(bookmark.getContextReadingPoint());
    }

    /**
     * Despite its name, this fills bookId; the id field is set by setIdIgnored.
     */
    public void setId(final String id) {
        this.bookId = id;
    }

    public void setIsBookmark(final Boolean bookmark) {
        isBookmark = bookmark;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public void setContextReadingPoint(final String contextReadingPoint) {
        this.contextReadingPoint = contextReadingPoint;
    }

    public void setCreateDate(final long createDate) {
        this.createDate = createDate;
    }

    public void setIdIgnored(final String id) {
        this.id = id;
    }

    public void setIdRef(final String idRef) {
        this.idRef = idRef;
    }

    public void setLibraryId(final String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(final String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(final String notes) {
        this.notes = notes == null ? "" : notes;
    }

    public void setProgress(final double progress) {
        this.progress = progress;
    }

    /**
     * Same null-to-empty rule as setNotes, so "selectedText" is always present in the output.
     */
    public void setSelectedText(final String selectedText) {
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
