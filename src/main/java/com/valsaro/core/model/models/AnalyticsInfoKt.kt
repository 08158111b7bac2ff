@file:JvmName("AnalyticsInfoKt")

package com.valsaro.core.model.models

/**
 * These constants are commonly used for analytics
 */
const val SCREEN_NAME = "screen_name"

/**
 * Map keys written by addParameters. Changing a value renames that key in every map it fills.
 */
const val DESCRIPTOR = "descriptor"

const val ELEMENT = "element"

const val ATTRIBUTE = "attribute"
