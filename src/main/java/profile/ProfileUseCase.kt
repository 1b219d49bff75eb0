package profile

import app.config2.UserRepository
import okhttp3.MultipartBody

/**
 * The patron's profile picture: change or remove it.
 */
class ProfileUseCase(private val userRepository: UserRepository) {

    fun changePicture(picture: MultipartBody.Part) = userRepository.changePicture(picture)

    fun deletePicture() = userRepository.deletePicture()
}
