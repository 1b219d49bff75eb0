/*
 * Gson wrapper whose single "audiobook" key holds the book's metadata object.
 */
package app.audiobook.model;

import com.google.gson.annotations.SerializedName;

public class AudiobookContainer {
    @SerializedName("audiobook")
    public AudiobookInfo audiobook;
}
