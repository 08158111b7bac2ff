/*
 * Holds the JSON key names that ComponentsDeserializer looks up in the incentive response.
 */
@file:JvmName("ComponentsDeserializerKt")

package com.valsaro.tmtcore.components

internal const val INCENTIVE = "incentive"

internal const val COMPONENTS = "components"

internal const val PAGE = "page"

internal const val MODULE_TYPE = "module_type"

internal const val MODULE = "module"

internal const val ID = "id"

internal const val BOTTOM_STICKY_BAR = "bottom_sticky_bar"
