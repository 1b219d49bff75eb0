package loans

import app.config2.MainRepository

/** The patron's loans on the library's server. */
class LoansUseCase(private val repository: MainRepository)
