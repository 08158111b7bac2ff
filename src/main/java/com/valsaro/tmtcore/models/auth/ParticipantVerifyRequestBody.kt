package com.valsaro.tmtcore.models.auth

/**
 * Request body for verifying a participant's number
 * */
data class ParticipantVerifyRequestBody(
    private val number: String,
    private val clientId: String,
    private val agreedToTerms: Boolean,
    private val source: String
)
