package velvitro.reader.domain.bookshelf

import app.loans.StreamState

/** A loan that cannot be opened, with the state of its stream that tells why. */
class OpenRecordError(val state: StreamState) : Exception()
