/*
 * Defines the two events the update screen reports to its caller.
 */
package com.meldalio.tworld.launcher.appUpdate

sealed class AppUpdateEvents{
    object InAppUpdateStarted : AppUpdateEvents()
    object UpdateButtonClicked:AppUpdateEvents()
}
