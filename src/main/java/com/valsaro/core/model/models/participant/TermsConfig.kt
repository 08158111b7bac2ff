/*
 * Parcelable flag Gson reads from the JSON key new_terms_available; it is false when that key is
 * absent.
 */
package com.valsaro.core.model.models.participant

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsConfig(@SerializedName("new_terms_available") val isNewTermsAvailable: Boolean = false) : Parcelable
