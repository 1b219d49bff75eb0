package appcontext

import android.content.Context

/**
 * Holds the application's base context.
 */
class ContextHolder(
    private val context: Context
)
