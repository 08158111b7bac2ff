/*
 * Bundles a list of boundaries with a sync flag.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Both properties are read-only, so changing the flag means building a new instance.
 */
data class VirtualBoundaryPref(val isSynced: Boolean, val virtualBoundaryList: List<VirtualBoundaryLite>)
