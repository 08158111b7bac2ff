/*
 * Stateless click callback whose invocation has no effect.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

object ShowFabClickAction : Function0<Unit> {
    override fun invoke() {}
}
