package com.meldalio.tworld.scamshield

import android.content.Context
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.scamshield.data.sharedPreference.ScamShieldPreference
import com.meldalio.tworld.scamshield.di.ScamShieldAuthorizationInterceptor
import com.meldalio.tworld.scamshield.network.ScamShieldApiClient
import com.meldalio.tworld.scamshield.network.ScamShieldRepository
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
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
