/*
 * Emits the stored build environment, falling back to the build flavor and then an empty string.
 */
package com.valsaro.tmtcore.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<String>.emitFlavourEnvironment(util: PrefUtil) {
    val stored = util.getSharedPreference(PREF_BUILD_ENV).first()
    emit(stored ?: util.appBuildInfo.flavor ?: "")
}
