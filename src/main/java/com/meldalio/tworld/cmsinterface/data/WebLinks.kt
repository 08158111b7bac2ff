/*
 * Wraps one nullable reviewcartterms string, which has no default, so callers must pass it.
 */
package com.meldalio.tworld.cmsinterface.data

data class WebLinks (
        val reviewcartterms: String?)
