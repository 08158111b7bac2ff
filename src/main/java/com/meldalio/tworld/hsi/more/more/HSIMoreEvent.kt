/*
 * User events: a retry click, or a menu item click carrying its route.
 */
package com.meldalio.tworld.hsi.more.more

sealed class HSIMoreEvent {
    object OnTryAgainClicked: HSIMoreEvent()
    data class OnItemClicked(val route: String): HSIMoreEvent()
}
