/*
 * Exposes the view model's client authorization token flow as a function-style call.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.Flow

class AuthorizationTokenFetcher(
    private val model: LoginViewModel,
) {
    suspend operator fun invoke(): Flow<Unit> {
        // Builds the flow on each call; nothing runs until a caller collects it.
        return model.getClientAuthorizationToken.invoke()
    }
}
