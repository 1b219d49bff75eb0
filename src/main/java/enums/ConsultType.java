package enums;

/** How often a patron visits a library point (the location fields' answers); NEVER sends nothing. */
public enum ConsultType {
    NEVER, SOMETIMES, OFTEN;

    public static ConsultType fromValue(int value) {
        return value > 0 && value < values().length ? values()[value] : NEVER;
    }
}
