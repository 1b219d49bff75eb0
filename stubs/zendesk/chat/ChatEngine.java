package zendesk.chat;

/**
 * Stand-in for the chat engine of the Zendesk Chat SDK (no registry serves it): the engine a
 * messaging screen is opened with.
 */
public final class ChatEngine {

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
