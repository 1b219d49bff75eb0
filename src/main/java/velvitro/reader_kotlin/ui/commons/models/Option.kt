package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * An entry of an option menu: the caller's id, its text, its icon (0: none) and whether it is the
 * current choice.
 */
@Parcelize
data class Option(
    val id: Int,
    @StringRes val label: Int,
    @DrawableRes val labelIcon: Int,
    val selected: Boolean = false
) : Parcelable
