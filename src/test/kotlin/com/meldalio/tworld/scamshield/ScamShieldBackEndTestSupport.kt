package com.meldalio.tworld.scamshield

import android.content.Context
import android.os.Looper
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.scamshield.data.sharedPreference.ScamShieldPreference
import com.meldalio.tworld.scamshield.di.ScamShieldAuthorizationInterceptor
import com.meldalio.tworld.scamshield.network.ScamShieldApiClient
import com.meldalio.tworld.scamshield.network.ScamShieldRepository
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

/** The scam shield repository and preference as the app builds them, against the stand-in back end. */
class ScamShieldBackEndTestSupport(val server: BackEndServer) {
    val repository = ScamShieldRepository(
        ScamShieldApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl() + "scamshield/",
            ScamShieldAuthorizationInterceptor(mockk(relaxed = true))
        ),
        StandardDispatchersImpl()
    )
    val preference = ScamShieldPreference(
        RuntimeEnvironment.getApplication().getSharedPreferences("scam_shield_test", Context.MODE_PRIVATE)
            .also { it.edit().clear().commit() }
    )
}

/** Runs the main looper until the condition holds (at most five seconds). */
fun awaitMain(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
}
