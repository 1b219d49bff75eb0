/*
 * Receives subject items for cover images. Each item is tagged with the book id given at
 * construction and its image URL is passed to GlideHelper for preloading, and then the whole list
 * goes to the view. Errors are ignored.
 */
package book.detail.subscriber;

import java.util.List;

import record.RecordActionListener;

import velvitro.reader.utils.glide.GlideHelper;

import reactive.ResultCallback;

import subject.SubjectItem;

public class CoverImagesSubscriber extends ResultCallback<List<SubjectItem>> {

    private final RecordActionListener view;
    private final String bookId;

    public CoverImagesSubscriber(String bookId, RecordActionListener view) {
        this.view = view;
        this.bookId = bookId;
    }

    @Override
    public void onError(Throwable e) {
        //Empty
    }

    @Override
    public void onNext(List<SubjectItem> subjectItems) {
        try {
            for (SubjectItem item : subjectItems) {
                item.setBookId(bookId);
                GlideHelper.getInstance().preload(item.getImageUrl());
            }
            view.showCoverImages(subjectItems);
        } catch (ClassCastException e) {
            onError(e);
        }
    }

}
