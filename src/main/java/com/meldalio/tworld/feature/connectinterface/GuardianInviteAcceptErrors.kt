/*
 * Holds a fixed invalid-invitation message and a module-internal default status code of -1.
 */
package com.meldalio.tworld.feature.connectinterface

class GuardianInviteAcceptErrors {
    object Error {
        const val DEFAULT_EXCEPTION_ERROR_MESSAGE =
            "The invitation you are trying to accept is no longer valid or has been canceled."
    }

    internal object Default {
        const val STATUS_CODE = -1
    }
}
