package enums;

import es.velvitro.secdigilib.R;

/** The kinds of identifier a patron may sign up with, by their number in the form's metadata. */
public enum IdentifierType {
    OTHER(R.string.SIGNUP_IDENTIFIER_OTHER), DNI(R.string.SIGNUP_IDENTIFIER_DNI), PASSPORT(R.string.SIGNUP_IDENTIFIER_PASSPORT), EMAIL(R.string.SIGNUP_EMAIL);

    private final int labelRes;

    IdentifierType(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public static IdentifierType fromValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : OTHER;
    }
}
