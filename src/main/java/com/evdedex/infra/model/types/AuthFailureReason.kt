package com.evdedex.infra.model.types

enum class AuthFailureReason {
    TOKEN_EXPIRED,
}
