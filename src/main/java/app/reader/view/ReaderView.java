/*
 * Sets the contract for the reading surface inside the screen. It shows and hides panels, menus,
 * toolbars, search, notes, bookmarks and settings, changes font scale, scroll progress and theme,
 * and runs page scripts. It also hands back its item view, layout settings and selected text.
 * openTool receives a ReaderActivityView, which links this surface to the screen-level interface.
 */
package app.reader.view;

import android.view.GestureDetector;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.List;

import layout.LayoutSettings;

import navigation.NavigationInfo;

import selection.TextSelection;

import themes.ReadingTheme;

import toc.Chapter;

import tools.ReaderTool;

public interface ReaderView {

    void showMessage(String title, String text);

    void hideLoading();

    void finishReading();

    /**
     * The result arrives through the ValueCallback as a String, as android.webkit script
     * evaluation delivers it, not as a return value.
     */
    void evaluateScript(ValueCallback<String> callback);

    void setFontScale(double inc);

    void showChapters(List<Chapter> chapters);

    void hidePanel();

    void showBookmarks();

    void showCitation(TextSelection selection, String timestamp);

    void showNotes();

    void clearSelection();

    void setScrollProgress(double progress);

    void showStyle(ReadingTheme theme, String textSize, String status);

    void dismissDialog();

    void handleBack();

    void hideChapters();

    void loadUrl(String url);

    void showSummary();

    void hideSettings();

    void hideTextTools();

    void showNavigation(NavigationInfo navigation);

    /**
     * The activity view is passed in so the opened tool can call back into the screen.
     */
    void openTool(ReaderTool tool, ReaderActivityView activity);

    void showPageNumber(int page, String text);

    void showHighlightNote(String noteId, TextSelection selection);

    void showMenu();

    void showToast(String message);

    void showFontOptions();

    void showHighlightColor(String color, int page);

    void hideSearch();

    void closeReader();

    void showProgress();

    void hidePostits();

    void hideNotes();

    void hideMenu();

    void showSearch();

    void showToolbar();

    void hideBookmarks();

    void hideToolbar();

    void showShareDialog(String selectedText, String timestamp);
    void showSettings();

    /**
     * Text is looked up from a screen coordinate pair, not from a stored selection.
     */
    String getSelectedText(int startX, int startY);

    LayoutSettings getLayoutSettings();

    View getItemView();

    /**
     * Touch handling is supplied from outside through the given detector.
     */
    void setGestureDetector(GestureDetector gestureDetector);

    /**
     * Sets the theme on the view itself; showStyle is a separate call that displays the theme
     * together with a text size and status.
     */
    void setReadingTheme(ReadingTheme theme);
}
