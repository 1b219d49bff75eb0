/*
 * Fetches one record's details as a LoanRecord flow; invoke is suspend, so call it from a
 * coroutine.
 */
package usecases

import app.config2.VelvitroRepository
import app.loans.LoanRecord
import kotlinx.coroutines.flow.Flow

class GetRecordDetails(private val velvitroRepository: VelvitroRepository) {
    suspend operator fun invoke(recordId: String): Flow<LoanRecord> {
        return velvitroRepository.getRecordDetails(recordId)
    }
}
