/*
 * Keeps a private user group repository reference; the class declares no members.
 */
package app.onboarding.domain

import app.config2.UserGroupRepository

class SessionHolder(
    private val repository: UserGroupRepository
)
