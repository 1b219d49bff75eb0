package velvitro.reader.record.model.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A learning experience built on a title: the record it opens. */
@Parcelize
data class RecordExperience(@SerializedName("recordId") val recordId: String? = null) : Parcelable
