/*
 * OkHttp interceptor. Type 0 hands the whole chain to RetrofitFactory.applyTimeoutOverrides and
 * returns its response. Any other type rebuilds the request with two added headers and proceeds
 * with it.
 */
package app.callbacks

import com.valsaro.giffensdk.RetrofitFactory
import com.valsaro.giffensdk.utils.CryptoUtils2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Either delegates to the SDK interceptor or adds the JSON and transaction id headers.
 */
class HeaderInterceptor2(val type: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return when (type) {
            0 -> RetrofitFactory.applyTimeoutOverrides(chain)
            else -> {
                val request = chain.request()
                // OkHttp's addHeader appends rather than replaces, so a request that already has a
                // Content-Type ends up carrying both values.
                val builder = request.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("transactionId", CryptoUtils2.newTransactionId())
                    .build()
                chain.proceed(builder)
            }
        }
    }
}
