package com.evdedex.infra.model.types

enum class PkceGenerateFailureReason {
    LP_JWKS,
    GENERATE_JWE,
}
