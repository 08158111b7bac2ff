/*
 * Koin definition function that builds the preference-backed environment store from the scope's
 * Android context and ignores the supplied parameters.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.data.PreferenceEnvironmentStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataRepositoryFactory : (Scope, ParametersHolder) -> PreferenceEnvironmentStore {
    override fun invoke(scope: Scope, holder: ParametersHolder): PreferenceEnvironmentStore {
        return PreferenceEnvironmentStore(scope.androidContext())
    }
}
