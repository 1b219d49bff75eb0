package app.config2

/** The app's locale, for the reader's pieces that take it; nothing asks it for anything yet. */
class LocaleRepository
