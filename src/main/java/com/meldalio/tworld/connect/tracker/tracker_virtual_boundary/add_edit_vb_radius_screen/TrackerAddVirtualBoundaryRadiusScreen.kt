package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.google.android.gms.maps.GoogleMap

internal var googleMap: GoogleMap? = null
internal var circleRadius: Float? = null
internal var circleStrokeWidth: Float? = null
