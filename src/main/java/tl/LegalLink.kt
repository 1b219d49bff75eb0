package tl

/** The legal pages a patron can open from the app: the privacy policy and the terms of use. */
enum class LegalLink { PRIVACY, TERMS }
