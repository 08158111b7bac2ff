package com.meldalio.tworld.application

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the maps service of Play services, which this host lacks: on a device the map's first load gives
 * CameraUpdateFactory its delegate, here no map loads and every call threw "CameraUpdateFactory is not initialized".
 * Each camera update the screens ask for is made, holding what it was asked; with no map it moves nothing.
 * Registered for every test in robolectric.properties.
 */
@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        private fun update(vararg asked: Any): CameraUpdate = ReflectionHelpers.callConstructor(
            CameraUpdate::class.java, ClassParameter(IObjectWrapper::class.java, ObjectWrapper.wrap(asked.toList()))
        )

        @JvmStatic @Implementation
        fun newCameraPosition(position: CameraPosition) = update(position)

        @JvmStatic @Implementation
        fun newLatLng(latLng: LatLng) = update(latLng)

        @JvmStatic @Implementation
        fun newLatLngZoom(latLng: LatLng, zoom: Float) = update(latLng, zoom)

        @JvmStatic @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = update(bounds, padding)
    }
}
