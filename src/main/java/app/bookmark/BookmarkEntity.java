package app.bookmark;

import lc.c_2;

import bookmarks.Bookmark;
import app.data.UserSettings;

/**
 * A Bookmark copied into payload form and tagged with the current user and library.
 */
public class BookmarkEntity {
    @c_2("id")
    private String id;

    @c_2("userId")
    private String userId;

    @c_2("libraryId")
    private String libraryId;

    @c_2("bookId")
    private String bookId;

    @c_2("isBookmark")
    private Boolean isBookmark;

    @c_2("createDate")
    private long createDate;

    @c_2("idRef")
    private String idRef;

    @c_2("locationCfi")
    private String locationCfi;

    @c_2("color")
    private String color;

    @c_2("progress")
    private double progress;

    @c_2("contextReadingPoint")
    private String contextReadingPoint;

    /**
     * notes and selectedText start as "" and their setters turn null into "", so these two are
     * never null after construction.
     */
    @c_2("notes")
    private String notes = "";

    @c_2("selectedText")
    private String selectedText = "";

    public BookmarkEntity(final Bookmark bookmark) {
        // User and library come from the current UserSettings. It must be non-null and have a
        // client library, or construction throws NullPointerException.
        final UserSettings userSettings = (UserSettings) sz.a_2.e(UserSettings.class).getValue();

        setLibraryId(userSettings.getClientLibrary().getClientId());
        setUserId(userSettings.getUserId());
        // setId writes bookId, not id; the bookmark's own id goes through setIdIgnored into id.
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

    public void setSelectedText(final String selectedText) {
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
