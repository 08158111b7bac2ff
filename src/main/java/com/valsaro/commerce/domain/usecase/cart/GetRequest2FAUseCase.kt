/*
 * Bridges the Rx authenticateWith2FA call into a coroutine Flow that emits Success(true) when that
 * stream succeeds and Success(false) when it fails, so failures never reach the collector as
 * exceptions.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class GetRequest2FAUseCase @Inject constructor(
    private val authServiceProvider: AuthServiceProvider
) {

    operator fun invoke(arcValue: String): Flow<DataResult.Success<Boolean>> = callbackFlow {
        val disposable = authServiceProvider
            .authenticateWith2FA(arcValue)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { trySend(DataResult.Success(true,false)) },
                { trySend(DataResult.Success(false,false)) }
            )
        // Nothing here closes the channel, so the flow stays open until the collector cancels, and
        // cancelling disposes the Rx subscription.
        awaitClose { disposable.dispose() }
    }

}
