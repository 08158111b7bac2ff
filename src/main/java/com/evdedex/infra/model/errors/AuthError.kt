package com.evdedex.infra.model.errors

import com.evdedex.infra.model.types.AuthFailureReason

class AuthError(val failureReason: AuthFailureReason, val exception: Exception?, val statusCode: Int) {
    override fun toString() = "AuthError($failureReason, $statusCode, $exception)"
}
