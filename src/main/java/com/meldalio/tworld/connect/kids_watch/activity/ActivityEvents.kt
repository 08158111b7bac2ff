/*
 * User actions the activity screen reports: back, history steps, tab choice.
 */
package com.meldalio.tworld.connect.kids_watch.activity

sealed class ActivityEvents {
    object NavigateBack : ActivityEvents()
    class LogHistoryBack(val steps: Int) : ActivityEvents()
    class OnTabSelected(val route: String) : ActivityEvents()
}
