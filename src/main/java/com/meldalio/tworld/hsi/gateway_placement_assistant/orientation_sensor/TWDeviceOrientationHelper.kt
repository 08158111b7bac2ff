/*
 * Turns accelerometer and magnetometer readings into a device elevation angle and an eight-point
 * compass direction, and separately maps magnetometer accuracy codes onto CompassAccuracy levels.
 * Each sensor's listener callback is bridged into a cold callbackFlow, so a listener is assigned
 * only once a collector starts. The two reading flows are combined, and each pair of readings goes
 * through the platform rotation-matrix, remap and orientation calls on the default dispatcher.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor

import android.content.Context
import android.hardware.SensorManager
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreinterface.sensors.TWMeasurableSensor
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

@Singleton
class TWDeviceOrientationHelper @Inject constructor(
    val context: Context,
    @Named("accelerometer") val accelerometerSensor: TWMeasurableSensor,
    @Named("magnetometer") val magnetometerSensor: TWMeasurableSensor,
    private val standardDispatchers: StandardDispatchers
) {

    /**
     * Each accuracy code from the magnetometer is sent as a CompassAccuracy; NO_CONTACT maps to
     * HAYWIRE, and any code not listed, such as SENSOR_STATUS_ACCURACY_HIGH, falls to the else
     * branch.
     */
    fun getMagnetometerAccuracyAsFlow(): Flow<CompassAccuracy> = callbackFlow {
        magnetometerSensor.accuracyListener = { accuracy ->
            val compassAccuracy = when (accuracy) {
                SensorManager.SENSOR_STATUS_NO_CONTACT -> CompassAccuracy.HAYWIRE
                SensorManager.SENSOR_STATUS_UNRELIABLE -> CompassAccuracy.UNRELIABLE
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> CompassAccuracy.LOW
                SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> CompassAccuracy.MEDIUM
                else -> CompassAccuracy.HIGH
            }
            trySend(compassAccuracy)
        }
        // Suspends until the collector cancels, which keeps the callback-based flow open between
        // sensor events.
        awaitClose { channel.close() }
    }

    fun getOrientationValues(): Flow<DeviceOrientationData> {
        val accelerometerSensorFlow = callbackFlow {
            accelerometerSensor.valueListener = { values ->
                trySend(values)
            }
            awaitClose {
                channel.close()
            }
        }
        val magnetometerSensorFlow = callbackFlow {
            magnetometerSensor.valueListener = { values ->
                trySend(values)
            }
            awaitClose {
                channel.close()
            }
        }
        // combine waits until both sensors have sent at least one reading, then recomputes on
        // every new reading from either sensor, pairing it with the latest reading from the other.
        return combine(
            accelerometerSensorFlow, magnetometerSensorFlow
        ) { accelerometerSensorValue, magnetometerSensorValue ->
            val rotationMatrix = FloatArray(9)
            // getRotationMatrix returns false when the readings cannot yield a rotation, such as
            // near free fall; the inclination matrix is not needed, so null is passed.
            val isRotationOk = SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerSensorValue,
                magnetometerSensorValue
            )
            val orientationData = if (isRotationOk) {
                val xAxis = SensorManager.AXIS_X
                val zAxis = SensorManager.AXIS_Z
                val newRotMatrix = FloatArray(9)
                // Mapping the device X axis to X and Y to Z makes pitch and azimuth relative to
                // the device held upright rather than lying flat.
                SensorManager.remapCoordinateSystem(
                    rotationMatrix, xAxis, zAxis, newRotMatrix
                )
                val orientationAngles = FloatArray(3)
                SensorManager.getOrientation(newRotMatrix, orientationAngles)
                // Pitch from getOrientation lies in -90..90 degrees, so adding 90 shifts it; for
                // example, a pitch of 0 gives 90.
                val elevationAngle =
                    Math.toDegrees(orientationAngles[1].toDouble()) + 90.0//between 0 to 180 degrees
                // Azimuth arrives in -180..180 degrees; adding 360 and taking the remainder makes
                // it non-negative, so -30 becomes 330, and toInt truncates any fraction.
                val azimuthAngleNorth =
                    ((Math.toDegrees(orientationAngles[0].toDouble()) + 360.0) % 360).toInt()//between 0 to 360 degrees
                // Each direction covers a fixed band, so 330 falls in 291..340 and gives NW, while
                // N takes both 341..359 and 0..20.
                val compassDirection: DeviceCompassDirection =
                    if (azimuthAngleNorth in 21..70) DeviceCompassDirection.NE
                    else if (azimuthAngleNorth in 71..110) DeviceCompassDirection.E
                    else if (azimuthAngleNorth in 111..160) DeviceCompassDirection.SE
                    else if (azimuthAngleNorth in 161..200) DeviceCompassDirection.S
                    else if (azimuthAngleNorth in 201..250) DeviceCompassDirection.SW
                    else if (azimuthAngleNorth in 251..290) DeviceCompassDirection.W
                    else if (azimuthAngleNorth in 291..340) DeviceCompassDirection.NW
                    else DeviceCompassDirection.N
                DeviceOrientationData(
                    elevationAngle.toInt(), compassDirection
                )
            } else {
                // Used when the rotation matrix cannot be computed, so the flow still emits a
                // value for that pair of readings.
                DeviceOrientationData(
                    90,//default to look forward
                    DeviceCompassDirection.N//default to look north as 0
                )
            }
            orientationData
        }.flowOn(standardDispatchers.defaultDispatcher)
    }
}
