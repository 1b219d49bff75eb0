/*
 * Sets the contract for the reading screen. It has commands that drive the UI (progress, alerts,
 * search results, annotations, themes, fullscreen and system bars) and accessors that hand out
 * collaborators such as the ReaderView, SearchPresenter, ToolsView, the current ReadingTheme and
 * the latest touch event. Three nested callback interfaces cover menu actions, dialog outcomes and
 * annotation or selection results, and callers reach two of them through getMenuPresenter and
 * getSelectionPresenter. ReaderView.openTool takes this interface back as an argument, so the two
 * interfaces refer to each other.
 */
package app.reader.view;

import android.view.MotionEvent;

import java.util.List;

import annotations.Annotation;
import notes.AnnotationItem;

import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse;
import velvitro.reader.reader.selectedText.model.network.response.TextInfoResponse;

import presenter.SearchPresenter;

import search.SearchResult;

import selection.SelectionInfo;
import selection.TextSelection;
import selection.ToolsView;

import themes.ReadingTheme;

import toc.Chapter;

public interface ReaderActivityView {

    void hideProgress();

    void setKeepScreenOn(boolean keepAlive);

    void showAlert(String text);

    void showNote(String noteId, String text);

    void showSearchResults(List<SearchResult> searchResults);

    void setBrightness(int value);

    void hideReadingPosition();

    void hideTextSelection();

    void showAnnotations(List<Annotation> annotations);

    /**
     * Despite the name, the return type is the nested AnnotationListener, so callers see only the
     * selection and annotation callbacks.
     */
    AnnotationListener getSelectionPresenter();

    void closeSearch();

    void hideKeyboard();

    void showChrome();

    void showNotesPanel();

    void showBookTitle(String bookTitle);

    /**
     * Takes a double, unlike updateProgress, which reports page counts and a percentage as ints.
     */
    void setProgress(double progress);

    void loadSelection();

    ToolsView getToolsView();

    void updateAnnotation(AnnotationItem annotation, boolean save);

    SearchPresenter getSearchPresenter();

    /**
     * Gives callers the most recent MotionEvent so they can work out where a selection or tap
     * happened.
     */
    MotionEvent getTouchEvent();

    void showTitle(String chapterTitle);

    void showHighlight(TextSelection selection, String color);

    void hideSearchPanel();

    void finishActivity();

    /**
     * Both page position and percentage are passed in one call so the display can show both at
     * once.
     */
    void updateProgress(int currentPage, int totalPages, int percentage);

    void openLink(String link);

    /**
     * Exposes the lower-level reading surface so callers can drive it directly.
     */
    ReaderView getReaderView();

    void highlightText(TextSelection selection, int id, int page);

    void showError(String text);

    void addBookmark(String currentId, String chapterTitle);

    void showPageImage(int pageNumber, String imagePath);

    ReadingTheme getReadingTheme();

    void onViewReady();

    void showStatus(String text, int color);

    void showToc(List<Chapter> chapters);

    void loadSelected(SelectionInfo response);

    void setFullscreen(boolean enabled);

    void saveNote(String noteText, TextSelection selection, String color);

    MenuListener getMenuPresenter();

    void applyTheme(ReadingTheme theme, String path, String progress);

    void showSystemUi();

    void showReadingPosition();

    void applyDefaultTheme(ReadingTheme theme);

    /**
     * Menu callbacks: search visibility, font scale as a double, open, reset, close, fullscreen
     * and night mode.
     */
    interface MenuListener {
        void onSearchToggled(boolean shown);

        void onFontScaleChanged(double progress);

        void onMenuOpened();

        void onMenuReset();

        void onFullscreenToggled(boolean enabled);

        void onNightModeToggled();

        void onMenuClosed();
    }

    /**
     * Covers the three ways a dialog can end: dismissed, confirmed or cancelled.
     */
    interface DialogListener {
        void onDialogDismissed();

        void onDialogConfirmed();

        void onDialogCancelled();
    }

    /**
     * Receives network results for selected text (selection, definition and quote lookups) and the
     * save or clear outcomes of annotations.
     */
    interface AnnotationListener {
        void onSelectionLoaded(SelectedTextResponse response);

        void onSelectionCleared();

        void onDefinitionLoaded(TextInfoResponse response);

        void onQuoteLoaded(TextInfoResponse response);

        void onAnnotationSaved();

        void onAnnotationCleared();
    }
}
