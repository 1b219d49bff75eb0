/*
 * Gson model for one audiobook's metadata as it arrives in a loan reply, with each field bound to
 * the snake_case JSON key in its annotation. It has no behaviour beyond toString, which prints
 * every field in one line. Fields absent from the JSON keep their Java defaults: null for strings
 * and arrays, false for the two booleans and 0 for actualSize.
 */
package app.audiobook.model;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public class AudiobookInfo {
    @SerializedName("sample_url")
    public String sampleUrl;
    @SerializedName("drm_free")
    public boolean drmFree;
    @SerializedName("metadata_sig")
    public String metadataSig;
    @SerializedName("series")
    public String[] series;
    @SerializedName("chapterized")
    public boolean chapterized;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("modified_date")
    public String modifiedDate;
    /**
     * Each element is a ChapterContent, and its toString supplies the per-chapter text printed by
     * toString below.
     */
    @SerializedName("chapters")
    public ChapterContent[] chapters;
    @SerializedName("bisac_codes")
    public String[] bisacCodes;
    @SerializedName("runtime")
    public String runtime;
    @SerializedName("copyright")
    public String copyright;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("publisher")
    public String publisher;
    @SerializedName("id")
    public String id;
    @SerializedName("authors")
    public String[] authors;
    @SerializedName("street_date")
    public String streetDate;
    @SerializedName("title")
    public String title;
    /**
     * A primitive long, so a missing or null JSON value reads as 0 rather than null.
     */
    @SerializedName("actual_size")
    public long actualSize;
    @SerializedName("awards")
    public String[] awards;
    @SerializedName("abridgement")
    public String abridgement;
    @SerializedName("description")
    public String description;
    @SerializedName("language")
    public String language;
    @SerializedName("narrators")
    public String[] narrators;
    @SerializedName("grade_level")
    public String gradeLevel;

    @Override
    public String toString() {
        // Arrays go through Arrays.toString so their contents print instead of an identity hash,
        // and a null array prints as "null"; keys are shown in their JSON spelling, not as Java
        // field names.
        return "AudiobookInfo [sample_url = " + sampleUrl + ", drm_free = " + drmFree + ", metadata_sig = " + metadataSig
                + ", series = " + Arrays.toString(series) + ", chapterized = " + chapterized + ", cover_url = " + coverUrl
                + ", modified_date = " + modifiedDate + ", chapters = " + Arrays.toString(chapters) + ", bisac_codes = "
                + Arrays.toString(bisacCodes) + ", runtime = " + runtime + ", copyright = " + copyright + ", sub_title = "
                + subTitle + ", publisher = " + publisher + ", id = " + id + ", authors = " + Arrays.toString(authors)
                + ", street_date = " + streetDate + ", title = " + title + ", actual_size = " + actualSize + ", awards = "
                + Arrays.toString(awards) + ", abridgement = " + abridgement + ", description = " + description + ", language = "
                + language + ", narrators = " + Arrays.toString(narrators) + ", grade_level = " + gradeLevel + "]";
    }
}
