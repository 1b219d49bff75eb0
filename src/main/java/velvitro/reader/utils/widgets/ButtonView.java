/*
 * Button whose label and colouring follow an integer type code, taken from layout attributes or
 * set later. The constructor reads the type and an outlined flag from styled attributes, then
 * initialize applies the type, a fixed text size and no press animator. setTypeButton chooses the
 * label for the code and calls setStyleButton, which picks either a transparent outlined look or a
 * filled coloured look. setFormat stores a book format and reapplies the type, because the ON_LOAN
 * label depends on it. ButtonType names the codes and maps each one to a string resource id.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import utils.StringUtils;

import es.velvitro.secdigilib.R;

import app.resources.StyleableIds;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import androidx.core.content.ContextCompat;

public class ButtonView extends AppCompatButton {

    /**
     * Starts as LOAN (0). The constructor replaces it with the attribute value, whose default is
     * also 0.
     */
    private int type = ButtonType.LOAN.getValue();
    /**
     * Read only by the ON_LOAN label. It is null until setFormat is called.
     */
    private BookInfoFormat format = null;
    /**
     * When true, every type gets the outlined look, whatever colored value setTypeButton passes.
     */
    private boolean outlined = false;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ButtonView);
        try {
            // Values are read by index into StyleableIds.ButtonView: index 1 holds the type code
            // and index 0 the outlined flag.
            type = array.getInt(1, 0);
            outlined = array.getBoolean(0, false);
        } finally {
            // In finally, so the TypedArray is recycled even if reading an attribute throws.
            array.recycle();
        }
        // Runs after the attributes are read, so the first styling already sees the XML type and
        // the outlined flag.
        initialize(context);
    }

    private void initialize(final Context c) {
        setTypeButton(type);
        // The one-argument setTextSize is in scaled pixels. Clearing the state list animator
        // removes the elevation change on press.
        setTextSize(14);
        setStateListAnimator(null);
    }

    public int getTypeButton() {
        return type;
    }

    public void setFormat(BookInfoFormat format) {
        this.format = format;
        setTypeButton(type);
    }

    public void setStyleButton(boolean colored) {
        // colored true gives the rounded filled background with color_04 text. colored false, or
        // the outlined flag, gives the transparent outline with app_color text.
        if (outlined || !colored) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_outline_solid_transparent));
            setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_colored_rounded_4));
            setTextColor(ContextCompat.getColor(getContext(), R.color.color_04));
        }
    }

    public void setTypeButton(int type) {
        this.type = type;
        // Case order has no effect. Any code without its own case, for example 20, reaches default
        // and gets the same result as LOAN (0).
        switch (type) {
            // STYLE_BORDER only applies the filled look and keeps whatever text the button already
            // shows.
            case 10:
                setStyleButton(true);
                break;
            default:
                setStyleButton(true);
                setText(StringUtils.getLoanText(getContext()).toUpperCase());
                break;
            case 1:
                setStyleButton(false);
                setText(getResources().getString(R.string.BUTTON_HOLD).toUpperCase());
                break;
            case 4:
                setStyleButton(true);
                setText(getContext().getString(R.string.BUTTON_OPEN).toUpperCase());
                break;
            case 6:
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB).toUpperCase());
                break;
            case 7:
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF).toUpperCase());
                break;
            case 8:
                setStyleButton(true);
                setText(getContext().getString(R.string.STRING_SAVE).toUpperCase());
                break;
            case 5:
                setStyleButton(false);
                setText(getContext().getString(R.string.HOLDS_CANCEL_BUTTON).toUpperCase());
                break;
            case 9:
                setStyleButton(false);
                setText(getContext().getString(R.string.REUSABLE_KEY_CANCEL).toUpperCase());
                break;
            case 13:
                setStyleButton(false);
                setText(getContext().getString(R.string.STRING_LIBRARY_ITEM_RENEW_LOAN).toUpperCase());
                break;
            case 2:
                setStyleButton(false);
                setText(getContext().getString(R.string.STRING_CATALOGUE_PREVIEW).toUpperCase());
                break;
            case 12:
                setStyleButton(true);
                setText(getContext().getString(R.string.SIGNUP_SEND_FORM).toUpperCase());
                break;
            case 16:
                setStyleButton(false);
                setText(getContext().getString(R.string.BUTTON_ALREADY_ON_HOLD).toUpperCase());
                break;
            case 19:
                setStyleButton(false);
                setText(getContext().getString(R.string.BUTTON_DOWNLOAD_CERTIFICATE).toUpperCase());
                break;
            case 15:
                setStyleButton(true);
                setText(getContext().getString(R.string.REUSABLE_KEY_DOWNLOAD).toUpperCase());
                break;
            case 0:
                setStyleButton(true);
                setText(StringUtils.getLoanText(getContext()).toUpperCase());
                break;
            case 14:
                setStyleButton(true);
                setText(getContext().getString(R.string.REUSABLE_KEY_ACCEPT).toUpperCase());
                break;
            // ON_LOAN text is built from format. When the type comes from XML, format is still
            // null here, and setFormat later redraws the label.
            case 3:
                setStyleButton(false);
                setText(StringUtils.getOnLoanText(getContext(), format).toUpperCase());
                break;
            // LOAN_NOT_STYLE shows the same loan text as LOAN but with the outlined look.
            case 17:
                setStyleButton(false);
                setText(StringUtils.getLoanText(getContext()).toUpperCase());
                break;
            case 18:
                setStyleButton(false);
                setText(getContext().getString(R.string.ACCESSIBILITY_VIEW_ALL).toUpperCase());
                break;
            // STYLE_OUTLINE only switches to the outlined look. The text stays as it was.
            case 11:
                setStyleButton(false);
        }
    }

    /**
     * Each constant's number matches a case label in setTypeButton and getTextResId, so the codes
     * and the enum must be changed together.
     */
    public enum ButtonType {
        LOAN(0), HOLD(1), PREVIEW(2), ON_LOAN(3), VISUALIZE(4), CANCEL_HOLD(5), DOWNLOAD_EPUB(6),
        DOWNLOAD_PDF(7), SAVE(8), CANCEL(9), STYLE_BORDER(10), STYLE_OUTLINE(11), SEND(12),
        RENEW(13), ACCEPT(14), DOWNLOAD(15), ALREADY_HOLD(16),
        LOAN_NOT_STYLE(17), LOAN_SHOW_ALL(18), DOWNLOAD_CERTIFICATE(19);

        private final int numVal;

        ButtonType(int numVal) {
            this.numVal = numVal;
        }

        public int getValue() {
            return numVal;
        }

        /**
         * Maps a type code to a string resource id, and only the argument decides the result, not
         * the constant it is called on. Codes 10 and 11 carry no label and return -1. Code 3
         * depends on format. Code 0 returns BUTTON_BORROW directly, while 17 and any unmatched
         * code fall to StringUtils.getLoanTextRes().
         */
        public int getTextResId(int itemButtonState, BookInfoFormat format) {
            return switch (itemButtonState) {
                case 0:
                    yield R.string.BUTTON_BORROW;
                case 1:
                    yield R.string.BUTTON_HOLD;
                case 4:
                    yield R.string.BUTTON_OPEN;
                case 6:
                    yield R.string.STRING_RECORD_LABEL_DOWNLOAD_EPUB;
                case 7:
                    yield R.string.STRING_RECORD_LABEL_DOWNLOAD_PDF;
                case 8:
                    yield R.string.STRING_SAVE;
                case 5:
                    yield R.string.HOLDS_CANCEL_BUTTON;
                case 9:
                    yield R.string.REUSABLE_KEY_CANCEL;
                case 13:
                    yield R.string.STRING_LIBRARY_ITEM_RENEW_LOAN;
                case 2:
                    yield R.string.STRING_CATALOGUE_PREVIEW;
                case 12:
                    yield R.string.SIGNUP_SEND_FORM;
                case 16:
                    yield R.string.BUTTON_ALREADY_ON_HOLD;
                case 19:
                    yield R.string.BUTTON_DOWNLOAD_CERTIFICATE;
                case 15:
                    yield R.string.REUSABLE_KEY_DOWNLOAD;
                case 14:
                    yield R.string.REUSABLE_KEY_ACCEPT;
                case 18:
                    yield R.string.ACCESSIBILITY_VIEW_ALL;
                case 10:
                case 11:
                    yield -1;
                case 3:
                    yield StringUtils.getOnLoanTextRes(format);
                default:
                    yield StringUtils.getLoanTextRes();
            };
        }
    }
}
