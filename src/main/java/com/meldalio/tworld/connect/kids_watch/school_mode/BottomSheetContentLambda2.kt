/*
 * Another no-op Boolean callback, and the value passed in is discarded.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal object BottomSheetContentLambda2 : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {}
}
