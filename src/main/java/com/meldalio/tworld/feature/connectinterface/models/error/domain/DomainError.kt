/*
 * Maps numeric domain codes to DomainError constants and, for some domains, turns a service-level
 * code into a ServiceError constant. fromCode picks the constant with a matching code and
 * otherwise returns UNKNOWN. getServiceError first searches the domain's own service enum, then
 * the fallback list of AuthenticationError, and finally returns ServiceError.Unknown. @Parcelize
 * makes the enum Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.error.domain

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.error.service.AuthenticationError
import com.meldalio.tworld.feature.connectinterface.models.error.service.DeviceServiceError
import com.meldalio.tworld.feature.connectinterface.models.error.service.LocationServiceError
import com.meldalio.tworld.feature.connectinterface.models.error.service.OrchestrationServiceError
import com.meldalio.tworld.feature.connectinterface.models.error.service.ServiceError
import com.meldalio.tworld.feature.connectinterface.models.error.service.ThingServiceError
import com.meldalio.tworld.feature.connectinterface.models.error.service.UserServiceError

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class DomainError(
    val code: Int,
    private val service: Class<*>? = null
) : Parcelable {
    BLUEPRINT(code = -1),
    PASSTHROUGH(code = 0),
    GLOBAL(code = 1),
    /**
     * Only ORCHESTRATION, LOCATION, THING, USER and DEVICE carry a service class; every other
     * constant resolves service codes through the fallback list alone.
     */
    ORCHESTRATION(
        code = 2,
        service = OrchestrationServiceError::class.java
    ),
    LOCATION(
        code = 3,
        service = LocationServiceError::class.java
    ),
    THING(
        code = 4,
        service = ThingServiceError::class.java
    ),
    USER(
        code = 5,
        service = UserServiceError::class.java
    ),
    DEVICE(
        code = 6,
        service = DeviceServiceError::class.java
    ),
    NSEP_ADAPTER(code = 7),
    UDP(code = 8),
    DESERIALIZATION(code = 9),
    SMS(code = 10),
    CONFIG(code = 11),
    FIRMWARE(code = 12),
    ADMIN(code = 13),
    PUSH_NOTIFICATION(code = 14),
    CONTENT(code = 15),
    CALENDAR(code = 16),
    AUTH(code = 17),
    GEOLOCATION(code = 18),
    DEEPIO_LISTENER(code = 19),
    UNKNOWN(code = 99);

    /**
     * For example, ORCHESTRATION.getServiceError(2) gives LINK_DEVICE_IN_USE,
     * ORCHESTRATION.getServiceError(906) misses its own enum and gives ACCESS_DENIED from the
     * fallback, and GLOBAL.getServiceError(16) matches nothing and gives ServiceError.Unknown.
     */
    fun getServiceError(serviceCode: Int): ServiceError {
        // enumConstants is null when service is null or not an enum class, so the search skips
        // straight to the fallback; the inner return exits getServiceError itself.
        service?.enumConstants?.let { serviceErrors ->
            serviceErrors.filterIsInstance<ServiceError>()
                .firstOrNull { it.code == serviceCode }
                ?.let { return it }
        }
        // Not found in this domain's own service errors; try the fallback services
        return fallbackServices.mapNotNull { it.enumConstants }
            .flatMap { it.toList() }
            .filterIsInstance<ServiceError>()
            .firstOrNull { it.code == serviceCode }
            ?: ServiceError.Unknown
    }

    companion object {
        private val fallbackServices: List<Class<*>> = listOf(
            AuthenticationError::class.java
        )

        /**
         * fromCode(2) gives ORCHESTRATION, and an unlisted code such as 42 gives UNKNOWN.
         */
        fun fromCode(code: Int): DomainError = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
