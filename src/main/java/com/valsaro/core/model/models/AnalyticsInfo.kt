/*
 * Describes an analytics event whose parameter map is filled in place by addParameters, using the
 * key constants defined alongside it.
 */
package com.valsaro.core.model.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsInfo(
    val event: String,
    val parameters: MutableMap<String, String> = mutableMapOf()
) : Parcelable {

    fun addParameters(
        screenName: String? = null,
        descriptor: String? = null,
        element: String? = null,
        attribute: String? = null
    ): AnalyticsInfo {
        // A null argument leaves any existing entry alone, while a non-null one overwrites an
        // earlier value under the same key.
        screenName?.let { parameters[SCREEN_NAME] = it }
        descriptor?.let { parameters[DESCRIPTOR] = it }
        element?.let { parameters[ELEMENT] = it }
        attribute?.let { parameters[ATTRIBUTE] = it }

        // Returns this same mutated instance so that calls can be chained.
        return this
    }
}
