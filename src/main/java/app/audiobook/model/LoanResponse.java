package app.audiobook.model;

import lc.c_2;

public class LoanResponse {
    @c_2("audiobook")
    private AudiobookContainer audiobook;
    @c_2("checkout")
    public Checkout checkout;
    @c_2("otk_loan_id")
    public int otkLoanId;

    /**
     * Unwraps the nested container; throws NullPointerException when audiobook was never set.
     */
    public AudiobookInfo getAudiobook() {
        return audiobook.audiobook;
    }

}
