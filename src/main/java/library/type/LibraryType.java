/*
 * Maps a library kind to a display name and to the button labels shown for it. fromString parses a
 * name against those display names and falls back to DEFAULT. The label methods pick string
 * resources from the format and the kind: CORPORATE uses BUTTON_OPEN in place of BUTTON_READ or
 * BUTTON_PLAY, and CORPORATE and ACADEMIC use BUTTON_ACCESS in place of BUTTON_BORROW.
 */
package library.type;

import android.content.Context;

import es.velvitro.secdigilib.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

public enum LibraryType {

    CORPORATE("Corporate"),
    LIBRARY("Library"),
    ACADEMIC("Academic"),
    SCHOOL("School"),
    DEFAULT("Default");

    private final String status;

    LibraryType(String status) {
        this.status = status;
    }

    /**
     * Matching goes through toString and ignores case, so "academic" gives ACADEMIC, while null,
     * empty or an unknown name such as "Public" gives DEFAULT.
     */
    public static LibraryType fromString(String t) {
        if (t == null || t.isEmpty()) {
            return DEFAULT;
        }

        for (LibraryType type : values()) {
            if (type.toString().equalsIgnoreCase(t)) {
                return type;
            }
        }
        return DEFAULT;
    }

    /**
     * fromString depends on this display string, so changing a status text changes which input
     * parses to that constant.
     */
    @Override
    public String toString() {
        return status;
    }

    /**
     * The private helpers come in matching pairs, one returning text and one returning a resource
     * id. getReadText and getReadLabelRes must choose the same resource, and so must
     * getOpenOrPlayText and getPlayLabelRes.
     */
    private String getReadText(Context context) {
        if (this == CORPORATE) {
            return context.getString(R.string.BUTTON_OPEN);
        }
        return context.getString(R.string.BUTTON_READ);
    }

    private String getOpenOrPlayText(Context context) {
        if( this == CORPORATE) {
            return context.getString(R.string.BUTTON_OPEN);
        }
        return context.getString(R.string.BUTTON_PLAY);
    }

    private int getReadLabelRes() {
        if (this == CORPORATE) {
            return R.string.BUTTON_OPEN;
        }
        return R.string.BUTTON_READ;
    }

    private int getPlayLabelRes() {
        if( this == CORPORATE) {
            return R.string.BUTTON_OPEN;
        }
        return R.string.BUTTON_PLAY;
    }

    /**
     * A null format gives the BUTTON_ALREADY_ON_LOAN text. Otherwise audio formats get the play
     * label and all other formats the read label. getActionRes makes the same choice as resource
     * ids.
     */
    public String getActionText(Context context, BookInfoFormat format) {
        if (format == null) {
            return context.getString(R.string.BUTTON_ALREADY_ON_LOAN);
        }

        if (format.isAudio()){
            return getOpenOrPlayText(context);
        } else {
            return getReadText(context);
        }
    }

    public String getBorrowText(Context context) {
        switch (this) {
            case CORPORATE:
            case ACADEMIC:
                return context.getString(R.string.BUTTON_ACCESS);
            default:
                return context.getString(R.string.BUTTON_BORROW);
        }
    }

    public int getActionRes(BookInfoFormat format) {
        if (format == null) {
            return R.string.BUTTON_ALREADY_ON_LOAN;
        }

        if (format.isAudio()){
            return getPlayLabelRes();
        } else {
            return getReadLabelRes();
        }
    }

}
