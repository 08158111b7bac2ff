package com.meldalio.tworld.application

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzp // the library's binder stubs of the camera idle and move listeners
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.cos
import kotlin.math.pow
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the map of Play services' maps service, which this host lacks: on a device MapView.getMapAsync hands
 * the screen a GoogleMap once the service has loaded, here none loaded and the boundary screens' Next and Done, which
 * read the map's camera, did nothing. It hands a GoogleMap whose camera holds where moveCamera/animateCamera (with
 * ShadowCameraUpdateFactory's updates) put it, whose projection turns screen points into places around the camera at
 * its zoom (the maps' 156543 m a pixel at zoom 0), and which, like a device's, tells its camera move and idle
 * listeners once the camera has moved. Nothing is drawn (the Connect map's markers are added and hold nothing); every
 * other call answers a default.
 * It loads only in the walks that reach the map screens (StartWalk(maps = true): ConnectTabTest, StartProgram); elsewhere
 * no map loads, as before: a test that idles the looper to its end would wait for ever on a loaded map's frames.
 */
@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    @RealObject private lateinit var mapView: MapView
    private var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private val listeners = mutableMapOf<String, Any?>()
    private var moved = false

    private inline fun <reified T> standIn(noinline answer: (Method, Array<out Any?>) -> Any?) = standIn(T::class.java, answer) as T

    private fun standIn(type: Class<*>, answer: (Method, Array<out Any?>) -> Any?): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method, args ?: emptyArray()) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Float.TYPE -> 0f
                java.lang.Integer.TYPE -> 0
                java.lang.Double.TYPE -> 0.0
                else -> null
            }
        }

    private val map by lazy { GoogleMap(standIn<IGoogleMapDelegate> { method, args ->
        when (val name = method.name) {
            "getCameraPosition" -> camera
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" ->
                move(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as List<*>)
            "getUiSettings" -> standIn<IUiSettingsDelegate> { _, _ -> null }
            "getProjection" -> standIn<IProjectionDelegate> { call, points ->
                if (call.name == "fromScreenLocation") place(ObjectWrapper.unwrap(points[0] as IObjectWrapper) as Point) else null
            }
            // Once loaded, a device's map tells its listeners that the camera has come to rest.
            "setOnCameraMoveListener", "setOnCameraIdleListener" -> { listeners[name] = args[0]; move(listOf(camera)) }
            // A marker, circle or other shape added holds nothing here: nothing is drawn.
            else -> if (name.startsWith("add")) standIn(method.returnType) { _, _ -> null } else null
        }
    }) }

    private fun move(asked: List<*>) {
        camera = when (val first = asked[0]) {
            is CameraPosition -> first
            else -> CameraPosition(if (first is LatLngBounds) first.center else first as LatLng,
                asked.getOrNull(1) as? Float ?: camera.zoom, camera.tilt, camera.bearing)
        }
        if (moved) return // the moves of one pass of the main looper are told once, as a device tells a frame's
        moved = true
        Handler(Looper.getMainLooper()).post {
            moved = false
            (listeners["setOnCameraMoveListener"] as zzt?)?.zzb()
            (listeners["setOnCameraIdleListener"] as zzp?)?.zzb()
        }
    }

    private fun place(point: Point): LatLng {
        val metresPerPixel = 156543.03392 * cos(Math.toRadians(camera.target.latitude)) /
            2.0.pow(camera.zoom.toDouble()) / mapView.resources.displayMetrics.density
        val east = SphericalUtil.computeOffset(camera.target, (point.x - mapView.width / 2) * metresPerPixel, 90.0)
        return SphericalUtil.computeOffset(east, (point.y - mapView.height / 2) * metresPerPixel, 180.0)
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (loads) Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    companion object {
        var loads = false
    }
}

/**
 * Stand-in for the maps service's bitmap descriptors, which, like CameraUpdateFactory's updates, need a loaded map's
 * delegate: each descriptor the markers ask for holds what it was made from.
 */
@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic @Implementation
        fun fromBitmap(image: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(image))

        @JvmStatic @Implementation
        fun defaultMarker(hue: Float) = BitmapDescriptor(ObjectWrapper.wrap(hue))
    }
}
