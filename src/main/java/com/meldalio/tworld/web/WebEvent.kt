/*
 * Closed set of web screen events, each carrying its Activity.
 */
package com.meldalio.tworld.web

import android.app.Activity

sealed class WebEvent {

    data class OnLogOut(val activity: Activity) : WebEvent()
    data class GoBack(val activity: Activity) : WebEvent()

}
