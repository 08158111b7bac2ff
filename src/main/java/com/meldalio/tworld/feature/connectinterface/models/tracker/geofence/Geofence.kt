/*
 * Describes one geofence as a shape string, a point, a radius and a geometry, each read by Gson
 * from its JSON key.
 */
package com.meldalio.tworld.feature.connectinterface.models.tracker.geofence

import com.google.gson.annotations.SerializedName

data class Geofence(

	@field:SerializedName("shape")
	val shape: String,

	@field:SerializedName("point")
	val point: Point,

	@field:SerializedName("radius")
	val radius: Double,

	@field:SerializedName("geometry")
	val geometry: Geometry
)
