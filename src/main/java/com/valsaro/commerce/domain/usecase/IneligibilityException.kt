package com.valsaro.commerce.domain.usecase

/**
 * Dedicated exception class to handle ineligibility error code
 */
internal class IneligibilityException(val code: String) : Exception()
