/*
 * Models the events and readings the engine passes around as one abstract base with nullable
 * fields. Each nested subclass fills only the fields that fit its event and leaves the rest null,
 * so readers must check for null or check the subclass.
 */
package com.garnolia.backgroundengine.models

import androidx.compose.runtime.internal.StabilityInferred
import java.util.HashMap

@StabilityInferred(parameters = 0)
abstract class EngineData(
    val label: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracy: Int? = null,
    val permissions: HashMap<String, Any>? = null,
    val activityType: Int? = null,
) {

    /**
     * Location fix; label, permissions and activityType stay null.
     */
    @StabilityInferred(parameters = 0)
    class UserLocation(latitude: Double, longitude: Double, accuracy: Int) :
        EngineData(
            latitude = latitude,
            longitude = longitude,
            accuracy = accuracy,

        )

    /**
     * Only the permissions map is set, and it may itself be null.
     */
    @StabilityInferred(parameters = 0)
    class PermissionsStatus(permissions: HashMap<String, Any>?) :
        EngineData(permissions = permissions)

    @StabilityInferred(parameters = 0)
    class AlarmManagerAlarm(timeMillis: Long) : EngineData()

    /**
     * Carries no data of its own; only its type signals the event.
     */
    @StabilityInferred(parameters = 0)
    class UserUnlockedDevice() : EngineData()

    /**
     * Sets label and activityType, both of which may be null.
     */
    @StabilityInferred(parameters = 0)
    class PhysicalActivity(label: String?, activityType: Int?) :
        EngineData(
            label = label,
            activityType = activityType,
        )
}
