package presenter;

import app.loans.LoanRecord;

/**
 * Told how a borrowed title opens: its loan is ready (to download or read), it is streamed over
 * mobile data (to be confirmed), it opens at an address, or it cannot open (message). The issues'
 * screen names the first three onCheckoutComplete, onConfirmationRequired and onResourceOpened.
 */
public interface ResourceOpenCallback {

    default void onLoanReady(LoanRecord loan) {
        onCheckoutComplete(loan);
    }

    default void onMobileDataWarning() {
        onConfirmationRequired();
    }

    default void onUrl(String url) {
        onResourceOpened(url);
    }

    default void onError(String message) {
    }

    default void onCheckoutComplete(LoanRecord loan) {
    }

    default void onConfirmationRequired() {
    }

    default void onResourceOpened(String accessLink) {
    }
}
