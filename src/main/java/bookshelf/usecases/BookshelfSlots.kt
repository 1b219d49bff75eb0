package bookshelf.usecases

// The bookshelf view model's definition names these dependencies; none of the bookshelf's jobs
// written so far calls them (searching the loans, their bookmarks, notes, highlights and tags,
// their flags, the player that opens them), so they hold no members yet.

class RecordSearchUseCase

class BookmarkUseCase

class NoteUseCase

class HighlightUseCase

class TagUseCase

class RecordFlagUseCase

class PlayerStrategy
