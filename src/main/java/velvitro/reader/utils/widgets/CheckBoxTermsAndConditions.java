/*
 * Compound view that pairs a checkbox with an acceptance sentence whose privacy and terms links
 * open in-app information screens. initViews inflates the layout and takes both URLs from the
 * user's configuration, falling back to string resources. It fills the sentence template with HTML
 * anchors and hands it to setLinkedText, which uses replaceLinkSpan to turn each URL span into a
 * clickable span. A plain copy of the sentence with URL spans is given to the checkbox's
 * accessibility node, and tapping the sentence toggles the checkbox.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.secdigilib.R;

import app.config.Configuration2;

import velvitro.reader.information.view.intent.InformationIntent;

import tl.LegalLink;

import app.data.UserSettings;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import org.koin.java.KoinJavaComponent;

public class CheckBoxTermsAndConditions extends ConstraintLayout {

    AppCompatCheckBox checkbox;
    AppCompatTextView termsText;

    public CheckBoxTermsAndConditions(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox_terms_and_conditions, this, true);
        checkbox = findViewById(R.id.check_box);
        // The text view id comes from the zendesk.chat R class and must exist in the inflated
        // layout for termsText to be found.
        termsText = findViewById(zendesk.chat.R.id.text);


        // UserSettings is resolved through Koin each time the view is built, so the links reflect
        // the configuration at inflation time.
        final UserSettings userSettings = (UserSettings) KoinJavaComponent.inject(UserSettings.class).getValue();
        String privacyUrlValue = "";
        String termsUrlValue = "";
        final Configuration2 config = userSettings.getConfiguration();
        // With no configuration, both URLs stay empty and fall back to the bundled resource URLs
        // below.
        if (config != null) {
            privacyUrlValue = config.getPrivatePolicyApps();
        }
        if (config != null) {
            termsUrlValue = config.getTermsUrlApps();
        }

        // An empty configured value is replaced by the resource URL, so an empty string in the
        // configuration never becomes a link target.
        if (privacyUrlValue.isEmpty()) {
            privacyUrlValue = context.getString(R.string.privacyUrl);
        }
        if (termsUrlValue.isEmpty()) {
            termsUrlValue = context.getString(R.string.termsUrl);
        }

        // The link colour is app_color as six lowercase hex digits, because masking with 0xFFFFFF
        // drops the alpha byte: 0xFF123456 becomes 123456. The space inside the anchor separates
        // the link text from the preceding word.
        final String privacyLink = String.format("<a href=\"%s\" style=\"color:#%s;\"> %s</a>", privacyUrlValue,
                String.format("%06x", ContextCompat.getColor(context, R.color.app_color) & 0xFFFFFF),
                getContext().getString(R.string.PRIVACY_LINK));
        final String termsLink = String.format("<a href=\"%s\" style=\"color:#%s;\"> %s</a>", termsUrlValue,
                String.format("%06x", ContextCompat.getColor(context, R.color.app_color) & 0xFFFFFF),
                getContext().getString(R.string.TERMS_LINK));

        // The template marks the two link positions with {PRIVACY_LINK} and {TERMS_LINK}. A
        // placeholder missing from the template simply produces no link.
        final String acceptanceCheckboxText = context.getString(R.string.ACCEPTANCE_CHECKBOX)
                .replace("{PRIVACY_LINK}", privacyLink)
                .replace("{TERMS_LINK}", termsLink);

        // setLinkedText gives the first URL span privacy behaviour and every later span terms
        // behaviour, so the template's link order matters.
        setLinkedText(termsText, acceptanceCheckboxText);

        final String privacyLinkText = getContext().getString(R.string.PRIVACY_LINK);
        final String termsLinkText = getContext().getString(R.string.TERMS_LINK);
        // The same sentence with bare link labels in place of the anchors, used for accessibility.
        final String acceptanceCheckboxTextWithoutTags = context.getString(R.string.ACCEPTANCE_CHECKBOX)
                .replace("{PRIVACY_LINK}", privacyLinkText)
                .replace("{TERMS_LINK}", termsLinkText);
        // Each span is placed at the first occurrence of its label, so a label that also appears
        // earlier in the sentence would put the span there.
        final SpannableString checkboxBox = new SpannableString(acceptanceCheckboxTextWithoutTags);
        // Plain text with URL spans, exposed through the checkbox's accessibility node
        checkboxBox.setSpan(new URLSpan(privacyUrlValue), acceptanceCheckboxTextWithoutTags.indexOf(privacyLinkText), acceptanceCheckboxTextWithoutTags.indexOf(privacyLinkText) + privacyLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkboxBox.setSpan(new URLSpan(termsUrlValue), acceptanceCheckboxTextWithoutTags.indexOf(termsLinkText), acceptanceCheckboxTextWithoutTags.indexOf(termsLinkText) + termsLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The links live in the separate text view, so the checkbox's node carries the whole
        // sentence as its description and the URL-spanned text as its content.
        checkbox.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setContentDescription(acceptanceCheckboxTextWithoutTags);
                info.setText(checkboxBox);
            }
        });

        // Tapping the sentence toggles the checkbox, so the text behaves like the checkbox's
        // label.
        termsText.setOnClickListener(this::toggleCheckBox);
    }

    private void toggleCheckBox(View v) {
        checkbox.toggle();
    }

    public boolean isAccepted() {
        return checkbox.isChecked();
    }

    /**
     * Replaces an original LINK span with a custom clickable text to trigger the action of the
     * information intent with the corresponding link
     */
    protected void replaceLinkSpan(SpannableStringBuilder ssbItem, final URLSpan span, final LegalLink link) {
        // Analytics is resolved once per link and captured by the clickable span together with the
        // link.
        final Analytics analytics = (Analytics) KoinJavaComponent.get(Analytics.class);
        final int start = ssbItem.getSpanStart(span);
        final int end = ssbItem.getSpanEnd(span);
        final int flags = ssbItem.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Only PRIVACY and TERMS send an analytics event. The information screen is
                // launched for any link.
                if (LegalLink.PRIVACY == link) {
                    analytics.sendClickEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
                } else if (LegalLink.TERMS == link) {
                    analytics.sendClickEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
                }
                new InformationIntent(getContext(), link).launch();
            }
        };
        // The clickable span copies the URL span's range and flags before the URL span is removed,
        // so a tap opens the in-app screen instead of the browser.
        ssbItem.setSpan(clickable, start, end, flags);
        ssbItem.removeSpan(span);
    }

    /**
     * Set a text with HTML format
     */
    protected void setLinkedText(final TextView textView, String text) {
        final CharSequence sequence = Html.fromHtml(text);
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        final URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (int i = 0; i < urls.length; i++) {
            if (i == 0) {
                replaceLinkSpan(strBuilder, urls[i], LegalLink.PRIVACY);
            } else {
                replaceLinkSpan(strBuilder, urls[i], LegalLink.TERMS);
            }
        }
        // Capitalizes the first character. The length check leaves empty text unchanged.
        if (strBuilder.length() > 0) {
            strBuilder.replace(0, 1, "" + Character.toUpperCase(strBuilder.charAt(0)));
        }
        textView.setText(strBuilder);
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setChecked(boolean value) {
        checkbox.setChecked(value);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkbox.setOnCheckedChangeListener(listener);
    }

}
