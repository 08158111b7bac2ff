/*
 * File-private singleton () -> Unit whose invocation does nothing at all.
 */
package com.meldalio.tworld.connect.map

private object PhoneLocationEmptyAction : () -> Unit {
    override fun invoke() {}
}
