package nr

import app.config2.LocaleRepository

/** The reader's holder over the app's locale; nothing asks it for anything yet. */
class ReaderHolder(private val repository: LocaleRepository)
