package com.valsaro.profilesdk.data

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.profilesdk.changePassword.model.Data
import com.valsaro.profilesdk.changePassword.model.KeyInfo
import com.valsaro.profilesdk.changePassword.model.Password
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryImplTest {
    private val server = BackEndServer().start(0)

    @After
    fun stop() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    @Test
    fun aPasswordChangeOnAnOpenSessionSucceedsAndClosesTheSession() {
        System.setProperty("tworld.backend.url", server.baseUrl())
        FakeAndroidKeyStore.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AsdkContextProvider.initializeContextIfNeeded(activity.application)
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        RunTimeVariables.getInstance().clientId = "app"
        val repository = ProfileRepositoryImpl()
        // the DAT service is not on this machine: the agent hands out a fixed token
        val dat = Proxy.newProxyInstance(DatAgent::class.java.classLoader, arrayOf(DatAgent::class.java)) { _, _, _ ->
            DatResponse(datToken = "dat")
        }
        ProfileRepositoryImpl::class.java.getDeclaredField("datAgent").apply { isAccessible = true }.set(repository, dat)
        val request = UpdatePasswordRequest(hashMapOf("client_id" to "app"), KeyInfo(accessToken = "t", sessionId = "iam-session-2001"),
            Data("trans", "user-2001", password = Password("new", "old")))

        val changed = runBlocking { (repository.updatePassword(request).first() as Result.Success).data!! }
        assertTrue(changed.isSuccess)
        val again = runBlocking { (repository.updatePassword(request).first() as Result.Success).data!! }
        assertFalse(again.isSuccess)
        assertEquals("invalid_iam_session", again.errorMessage)
        assertEquals("400", again.errorObject!!.code)
    }
}
