package usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import license.LicenseServer

/**
 * Asks the licence server for a loan's licence before its protected file is downloaded.
 */
class CheckLicenseUseCase(private val licenseServer: LicenseServer) {

    /**
     * Answers on the main thread: onResult with the licence (empty when the server refuses it,
     * null when the loan needs none), onError when the server can't be asked.
     */
    fun execute(recordId: String, loanId: String, onResult: (String?) -> Unit, onError: () -> Unit) {
        MainScope().launch {
            runCatching { withContext(Dispatchers.IO) { licenseServer.requestLicense(recordId, loanId) } }
                .onSuccess(onResult)
                .onFailure { onError() }
        }
    }
}
