package tutors;

/**
 * The tutors' e-mails of a form: each row (app.form.TutorViewHolder) hands the adding, the removal
 * and the edit of an e-mail, with the row's position, to the handler.
 */
public class TutorController {

    /** Keeps the e-mails and the rows that show them. */
    public interface Handler {
        void onAddTutor();

        void onRemoveTutor(int position);

        void onEmailChanged(String email, int position);
    }

    private final Handler handler;

    public TutorController(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
