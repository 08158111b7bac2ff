/*
 * Declares the SDK's Koin singletons, each built by a factory object, plus the auth header
 * interceptor and the stdout logger that RetrofitFactory installs.
 */
package com.valsaro.giffensdk

import com.valsaro.giffensdk.data.TokenStorage
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

object GiffenModules {
    val koinModule = module {
        single { RetrofitFactory(this, it) }
        single { GiffenApiFactory(this, it) }
        single<TokenStorage> { DataRepositoryFactory(this, it) }
        single { NetworkInterceptorFactory(this, it) }
    }

    /**
     * header() replaces any existing Authorization or Content-Type value rather than adding a
     * second one.
     */
    val headerInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer YOUR_API_TOKEN")
            .header("Content-Type", "application/json")
            .build()
        chain.proceed(request)
    }

    val httpLogger = HttpLoggingInterceptor.Logger {
        println(it)
    }
}
