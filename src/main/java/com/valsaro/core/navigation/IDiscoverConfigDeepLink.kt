/*
 * Contract that turns a Location into a deep link string, possibly null.
 */
package com.valsaro.core.navigation

import com.valsaro.core.model.common.modifier.Location

interface IDiscoverConfigDeepLink{
    fun buildDeepLink(location: Location): String?
}
