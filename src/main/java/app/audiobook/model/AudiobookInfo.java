package app.audiobook.model;

import java.util.Arrays;

import lc.c_2;

/**
 * Flat holder for one audiobook's details and its chapter list.
 */
public class AudiobookInfo {
    @c_2("sample_url")
    public String sampleUrl;
    @c_2("drm_free")
    public boolean drmFree;
    @c_2("metadata_sig")
    public String metadataSig;
    @c_2("series")
    public String[] series;
    @c_2("chapterized")
    public boolean chapterized;
    @c_2("cover_url")
    public String coverUrl;
    @c_2("modified_date")
    public String modifiedDate;
    @c_2("chapters")
    public ChapterContent[] chapters;
    @c_2("bisac_codes")
    public String[] bisacCodes;
    @c_2("runtime")
    public String runtime;
    @c_2("copyright")
    public String copyright;
    @c_2("sub_title")
    public String subTitle;
    @c_2("publisher")
    public String publisher;
    @c_2("id")
    public String id;
    @c_2("authors")
    public String[] authors;
    @c_2("street_date")
    public String streetDate;
    @c_2("title")
    public String title;
    /**
     * Primitive fields (drmFree, chapterized, actualSize) fall back to false or 0 when never
     * assigned, so an absent value cannot be told from a real false or zero.
     */
    @c_2("actual_size")
    public long actualSize;
    @c_2("awards")
    public String[] awards;
    @c_2("abridgement")
    public String abridgement;
    @c_2("description")
    public String description;
    @c_2("language")
    public String language;
    @c_2("narrators")
    public String[] narrators;
    @c_2("grade_level")
    public String gradeLevel;

    @Override
    public String toString() {
        // Arrays.toString prints array elements instead of identity hashes, and prints "null" for
        // a null array. Chapters print through ChapterContent.toString.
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
