/*
 * Declares a class whose body holds only an empty companion object.
 */
package com.garnolia.backgroundengine.managers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NotificationHelper {

    companion object {

    }
}
