package loans

import app.config2.MainRepository
import app.loans.LoanRecord
import kotlinx.coroutines.flow.Flow

/** The patron's loans on the library's server: renewing one, returning one early. */
class LoansUseCase(private val repository: MainRepository) {

    fun renew(checkoutId: Int): Flow<LoanRecord> = repository.renewLoan(checkoutId)

    fun giveBack(checkoutId: Int): Flow<Unit> = repository.returnLoan(checkoutId)
}
