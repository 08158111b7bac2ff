package push

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.view.PinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackEndServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BioPushViewModelTest {
    private val server = BackEndServer().start(0)

    @After
    fun stop() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    @Test
    fun aWrongPinFromThePinScreenAsksAgain() {
        System.setProperty("tworld.backend.url", server.baseUrl())
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        val intent = Intent(app, PinActivity::class.java)
            .putExtra("notification_url", "http://localhost/push?requestId=push-1001")
            .putExtra("PUSH_REQUESTER", "PUSH_2FA")
            .putExtra("notification_authentication_order", arrayOf("pin"))
            .putExtra("oauthParam", hashMapOf("client_id" to "app", "language" to "en"))
        val controller = Robolectric.buildActivity(PinActivity::class.java, intent).setup()
        val activity = controller.get()
        // the DAT service is not on this machine: the agent hands out a fixed token
        val dat = Proxy.newProxyInstance(DatAgent::class.java.classLoader, arrayOf(DatAgent::class.java)) { _, _, _ ->
            DatResponse(datToken = "dat")
        }
        DatSdkAgentImpl::class.java.getDeclaredField("newDatAgent").apply { isAccessible = true }.set(activity.viewModel.datAgent, dat)

        activity.binding.pinEditText.setText("1111")
        activity.binding.submitButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (activity.viewModel.failureCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(1, activity.viewModel.failureCount)
        assertEquals(400, activity.viewModel.statusCode)
        assertTrue(activity.viewModel.finished.value == null)
        controller.pause().stop().destroy()
    }

    @Test
    fun aPushWithoutAClientIdShowsThePinErrorInsteadOfCrashing() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        RunTimeVariables.getInstance().setEnvironment("PROD")
        // no agent kept from an earlier push: this one is made from the push's own parameters
        DatSdkAgentImpl::class.java.getDeclaredField("datSdkAgentImpl").apply { isAccessible = true }.set(null, null)
        val intent = Intent(app, PinActivity::class.java)
            .putExtra("notification_url", "http://localhost/push?requestId=push-1001")
            .putExtra("PUSH_REQUESTER", "PUSH_2FA")
            .putExtra("notification_authentication_order", arrayOf("pin"))
            .putExtra("oauthParam", hashMapOf("language" to "en"))
        val controller = Robolectric.buildActivity(PinActivity::class.java, intent).setup()
        val activity = controller.get()
        assertNull(activity.viewModel.datAgent)

        activity.binding.pinEditText.setText("1111")
        activity.binding.submitButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("DAT agent unavailable", activity.viewModel.errorMessage.value)
        controller.pause().stop().destroy()
    }
}
