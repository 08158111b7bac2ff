/*
 * Koin definition that creates a HostOverrideInterceptor; because it is registered as single,
 * RetrofitFactory reuses one instance.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.network.HostOverrideInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkInterceptorFactory : (Scope, ParametersHolder) -> HostOverrideInterceptor {
    override fun invoke(scope: Scope, holder: ParametersHolder): HostOverrideInterceptor {
        return HostOverrideInterceptor()
    }
}
