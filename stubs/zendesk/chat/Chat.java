package zendesk.chat;

import android.content.Context;

/**
 * Stand-in for the entry point of the Zendesk Chat SDK (no registry serves it). Support chat is
 * not available here: init only keeps the account key and starts no chat service.
 */
public enum Chat {
    INSTANCE;

    private String accountKey;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }
}
