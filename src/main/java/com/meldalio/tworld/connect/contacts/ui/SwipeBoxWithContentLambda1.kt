/*
 * A single shared String callback; calling it has no effect.
 */
package com.meldalio.tworld.connect.contacts.ui

internal object SwipeBoxWithContentLambda1 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }
}
