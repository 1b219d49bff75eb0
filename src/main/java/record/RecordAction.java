package record;

/**
 * The request on a title that a result or an error belongs to.
 */
public enum RecordAction {
    FAVORITE, CANCEL_HOLD, CHECKOUT_HOLD, CAROUSEL, PREVIEW, RECORD_INFO, PHYSICAL, REVIEW
}
