package velvitro.reader_kotlin.ui.mediaplayer.views

/** The video player names the chapters' and bookmarks' sheet (ChapterBookmarkBottomSheet) so. */
typealias SdfBottomSheet = ChapterBookmarkBottomSheet
