/*
 * Emits a single device root status when the flow is collected.
 */
package usecases

import app.config2.VelvitroRepository
import app.model.RootStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDeviceRootedStatus(private val enabled: Boolean, private val velvitroRepository: VelvitroRepository) {
    suspend operator fun invoke(): Flow<RootStatus> = flow {
        // When enabled is true, the repository check is skipped and NOT_ROOTED is emitted.
        if(enabled) emit(RootStatus.NOT_ROOTED) else emit(velvitroRepository.checkRootStatus())
    }
}
