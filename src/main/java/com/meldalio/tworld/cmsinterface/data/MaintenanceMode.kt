/*
 * Pairs a nullable active flag with a nullable description; neither has a default, so both must be
 * passed.
 */
package com.meldalio.tworld.cmsinterface.data

data class MaintenanceMode(val active: Boolean?, val description: String?)
