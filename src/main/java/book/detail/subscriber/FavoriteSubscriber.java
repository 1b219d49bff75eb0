/*
 * Handles a loaded list of favorites. The first record replaces the favorite held in the
 * FavoriteLookup taken from ServiceLocator, and then the view is told that FAVORITE completed. A
 * failure shows a FAVORITE error.
 */
package book.detail.subscriber;

import java.util.List;

import app.favorites.FavoriteRecord;

import record.RecordAction;
import record.RecordActionListener;

import injection.ServiceLocator;

import reactive.ResultCallback;

import favorites.FavoriteEntry;
import favorites.FavoriteLookup;

public class FavoriteSubscriber extends ResultCallback<List<FavoriteRecord>> {

    private final RecordActionListener view;
    private final FavoriteLookup favoriteCache;

    public FavoriteSubscriber(RecordActionListener view) {
        this.view = view;
        this.favoriteCache = ServiceLocator.get(FavoriteLookup.class).getValue();
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.FAVORITE);
    }

    @Override
    public void onNext(List<FavoriteRecord> favoriteBooks) {
        // Only element 0 is used. An empty list makes get(0) throw IndexOutOfBoundsException
        // before the view is notified.
        favoriteCache.setFavorite(new FavoriteEntry(favoriteBooks.get(0)));
        view.onActionCompleted(RecordAction.FAVORITE);
    }

}
