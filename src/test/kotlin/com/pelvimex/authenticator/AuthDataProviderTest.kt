package com.pelvimex.authenticator

import android.app.Application
import android.content.Context
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcore.data.preference.CorePreference
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.pelvimex.authenticator.model.AuthDataModels
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import com.pelvimex.userprofile.api.ProfileApiClient
import com.pelvimex.userprofile.repository.UserRepository
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthDataProviderTest {

    private lateinit var server: BackEndServer
    private lateinit var provider: AuthDataProvider

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val app = RuntimeEnvironment.getApplication()
        val preference = CorePreference(app.getSharedPreferences("core", Context.MODE_PRIVATE))
        val environment = Environment(app, preference)
        val repository = UserRepository(
            ProfileApiClient(
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(), server.baseUrl(), arrayOf(), null
            )
        )
        val authModel = AuthModel(
            environment, preference, ActivityLifecycleHandler(app),
            AuthDataModels(environment, app, preference), { repository }, Optional.empty()
        )
        provider = AuthDataProvider(authModel, mockk(relaxed = true))
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theProfileIsFetchedOnceFromTheBackEndThenServedFromTheCache() {
        val profile = runBlocking { provider.getCachedUserProfile() }
        assertEquals("U-1001", profile?.profile?.userProfile?.userID)
        val requests = server.requests().size

        assertEquals(profile, runBlocking { provider.getCachedUserProfile() })
        assertEquals(requests, server.requests().size)
        // Without a sign-in token the user is LOA0, so even a PAH profile gives no access.
        assertFalse(provider.isEligibleForAccess())
    }

    @Test
    fun aRefreshedProfileReplacesTheCachedOne() {
        runBlocking { provider.refreshUserProfile() }
        assertEquals("U-1001", provider.getUserProfile()?.profile?.userProfile?.userID)
    }
}
