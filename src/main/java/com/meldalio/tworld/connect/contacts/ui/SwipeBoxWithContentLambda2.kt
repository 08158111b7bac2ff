/*
 * A single shared callback for SwipeableState<Int>; calling it leaves the state untouched.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material.SwipeableState

internal object SwipeBoxWithContentLambda2 : Function1<SwipeableState<Int>, Unit> {

    override fun invoke(it: SwipeableState<Int>) {
    }
}
