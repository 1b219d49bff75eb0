/*
 * Keeps the counters and flags that decide when to show the rate and recommend prompts, choosing
 * the rate or recommend value from an isRate flag. Getters return cold flows that emit one stored
 * value. Setters write inside the flow and then emit Unit. Nothing is read or written until a flow
 * is collected, and each collection repeats the work. The enabled checks come straight from
 * resources and are not flows.
 */
package app.config2

import app.data.ResourceDataSource
import app.data.UserSettings
import kotlinx.coroutines.flow.flow

internal class RateAndRecommendRepository(
    private val localFileDataSource: UserSettings,
    private val resourcesDataSource: ResourceDataSource
) {

    /**
     * When isRate is true the rate count is read, and when it is false the recommend count is
     * read.
     */
    fun getAppStarts(isRate: Boolean) = flow {
        emit(
            if (isRate) localFileDataSource.getRateAppStarts()
            else localFileDataSource.getRecommendAppStarts()
        )
    }

    fun getResourcesOpened(isRate: Boolean) = flow {
        emit(
            if (isRate) localFileDataSource.getRateResourcesOpened()
            else localFileDataSource.getRecommendResourcesOpened()
        )
    }

    fun getUserWantsToRateApp() = flow {
        emit(localFileDataSource.getUserWantsToRateApp())
    }

    fun getUserWantsToRecommendApp() = flow {
        emit(localFileDataSource.getUserWantsToRecommendApp())
    }

    /**
     * This returns the value directly, so callers don't collect it like the flow-based members.
     */
    fun isRateAppEnabled() = resourcesDataSource.isRateAppEnabled()

    fun isRecommendAppEnabled() = resourcesDataSource.isRecommendAppEnabled()

    /**
     * The store is written only when the flow is collected, and Unit is emitted after the write so
     * a collector can tell it has finished.
     */
    fun setAppStarts(value: Int, isRate: Boolean) = flow {
        if (isRate) localFileDataSource.setRateAppStarts(value)
        else localFileDataSource.setRecommendAppStarts(value)
        emit(Unit)
    }

    /**
     * The resources string is stored as given, with no parsing or merging with the stored value.
     */
    fun setResourcesOpened(resources: String, isRate: Boolean) = flow {
        if (isRate) localFileDataSource.setRateResourcesOpened(resources)
        else localFileDataSource.setRecommendResourcesOpened(resources)
        emit(Unit)
    }

    fun setUserWantsToRateApp(value: Boolean) = flow {
        localFileDataSource.setUserWantsToRateApp(value)
        emit(Unit)
    }

    fun setUserWantsToRecommendApp(value: Boolean) = flow {
        localFileDataSource.setUserWantsToRecommendApp(value)
        emit(Unit)
    }

}
