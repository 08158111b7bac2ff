package com.valsaro.ras.profile

import android.app.Application
import android.provider.Settings
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V1RequestTimestampRecorderTest {

    @Test
    fun profileRequestIsRecordedWithRouteProviderAndStartTime() {
        val context = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(context)
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val builder = SessionAction.Builder()

        V1RequestTimestampRecorder(ProfileTaskHelper(context), builder)
            .accept(GeneralRequest("https://ras.example/v1/profile", emptyMap(), ""))

        assertEquals("https://ras.example/v1/profile", builder.extraActions["apiRoute"])
        assertEquals("ras", builder.extraActions["apiProvider"])
        assertTrue(builder.extraActions["apiStartTime"].toString().endsWith("Z"))
    }
}
