package book.detail.subscriber;

import java.util.List;

import books.FavoriteBook;

import record.RecordAction;
import record.RecordActionListener;

import injection.ServiceLocator;

import reactive.ResultCallback;

import favorites.FavoriteEntry;
import favorites.FavoriteLookup;

public class FavoriteSubscriber extends ResultCallback<List<FavoriteBook>> {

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
    public void onNext(List<FavoriteBook> favoriteBooks) {
        // Uses only the first book. An empty list throws IndexOutOfBoundsException, and a null
        // list throws NullPointerException.
        favoriteCache.setFavorite(new FavoriteEntry(favoriteBooks.get(0)));
        view.onActionCompleted(RecordAction.FAVORITE);
    }

}
