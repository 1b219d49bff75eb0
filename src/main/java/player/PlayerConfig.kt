package player

/** How the player is to play a loan: through which engine (Findaway, the cloud player or files). */
class PlayerConfig {

    data class Values(
        val checkoutId: Int,
        val isOcs: Boolean,
        val isFindaway: Boolean,
        val isCloud: Boolean,
        val isAudio: Boolean
    )

    fun createInitValues(checkoutId: Int, isOcs: Boolean, isFindaway: Boolean, isCloud: Boolean, isAudio: Boolean) =
        Values(checkoutId, isOcs, isFindaway, isCloud, isAudio)
}
