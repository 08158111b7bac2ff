/*
 * Names an analytics event and builds up its string parameters under the keys defined in
 * AnalyticsInfoKt.
 */
package com.valsaro.tmtcore.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsInfo(
  val event: String,
  val parameters: MutableMap<String, String> = mutableMapOf()
) : Parcelable {

  /**
   * Changes this object's own map and returns the same instance, so calls can be chained. A null
   * argument leaves its key untouched, and a repeated key overwrites the earlier value.
   */
  fun addParameters(
    screenName: String? = null,
    descriptor: String? = null,
    element: String? = null,
    attribute: String? = null
  ): AnalyticsInfo {
    screenName?.let { parameters[SCREEN_NAME] = it }
    descriptor?.let { parameters[DESCRIPTOR] = it }
    element?.let { parameters[ELEMENT] = it }
    attribute?.let { parameters[ATTRIBUTE] = it }
    return this
  }
}
