package app.audiobook.model;

import lc.c_2;

public class ChapterContent {
    public String contentName;

    /**
     * Boxed types let part, chapter and duration be null; toString then prints "null" for them.
     */
    @c_2("part_number")
    public Integer partNumber;

    @c_2("chapter_number")
    public Integer chapterNumber;
    @c_2("duration")
    public Long duration;

    public String title;

    @Override
    public String toString() {
        return "Content " + contentName + ", Part " + partNumber + ", Chapter " + chapterNumber;
    }

}
