/*
 * Holds a mutable state flow that starts as false and a private main-dispatcher coroutine scope
 * whose supervisor job keeps failures isolated.
 */
package com.meldalio.tworld.twcore.locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

class LanguageChangeReceiverSubject () {
    val languageChanged = MutableStateFlow(false)
    private val languageChangeScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
