package rating

/** The store was opened for the patron to rate the app. */
class SubmitRatingUseCase(private val rateAppUseCase: RateAppUseCase) {

    suspend operator fun invoke() = rateAppUseCase.rated()
}
