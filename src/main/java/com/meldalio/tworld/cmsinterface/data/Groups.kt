/*
 * Carries a single required flag saying whether groups are enabled.
 */
package com.meldalio.tworld.cmsinterface.data

data class Groups(val isEnabled: Boolean)
