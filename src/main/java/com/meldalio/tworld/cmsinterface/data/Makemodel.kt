/*
 * Holds a single nullable enabled flag; callers must pass it.
 */
package com.meldalio.tworld.cmsinterface.data

data class Makemodel (
 	val isenabled : Boolean?
        ) {
        override fun toString(): String {
                return "Makemodel(isenabled=${isenabled})"
        }
}
