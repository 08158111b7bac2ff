/*
 * Defines a module-internal default timer value: 3 * 60 * 1000 = 180000.
 */
@file:JvmName("ApiThrottleKt")

package com.meldalio.tworld.feature.discoverinterface.model.appconfig

internal const val DEFAULT_TIMER = 3 * 60 * 1000
