package tl

/** The legal pages a patron can open from the app: the privacy policy, the terms of use and the accessibility statement. */
enum class LegalLink { PRIVACY, TERMS, ACCESSIBILITY }
