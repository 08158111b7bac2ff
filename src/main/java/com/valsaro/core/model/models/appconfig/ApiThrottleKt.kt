/*
 * Declares a top-level default timer that Java code reaches through ApiThrottleKt.
 */
@file:JvmName("ApiThrottleKt")

package com.valsaro.core.model.models.appconfig

const val DEFAULT_TIMER : Int = 180000 // 3* 60 *1000 ms
