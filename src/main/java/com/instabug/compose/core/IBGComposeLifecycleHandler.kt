/*
 * Forwards host lifecycle pause and resume to the compose lifecycle monitor for a single attached
 * node.
 */
package com.instabug.compose.core

import androidx.lifecycle.LifecycleOwner
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.tracking.ComposeNode

internal class IBGComposeLifecycleHandler(
    val screenName: String
) : ComposeLifecycleHandler {
    /**
     * Set by the caller after attachNode; while null, both callbacks do nothing.
     */
    var composeNode: ComposeNode? = null
    override fun onPause(owner: LifecycleOwner) {
        composeNode?.let {
            CoreServiceLocator.lazyComposeLifeCycleMonitor.value.pauseNode(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        composeNode?.let {
            CoreServiceLocator.lazyComposeLifeCycleMonitor.value.resumeNode(it)
        }
    }
}
