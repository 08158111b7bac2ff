package com.valsaro.commerce.domain.usecase

import com.pelvimex.authenticator.AuthServiceProvider

/**
 * Only holds the provider; no operation is declared.
 */
class GetBanUseCase(
    private val authenticatorServiceProvider: AuthServiceProvider
)
