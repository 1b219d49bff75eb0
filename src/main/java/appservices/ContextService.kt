package appservices

import android.content.Context

/**
 * Services of the application's context.
 */
class ContextService(
    private val context: Context
)
