/*
 * A do-nothing action, for places that need a callback with no arguments.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

object KwAddVirtualBoundaryRadiusEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
