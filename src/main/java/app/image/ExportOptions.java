/*
 * Holds the settings for one image export: target width and height, compression format and
 * quality, output directory and file name, and a color. The constructor stores the values as
 * given, with no checks, and each getter returns its field unchanged.
 */
package app.image;

import android.graphics.Bitmap;

/**
 * ExportOptions class contains all information required for custom exports.
 */
public class ExportOptions {

    private Bitmap.CompressFormat format;
    /**
     * Stored without checks. Bitmap.compress expects 0 to 100 and lossless formats such as PNG
     * ignore it.
     */
    private int quality;
    /**
     * The Rgb reference is stored as passed, not copied.
     */
    private Rgb color;
    private String directory;
    private String fileName;
    /**
     * Width and height are accepted as given, including zero or negative values.
     */
    private int width;
    private int height;

    /**
     * Creates an ExportOptions instance with given values
     */
    public ExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, Rgb color) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.color = color;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public Rgb getColor() {
        return color;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
