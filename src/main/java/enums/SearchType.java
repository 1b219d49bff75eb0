/*
 * Maps a position number to one of three gender values, each carrying a string resource for its
 * label.
 */
package enums;

import es.velvitro.secdigilib.R;

/** The genders the gender spinner offers, by their position. */
public enum SearchType {
    FEMALE(R.string.SIGNUP_GENDER_FEMALE), MALE(R.string.SIGNUP_GENDER_MALE), OTHER(R.string.SIGNUP_GENDER_OTHER);

    private final int labelRes;

    SearchType(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public static SearchType fromValue(int value) {
        // Any value outside 0 to 2, such as -1 or 3, falls back to OTHER.
        return value >= 0 && value < values().length ? values()[value] : OTHER;
    }
}
