/*
 * Reading point that also tracks a page number, a timestamp and a percentage. One constructor
 * starts a fresh record for a book at progress 100.0 with both positions "0". The other copies an
 * existing ReadingPoint and derives the page from its position string. Timestamp and percent are
 * set only through their setters and start at 0.
 */
package app.progress;

import reading.ReadingPoint;

import timber.log.Timber;

public class ReadingProgress extends ReadingPoint {

    public int getCurrentPage() {
        return currentPage;
    }

    private int currentPage = 0;
    private long timestamp;

    public ReadingProgress(final String idBook, final int source) {
        setBookId(idBook);
        setProgress(100.0);
        setSource(source);
        setPosition("0");
        setLastPosition("0");
    }

    /**
     * The position must be a decimal integer string; for example, "42" gives page 42. Anything
     * else, including null, throws NumberFormatException, logs a warning and leaves page 0 while
     * the rest is still copied.
     */
    public ReadingProgress(final ReadingPoint readingPoint) {
        try {
            currentPage = Integer.parseInt(readingPoint.getPosition());
        } catch (final NumberFormatException exception) {
            currentPage = 0;
            Timber.tag(getClass().getName()).w(exception.getLocalizedMessage());
        }
        setBookId(readingPoint.getBookId());
        setLocator(readingPoint.getLocator());
        setProgress(readingPoint.getProgress());
        setSource(readingPoint.getSource());
        setPosition(readingPoint.getPosition());
        // The last position is taken from the source's current position, not from its own last
        // position.
        setLastPosition(readingPoint.getPosition());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPercent(final double percent) {
        this.percent = percent;
    }

    private double percent = 0;
}
