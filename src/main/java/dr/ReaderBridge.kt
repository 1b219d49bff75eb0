package dr

import app.config2.LocaleRepository

/** The reader's bridge over the app's locale; nothing asks it for anything yet. */
class ReaderBridge(private val viewModel: LocaleRepository)
