/*
 * Pairs two required non-null flags, isEnabled and isPostMVPEnabled, with no defaults.
 */
package com.meldalio.tworld.cmsinterface.data

data class Tracker(val isEnabled: Boolean, val isPostMVPEnabled: Boolean)
