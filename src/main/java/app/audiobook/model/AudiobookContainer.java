package app.audiobook.model;

import lc.c_2;

/**
 * Extra nesting level: LoanResponse reaches AudiobookInfo through this object's audiobook field.
 */
public class AudiobookContainer {
    @c_2("audiobook")
    public AudiobookInfo audiobook;
}
