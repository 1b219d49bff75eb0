package player

/**
 * How the player is to play a loan: through which engine (Findaway, the cloud player or files).
 * The video player names it PlayerParamsProvider.
 */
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

    /** The same values, as the video player asks for them (PlayerParamsProvider). */
    fun create(checkoutId: Int, isOcs: Boolean, isFindaway: Boolean, isCloud: Boolean, isAudio: Boolean) =
        createInitValues(checkoutId, isOcs, isFindaway, isCloud, isAudio)
}
