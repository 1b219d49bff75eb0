package usertypes

import android.content.Context
import es.velvitro.secdigilib.R

/**
 * The user types a patron can log in as (student, teacher ...), in the order the login sends
 * their index.
 */
fun loadUserTypeEntries(context: Context): List<String> =
    context.resources.getStringArray(R.array.user_types).toList()
