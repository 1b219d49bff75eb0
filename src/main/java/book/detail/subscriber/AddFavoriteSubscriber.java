/*
 * Receives the result of adding a favorite. A non-null record is stored as a FavoriteEntry in the
 * favorite lookup taken from ServiceLocator when the subscriber is built, and the view is then
 * told that FAVORITE finished. A failure is shown as a FAVORITE error with its localized message.
 */
package book.detail.subscriber;

import app.favorites.FavoriteRecord;

import record.RecordAction;
import record.RecordActionListener;

import injection.ServiceLocator;

import reactive.ResultCallback;

import favorites.FavoriteEntry;
import favorites.FavoriteLookup;

public class AddFavoriteSubscriber extends ResultCallback<FavoriteRecord> {

    private final RecordActionListener view;
    private final FavoriteLookup favoriteCache;

    public AddFavoriteSubscriber(RecordActionListener view) {
        this.view = view;
        this.favoriteCache = ServiceLocator.get(FavoriteLookup.class).getValue();
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.FAVORITE);
    }

    @Override
    public void onNext(FavoriteRecord favoriteBook) {
        // A null record skips only the cache write, so the view is still told the action
        // completed.
        if (favoriteBook != null) {
            favoriteCache.addFavorite(new FavoriteEntry(favoriteBook));
        }

        view.onActionCompleted(RecordAction.FAVORITE);
    }

}
