/*
 * Hands a list of related titles to the view together with the CarouselType given at construction.
 * A failure is reported as a CAROUSEL error.
 */
package book.detail.subscriber;

import java.util.ArrayList;
import java.util.List;

import record.RecordAction;
import record.RecordActionListener;

import carousel.CarouselType;

import io.RelatedTitle;

import reactive.ResultCallback;

public class CarouselSubscriber extends ResultCallback<List<RelatedTitle>> {

    private final RecordActionListener view;
    private final CarouselType carouselCache;

    public CarouselSubscriber(RecordActionListener view, CarouselType carouselCache) {
        this.view = view;
        this.carouselCache = carouselCache;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.CAROUSEL);
    }

    @Override
    public void onNext(List<RelatedTitle> relatedTitles) {
        // A new list is always built, so a null result shows an empty carousel, and the view never
        // holds the list it was given as input.
        List<RelatedTitle> carousel = new ArrayList<>();
        if (relatedTitles != null) {
            carousel.addAll(relatedTitles);
        }
        view.showCarousel(carousel, carouselCache);
    }

}
