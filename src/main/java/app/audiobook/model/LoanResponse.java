/*
 * Gson model of a loan reply that bundles the checkout, a loan number and a nested audiobook
 * container.
 */
package app.audiobook.model;

import com.google.gson.annotations.SerializedName;

public class LoanResponse {
    @SerializedName("audiobook")
    private AudiobookContainer audiobook;
    @SerializedName("checkout")
    public Checkout checkout;
    @SerializedName("otk_loan_id")
    public int otkLoanId;

    /**
     * Unwraps the container, so it throws if the reply had no "audiobook" object.
     */
    public AudiobookInfo getAudiobook() {
        return audiobook.audiobook;
    }

}
