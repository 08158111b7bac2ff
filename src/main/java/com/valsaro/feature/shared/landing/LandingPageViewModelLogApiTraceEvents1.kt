/*
 * Holds a suspend function visible only within this file.
 */
package com.valsaro.feature.shared.landing

private suspend fun logApiTraceEvents() {
}
