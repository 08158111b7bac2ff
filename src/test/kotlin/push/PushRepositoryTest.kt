package push

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
class PushRepositoryTest {
    private val server = BackEndServer().start(0)

    @After
    fun stop() {
        server.close()
        System.clearProperty("tworld.backend.url")
    }

    @Test
    fun aPendingPushIsApprovedOnceOnTheBackEnd() {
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
        val repository = PushRepository(activity)

        val notification = "http://localhost/push?requestId=push-1001"
        val request = repository.postPushRequest("dat", notification).blockingFirst()
        assertEquals("pending", request.status)
        assertFalse(request.isExpired)

        assertEquals("approved", repository.postPushStatus("approved", notification, "trans", "dat").blockingFirst().status)
        runCatching { repository.postPushStatus("denied", notification, "trans", "dat").blockingFirst() }
        assertEquals("approved", repository.postPushRequest("dat", notification).blockingFirst().status)
    }

    @Test
    fun aRejectedPinIsMaskedInTheReport() {
        FakeAndroidKeyStore.install()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AsdkContextProvider.initializeContextIfNeeded(activity.application)
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(activity.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val builder = SessionAction.Builder()
        val request = GeneralRequest("http://localhost/pin", hashMapOf(), """{"pin":"4321","trans_id":"t","uuid":"u-1"}""")
        val response = Response.Builder()
            .request(Request.Builder().url("http://localhost/pin").build())
            .protocol(Protocol.HTTP_1_1).code(400).message("Bad Request")
            .body("""{"error":"invalid_pin","error_description":"wrong pin"}""".toResponseBody("application/json".toMediaType()))
            .build()

        val pin = PinResponseMapper(PinValidator(PushRepository(activity), builder), request).apply(response)

        assertEquals(400, pin.statusCode)
        val reported = builder.build().remJSONObject.toString()
        assertFalse(reported.contains("4321"))
        assertTrue(reported.contains("u-1"))
    }
}
