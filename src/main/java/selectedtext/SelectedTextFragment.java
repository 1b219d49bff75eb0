/*
 * Shows the lookup result for a word the user selected. The parts are HTML rendered in a WebView,
 * a header with the word and its definition, a summary, and a link that opens an external page in
 * a Custom Tab. showSelectedText stores the word and loads the HTML after a short delay; empty
 * content becomes a no-results or no-internet page depending on connectivity. updateDefinitions
 * supplies alternative senses, which are listed in a dialog when the header is tapped, and a
 * choice goes back through the DefinitionCallback. An optional ThemeConfig recolours the views and
 * wraps the HTML; without it, plain HTML is built.
 */
package selectedtext;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentSelectedTextBinding;

import util.DrawableUtils;
import utils.StringUtils;

import network.ConnectionUtils;

import settings.AppSettings;

import androidx.browser.customtabs.CustomTabsIntent;

import es.velvitro.secdigilib.R;

import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse;

import compat.ContextDrawables;

import web.WebHelper;

import locator.ServiceLocator;

import lazy.LazyValue;

import definitions.DefinitionCallback;

import theme.ThemeConfig;

import config.ThemeSource;

import host.HostListener;

public class SelectedTextFragment extends Fragment {

    /**
     * Static, so one selected word is shared by every instance of this fragment and outlives each
     * of them. openLink, updateDefinitions and onDefinitionSelected all read it.
     */
    static String selectedWord = "";
    /**
     * Resolved lazily through ServiceLocator; the value is read in setupViews.
     */
    private final LazyValue<AppSettings> preferences = ServiceLocator.get(AppSettings.class);
    WebHelper helper;
    /**
     * Preselected row of the definitions dialog. It keeps its last value when no definition
     * matches currentWord.
     */
    int selectedIndex = 0;
    private HostListener hostListener;
    private FragmentSelectedTextBinding binding;
    private ThemeConfig theme;
    private SelectedTextResponse.Definition[] definitions;
    private String currentWord;
    private DefinitionCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        // The host Activity must implement HostListener, or this cast throws ClassCastException
        // during attach.
        hostListener = (HostListener) context;
        super.onAttach(context);
    }

    private void loadContent(String content) {
        // Reverses showBlankState: the page becomes visible and the loading view is hidden before
        // new HTML is written.
        binding.webView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        if (content != null && !content.isEmpty()) {
            if (theme != null) {
                binding.webView.loadDataWithBaseURL(getBaseUrl(),
                        StringUtils.buildThemedHtml(content, theme, getContext()),
                        "text/html;", "UTF-8", "");
            } else {
                // Without a theme, the inline background rule is stripped from the content before
                // it is wrapped.
                binding.webView.loadDataWithBaseURL(getBaseUrl(),
                        StringUtils.buildHtml(content.replace("background:#EBEBEB;", ""), requireContext()),
                        "text/html;", "UTF-8", "");
            }
        } else {
            // Null or empty content only produces an error page: no results when online, a
            // no-connection message otherwise.
            if (ConnectionUtils.isConnected()) {
                showNoResults();
            } else {
                showNoInternet();
            }
        }

    }

    private void openLink(View view) {
        // The tab's toolbar uses the app colours and a back-arrow close icon.
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        customTabsIntent.setToolbarColor(ContextDrawables.getColor(requireContext(), R.color.app_color));
        customTabsIntent.setSecondaryToolbarColor(ContextDrawables.getColor(requireContext(), R.color.color_04));
        customTabsIntent.setCloseButtonIcon(DrawableUtils.getDrawable(requireContext(), R.drawable.i_arrow_back_header_24));
        CustomTabsIntent customtab = customTabsIntent.build();
        // The selected word is appended, URL-encoded, to the link URL.
        String finalUrl = getLinkUrl() + Uri.encode(selectedWord);
        customtab.launchUrl(requireContext(), Uri.parse(finalUrl));
    }

    public void loadContentDelayed(String content) {
        // Posting on the WebView delays loading by 100 ms on the main thread. This needs the
        // binding, so it must come after onCreateView.
        binding.webView.postDelayed(() -> loadContent(content), 100);
    }

    public void showSelectedText(String selectedText, String content) {
        // The word is stored before loading, so a link tap during the delay already uses it.
        selectedWord = selectedText;
        loadContentDelayed(content);
    }

    public void showNoInternet() {
        // Error pages use a null base URL, unlike loaded content, which uses getBaseUrl.
        if (theme != null) {
            binding.webView.loadDataWithBaseURL(null,
                    StringUtils.buildThemedHtml(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), theme, getContext()),
                    "text/html", "UTF-8", "");
        } else {
            binding.webView.loadDataWithBaseURL(null,
                    StringUtils.buildHtml(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), getContext()),
                    "text/html", "UTF-8", "");
        }

    }

    public void showNoResults() {
        if (theme != null) {
            binding.webView.loadDataWithBaseURL(null,
                    StringUtils.buildThemedHtml(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), theme, getContext()),
                    "text/html", "UTF-8", "");
        } else {
            binding.webView.loadDataWithBaseURL(null,
                    StringUtils.buildHtml(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), getContext()),
                    "text/html", "UTF-8", "");
        }
    }

    // No link URL is defined at this level.
    public String getLinkUrl() {
        throw null;
    }

    public void setLinkText(String text) {
        binding.linkText.setText(text);
    }

    public void showWordLabel(String word) {
        // Posting defers the update to the view's message queue, so the text is set on the UI
        // thread.
        binding.header.wordText.post(() -> setWord(word));
    }

    public void showDefinitionLabel(String word) {
        binding.header.definitionText.post(() -> setDefinition(word));
    }

    // No base URL is defined at this level.
    public String getBaseUrl() {
        throw null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectedTextBinding.inflate(inflater, container, false);
        helper = new WebHelper(getContext());

        setHasOptionsMenu(true);
        // applyTheme does nothing while binding is null, so a theme set through setThemeConfig
        // before the view existed is applied here.
        applyTheme(getContext());
        binding.linkText.setOnClickListener(this::openLink);
        binding.header.getRoot().setOnClickListener(this::onDefinitionsClick);
        return binding.getRoot();
    }

    public void setThemeConfig(ThemeSource source) {
        theme = source.getTheme();
        // Applies at once when the view exists; otherwise onCreateView applies it later.
        applyTheme(getContext());
    }

    private void onDefinitionsClick(View view) {
        showDefinitionsDialog();
    }

    private void applyTheme(Context context) {
        if (theme != null && binding != null) {
            // Every colour is a string parsed by Color.parseColor, so the ThemeConfig getters must
            // return a format it accepts.
            binding.actionButton.setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
            binding.container.setBackground(theme.getBackground(context));
            binding.webView.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));

            // Elevation here is in pixels.
            binding.container.setElevation(10);
            binding.summaryText.setTextColor(Color.parseColor(theme.getTitleColor(context)));
            binding.header.definitionText.setTextColor(Color.parseColor(theme.getTextColor(context)));
            binding.header.wordText.setTextColor(Color.parseColor(theme.getTextColor(context)));
            binding.header.arrowIcon.setColorFilter(Color.parseColor(theme.getIconColor(context)), PorterDuff.Mode.SRC_IN);
            binding.linkText.setTextColor(Color.parseColor(theme.getLinkColor(context)));
        }

    }

    private void setupViews() {
        // The action button shows only when the AppSettings flag is enabled, and a tap calls the
        // host's onBackClick.
        binding.actionButton.setVisibility(preferences.getValue().isEnabled() ? View.VISIBLE : View.GONE);
        if (theme != null) {
            binding.actionButton.setColorFilter(Color.parseColor(theme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
        }
        binding.actionButton.setOnClickListener(this::onActionClick);
    }

    private void onActionClick(View view) {
        if (hostListener != null) {
            hostListener.onBackClick();
        }
    }

    public void setCallback(DefinitionCallback callback) {
        this.callback = callback;
    }

    private void setWord(String word) {
        // currentWord is what showDefinitionsDialog compares against to preselect a row.
        this.currentWord = word;
        binding.header.wordText.setText(word);
    }

    private void setDefinition(String definition) {
        binding.header.definitionText.setText(definition);
    }

    public void setSummary(String summary) {
        binding.summaryText.setText(summary);
    }

    public void updateDefinitions(SelectedTextResponse response) {
        // The word and definitions are replaced only when no word is stored or the response is for
        // a different word, ignoring case. For example, a stored "Bank" and a response for "bank"
        // leave both unchanged.
        if (selectedWord.isEmpty() || !selectedWord.equalsIgnoreCase(response.getWord())) {
            SelectedTextFragment.selectedWord = response.getWord();
            this.definitions = response.getDefinitions();
        }

    }

    void showDefinitionsDialog() {
        // With nothing to choose from, no dialog is shown.
        if (definitions == null || definitions.length <= 0) {
            return;
        }

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());

        alertBuilder.setTitle(null);
        alertBuilder.setMessage(null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row);

        for (int i = 0; i < definitions.length; i++) {
            adapter.add(definitions[i].getLabel());
            // If several definitions match currentWord, the last one becomes the preselected row.
            if (definitions[i].getWord().equalsIgnoreCase(currentWord)) {
                selectedIndex = i;
                View view = adapter.getView(i, null, null);
                view.setBackgroundColor(ContextDrawables.getColor(requireContext(), R.color.color_09));
            }

        }

        alertBuilder.setSingleChoiceItems(adapter, selectedIndex, (dialog, which) -> onDefinitionSelected(dialog, which));

        Dialog dialog = alertBuilder.create();
        dialog.show();

        // The window is sized after show(). On a 1080 x 1920 screen this gives 810 x 1440.
        int width = (int) (StringUtils.getScreenWidth(getContext()) * 0.75);

        int height = (int) (StringUtils.getScreenHeight(getContext()) * 0.75);

        dialog.getWindow().setLayout(width, height);
    }

    private void onDefinitionSelected(DialogInterface dialog, int which) {
        // callback must have been set through setCallback before a choice is made. It receives the
        // chosen definition's word together with the shared selected word.
        dialog.dismiss();
        callback.onDefinitionChosen(definitions[which].getWord(), SelectedTextFragment.selectedWord);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupViews runs here because the binding exists only after onCreateView.
        setupViews();
        super.onViewCreated(view, savedInstanceState);
    }

    public void setFooterVisible(boolean visible) {
        // Toggles the whole header root, hiding both the word and the definition labels.
        binding.header.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showBlankState() {
        // Hides the WebView and shows the loading view. The blank page is written on a later pass
        // of the message queue, and loadContent later restores visibility.
        if (binding != null) {
            binding.webView.setVisibility(View.GONE);
            binding.webView.post(this::loadBlankPage);
        }
        if (binding != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void loadBlankPage() {
        binding.webView.loadDataWithBaseURL(null,
                StringUtils.buildThemedHtml("", theme, getContext()), "text/html;", "UTF-8", "");
    }
}
