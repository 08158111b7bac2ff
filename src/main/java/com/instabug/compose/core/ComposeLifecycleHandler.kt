/*
 * Lifecycle observer type for compose screen handlers; it adds no members of its own.
 */
package com.instabug.compose.core

import androidx.lifecycle.DefaultLifecycleObserver

internal interface ComposeLifecycleHandler: DefaultLifecycleObserver
