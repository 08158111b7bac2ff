/*
 * A shared Boolean callback that ignores its value and does nothing.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal object BottomSheetContentLambda1 : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {}
}
