package auth.models

import android.app.Application
import android.provider.Settings
import com.meldalio.tworld.application.connectToInternet
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.ras.ProfileParams
import com.valsaro.ras.model.LogoutResponse
import com.valsaro.ras.utils.RasPrefs
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutRequestFunctionTest {

    @Test
    fun theSignOutEmitsTheLocalThenTheServersLogoutResponse() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        AsdkContextProvider.context = app
        connectToInternet()
        val server = BackEndServer().start(0)
        try {
            val session = ProfileParams().apply {
                prefs = RasPrefs.instance
                networkTime = NetworkTime.getInstance()
                sessionActionBuilder = SessionAction.Builder()
            }
            val request = GeneralRequest(server.baseUrl() + "ras/v1/logout", hashMapOf(), "{}")

            val responses = Observable.wrap(LogoutRequestFunction(session, app, "dat").apply(request)).toList().blockingGet()

            assertEquals(listOf(true, true), responses.map { (it as Any as LogoutResponse).isSignedOut })
        } finally {
            server.close()
        }
    }
}
