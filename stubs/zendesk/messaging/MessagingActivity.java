package zendesk.messaging;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the messaging screen of the Zendesk SDK (no registry serves it). Support chat is
 * not available here: show tells so in a dialog instead of opening a chat.
 */
public final class MessagingActivity {

    private MessagingActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public Builder withEngines(Object... engines) {
            return this;
        }

        public void show(Context context) {
            new AlertDialog.Builder(context)
                    .setMessage("Chat is not available here.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
