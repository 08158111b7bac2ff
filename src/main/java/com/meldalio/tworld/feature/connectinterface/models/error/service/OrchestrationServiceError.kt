/*
 * Lists the service errors for the ORCHESTRATION domain. DomainError.getServiceError looks up a
 * service code here by comparing it with each constant's code. A code that is not listed here
 * falls through to the authentication fallback.
 */
package com.meldalio.tworld.feature.connectinterface.models.error.service

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class OrchestrationServiceError(override val code: Int) : ServiceError {
    GENERIC(code = 0),
    CONTROLLER_TIMEOUT(code = 1),
    LINK_DEVICE_IN_USE(code = 2),
    CREATE_THING_LINK_DEVICE_IN_USE(code = 3),
    TRANSFER_DEVICE_NOT_CURRENT(code = 4),
    TRANSFER_DEVICE_UNKNOWN(code = 5),
    ADMIN_DEVICE_CLIENT(code = 6),
    DEVICE_CLIENT(code = 7),
    ADMIN_THING_CLIENT(code = 8),
    THING_CLIENT(code = 9),
    USER_CLIENT(code = 10),
    LOCATION_CLIENT(code = 11),
    INVALID_REQUEST_PARAMETERS(code = 12),
    INVALID_FILE_TYPE(code = 13),
    INVALID_FILE(code = 14),
    USER_DOESNT_EXIST(code = 15),
    /**
     * No constant has code 16, so ORCHESTRATION.getServiceError(16) misses here and in the
     * fallback and returns ServiceError.Unknown.
     */
    CONTENT_CLIENT(code = 17),
    THING_DOESNT_EXIST(code = 18),
    CALENDAR_CLIENT(code = 19),
    AUTH_CLIENT(code = 20),
    ACCESS_POLICY_REJECTED_ACTION(code = 21),
    ACCESS_POLICY_REJECTED_OPERATION(code = 22),
    TIMELINE_FOR_CONTENT_NOT_FOUND(code = 23),
    DEVICE_NOT_PRESENT(code = 24),
    CONTACT_CLIENT(code = 25),
    PRESET_MESSAGE_CLIENT(code = 26),
    USER_TASK_CLIENT(code = 27)
}
