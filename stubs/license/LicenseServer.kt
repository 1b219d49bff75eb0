package license

/**
 * Stand-in for the licence server of protected (DRM) files, which no registry serves a client
 * for and which can't be reached here. The licence check stays in force: it refuses every loan,
 * answering an empty licence (the title is lent elsewhere).
 */
class LicenseServer {

    /** The loan's licence: empty, refused. */
    fun requestLicense(recordId: String, loanId: String): String? = ""
}
