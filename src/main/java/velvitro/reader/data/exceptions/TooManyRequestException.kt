package velvitro.reader.data.exceptions

import java.io.IOException

/**
 * The server answered HTTP 429: it is rate limiting the requests.
 */
class TooManyRequestException : IOException("Too many requests")
