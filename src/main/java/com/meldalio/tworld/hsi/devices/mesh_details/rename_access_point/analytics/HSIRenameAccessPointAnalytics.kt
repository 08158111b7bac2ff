/*
 * Declares an empty class with no members, state or behavior.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point.analytics

class HSIRenameAccessPointAnalytics
