package presenter;

import app.loans.LoanRecord;

/**
 * Told how a borrowed title opens: its loan is ready (to download or read), it is streamed over
 * mobile data (to be confirmed), it opens at an address, or it cannot open (message).
 */
public interface ResourceOpenCallback {

    void onLoanReady(LoanRecord loan);

    void onMobileDataWarning();

    void onUrl(String url);

    void onError(String message);
}
