package com.meldalio.tworld.notification

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.meldalio.tworld.application.TWorldApplication
import com.urbanairship.UAirship
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pushhandlersdk.view.PinActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class TWorldMessagingServiceTest {

    private val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)

    @Test
    fun firebaseHandsItsMessagesToTheAppsServiceWhichPostsAnAjoPushAndPassesANewTokenOn() {
        val app = RuntimeEnvironment.getApplication()
        val handler = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(TWorldMessagingService::class.java.name, handler!!.serviceInfo.name)
        val service = Robolectric.buildService(TWorldMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("tworld").addData("platform", "ajo").addData("adb_title", "Offer")
                .addData("body", "Your bill is ready").addData("uri", "tworld://bill").build()
        )
        service.onNewToken("token-7")

        val posted = shadowOf(notifications).getNotification(1)
        assertEquals("Offer", posted.extras.getString("android.title"))
        assertEquals("Your bill is ready", posted.extras.getString("android.text"))
        assertEquals("token-7", UAirship.shared().pushManager.pushToken)
    }

    @Test
    fun aChatPushIsShownFromItsPayloadWhateverKeyComesFirst() {
        val service = Robolectric.buildService(TWorldMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("tworld").addData("conversationId", "c-1")
                .addData("payload", """{"brandId":"b-1","message":"Your order shipped","from":"Agent Kim"}""").build()
        )

        val posted = shadowOf(notifications).getNotification(1)
        assertEquals("Agent Kim", posted.extras.getString("android.title"))
        assertEquals("Your order shipped", posted.extras.getString("android.text"))
    }

    @Test
    fun aSignInApprovalPushShowsANotificationThatOpensThePinScreen() {
        FakeAndroidKeyStore.install()
        // a device makes the manifest's providers at start; Robolectric only when asked
        Robolectric.setupContentProvider(AsdkContextProvider::class.java)
        val service = Robolectric.buildService(TWorldMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("tworld").addData(
                "tmoID", """{"push_requestor_id":"WEB","authentication_order":["pin"],"title":"Sign-in request","request_id":"r-5"}"""
            ).build()
        )

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Sign-in request", posted.extras.getString("android.title"))
        val pin = shadowOf(posted.contentIntent).savedIntent
        assertEquals(PinActivity::class.java.name, pin.component!!.className)
        assertEquals("r-5", pin.getStringExtra("notification_request_id"))
    }
}
