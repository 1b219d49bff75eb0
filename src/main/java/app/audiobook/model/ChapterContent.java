/*
 * Gson model of one chapter. Its boxed numbers stay null when absent, and contentName and title,
 * which have no @SerializedName, bind to keys spelled like the fields.
 */
package app.audiobook.model;

import com.google.gson.annotations.SerializedName;

public class ChapterContent {
    public String contentName;

    @SerializedName("part_number")
    public Integer partNumber;

    @SerializedName("chapter_number")
    public Integer chapterNumber;
    @SerializedName("duration")
    public Long duration;

    public String title;

    @Override
    public String toString() {
        return "Content " + contentName + ", Part " + partNumber + ", Chapter " + chapterNumber;
    }

}
