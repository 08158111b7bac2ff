/*
 * Builds the GiffenApi service from the Retrofit singleton in the Koin scope, so every API call
 * shares that client's interceptors and timeouts.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.GiffenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object GiffenApiFactory : (Scope, ParametersHolder) -> GiffenApi {
    override fun invoke(scope: Scope, holder: ParametersHolder): GiffenApi {
        return scope.get<Retrofit>().create(GiffenApi::class.java)
    }
}
