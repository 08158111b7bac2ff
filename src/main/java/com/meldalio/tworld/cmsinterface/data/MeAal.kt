/*
 * Pairs a nullable enabled flag with a nullable card title, both required.
 */
package com.meldalio.tworld.cmsinterface.data

data class MeAal (
 	val isenabled : Boolean?,
 	val cardtitle : String?
        ) {
        override fun toString(): String {
                return "MeAal(isenabled=${isenabled}, cardtitle=${cardtitle})"
        }
}
