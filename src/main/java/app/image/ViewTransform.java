package app.image;

import android.graphics.RectF;

/**
 * This class holds information of scaled view from HD source image
 */
public class ViewTransform {

    private RectF sourceRect;
    private RectF targetRect;
    private float zoom;
    private float rotation;

    /**
     * Creates an instance with given values
     *
     * @param sourceRect source image shown portion in HD source image pixels
     * @param targetRect target view shown portion in target view pixels
     * @param zoom       current zoom level
     * @param rotation   current rotation
     */
    public ViewTransform(RectF sourceRect, RectF targetRect, float zoom, float rotation) {
        // The rectangles are stored as references and the getters return those same instances. Any
        // change made to them after construction therefore shows through. There are no setters, so
        // zoom and rotation keep their constructor values.
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
        this.zoom = zoom;
        this.rotation = rotation;
    }

    /**
     * Returns current shown portion of HD source image in pixels
     */
    public RectF getSourceRect() {
        return sourceRect;
    }


    /**
     * Returns current rotation value
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * Returns current shown portion of target view in pixels
     */
    public RectF getTargetRect() {
        return targetRect;
    }

    /**
     * Returns current zoom value of the target view
     */
    public float getZoom() {
        return zoom;
    }

}
