package com.valsaro.android.sdk.security.auth

import android.app.Application
import com.valsaro.android.sdk.security.api.ApiService
import com.valsaro.android.sdk.security.api.RemoteDataSource
import com.valsaro.android.sdk.security.preferences.SecurityPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastAkaAuthManagerTest {

    private val server = BackEndServer().start(0)

    @After
    fun stop() {
        server.close()
    }

    private fun manager(akaToken: String): Pair<FastAkaAuthManager, SecurityPrefs> {
        val prefs = SecurityPrefs(RuntimeEnvironment.getApplication())
        prefs.editor.putString(prefs.akaTokenKey, akaToken).commit()
        val api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        return FastAkaAuthManager(RemoteDataSource(api), prefs, "cnam", "cnam") to prefs
    }

    @Test
    fun theStoredTokenGetsTheNumberAndAServiceInstanceToken() = runBlocking {
        val (manager, prefs) = manager("aka-token-0001")

        val status = manager.performFastAkaAuth("payload", "310260000000001") { }

        assertTrue(status.isSuccessful)
        assertEquals("+15550100001", prefs.prefs.getString(prefs.currentSimMsisdnKey, ""))
    }

    @Test
    fun anotherTokenFallsBackToFullAka() = runBlocking {
        val (manager, _) = manager("stale")
        var fellBack = false

        val status = manager.performFastAkaAuth("payload", "310260000000001") { fellBack = true }

        assertTrue(fellBack)
        assertFalse(status.isSuccessful)
    }
}
