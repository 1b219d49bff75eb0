/*
 * Binds one tutor row of a RecyclerView list: an email field plus add and remove icons. Clicks and
 * valid email edits go to the handler obtained from the TutorController, and row-specific actions
 * carry the row's adapter position. A single TextWatcher per holder checks input with
 * EmailValidator. It reports valid addresses and flags invalid non-empty ones on the
 * TextInputLayout. setEmail detaches that watcher while writing text, so a rebind is not reported
 * back as a user edit.
 */
package app.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import utils.EmailValidator;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.secdigilib.R;

import tutors.TutorController;

public class TutorViewHolder extends RecyclerView.ViewHolder {

    private final TutorController presenter;
    TextInputLayout tutorTitleLayout;
    AppCompatEditText emailField;
    AppCompatImageView addButton;
    AppCompatImageView removeButton;
    /**
     * There is one watcher instance per holder, so setEmail can detach and reattach it by
     * identity.
     */
    private final EmailTextWatcher emailWatcher = new EmailTextWatcher();

    public TutorViewHolder(@NonNull View itemView, TutorController tutorsPresenter) {
        super(itemView);
        this.presenter = tutorsPresenter;
        this.tutorTitleLayout = itemView.findViewById(R.id.tutorTitle);
        this.emailField = itemView.findViewById(R.id.tutorEmail);
        this.addButton = itemView.findViewById(R.id.addTutor);
        this.removeButton = itemView.findViewById(R.id.removeTutor);
        // Listeners are wired once per holder. Because holders are recycled, the remove action
        // reads the row through getAdapterPosition at click time instead of capturing a position
        // here.
        addButton.setOnClickListener(view -> onAddClick(tutorsPresenter, view));
        removeButton.setOnClickListener(view -> onRemoveClick(tutorsPresenter, view));
    }

    private static void onAddClick(TutorController tutorsPresenter, View view) {
        tutorsPresenter.getHandler().onAddTutor();
    }

    private void onRemoveClick(TutorController tutorsListPresenter, View view) {
        tutorsListPresenter.getHandler().onRemoveTutor(getAdapterPosition());
    }

    public void setEmailHint(String hint) {
        tutorTitleLayout.setHint(itemView.getContext().getString(R.string.TUTORS_EMAIL));
    }

    /**
     * Detaching first keeps a programmatic rebind from calling onEmailChanged with the rebound
     * text. Reattaching afterwards restores user-edit tracking. Removing before adding also avoids
     * registering the same watcher twice.
     */
    public void setEmail(String email) {
        emailField.removeTextChangedListener(emailWatcher);
        emailField.setText(email);
        emailField.addTextChangedListener(emailWatcher);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon frees its space in the row.
     */
    public void setAddVisible(boolean visible) {
        addButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRemoveVisible(boolean visible) {
        removeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first branch covers null text, a layout with no edit text, or an address
            // EmailValidator accepts. Only non-null text is reported with the row position and
            // clears the error. An empty field matches neither branch, so any earlier error stays.
            if (s == null || tutorTitleLayout.getEditText() == null || EmailValidator.isValidEmail(s.toString())) {
                if (s != null) {
                    presenter.getHandler().onEmailChanged(s.toString(), getAdapterPosition());
                    tutorTitleLayout.setErrorEnabled(false);
                }
            } else if (!s.toString().isEmpty()) {
                // A single-space message puts the layout into its error state without visible
                // error text.
                tutorTitleLayout.setError(" ");
            }
        }

    }
}
