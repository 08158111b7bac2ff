/*
 * Holds a component id together with a flag for whether it is fully visible.
 */
package com.garnolia.discover.analytics

data class HomeTracker(var id: String?, var isFullyVisible: Boolean)
