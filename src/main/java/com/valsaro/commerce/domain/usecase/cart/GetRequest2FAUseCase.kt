package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commonssdk.models.AccessTokenResponse
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class GetRequest2FAUseCase @Inject constructor(
    private val authServiceProvider: AuthServiceProvider
) {

    /**
     * Success and error of the 2FA call both arrive as DataResult.Success, so collectors never see
     * an error result; the Boolean carries the outcome.
     */
    operator fun invoke(arcValue: String): Flow<DataResult.Success<Boolean>> = callbackFlow {
        authServiceProvider
            .authenticateWith2FA(arcValue)
            .s(Schedulers.b)
            .subscribe(
                LambdaObserver<AccessTokenResponse>(
                    { f(DataResult.Success(true,false)) },
                    { f(DataResult.Success(false,false)) },
                    Functions.c,
                    Functions.d
                )
            )
        // Keeps the flow open until the collector cancels; callbackFlow fails if its block returns
        // without this.
        awaitClose()
    }

}
