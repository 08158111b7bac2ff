/*
 * Declares a singleton object with no members, shared across the process.
 */
package com.valsaro.feature.commerceinterface.utils

object AnalyticsConstants
