/*
 * A zero-argument handler whose invoke does nothing, passed as ListItem's last argument.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

internal object NetworkPassNoOp : () -> Unit {

    override fun invoke() {}
}
