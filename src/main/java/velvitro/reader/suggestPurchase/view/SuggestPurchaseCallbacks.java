package velvitro.reader.suggestPurchase.view;

import app.search.filter.FilterValueAdapter;

import velvitro.reader.record.model.dao.Record;

/**
 * Calls into the suggest-purchase screen made by its presenter and filter panel.
 */
public interface SuggestPurchaseCallbacks {
        void onBackPressed();

        void openRecord(Record record);

        void setLoading(boolean loading);

        void refreshResults();

        void updateCount(int count);

        String getTitle();

        /**
         * Implemented by SuggestFilterFragment to receive filter values to list.
         */
        interface ResultsCallback {
            void onResultsReady(String title, FilterValueAdapter adapter);
        }
}
