/*
 * Collects navigationManager.navigationState into NavigationStateCollector.instance, but only
 * while owner is at least STARTED, and restarts collection each time it returns there.
 */
package com.valsaro.core.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun BaseActivity.collectNavigationWhileStarted(
    owner: LifecycleOwner,
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        navigationManager.navigationState.collect(NavigationStateCollector.instance)
    }
}
