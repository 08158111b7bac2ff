package com.meldalio.tworld.connect.notification

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.connect.data.preference.SyncUpPreference
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.VideoCallNotificationReceivedEvent
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.notification.TWorldMessagingService
import com.meldalio.tworld.startup.InstabugInvocation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = TWorldApplication::class)
class SyncUpMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(TWorldMessagingService::class.java).create().get()

    @Test
    fun aWatchsVideoCallPushRingsWithTheKidItCameFromWhileTheAppIsInTheBackground() {
        // the ringtone plays through the bug reporter's context, which the app's start-up sets
        InstabugInvocation().create(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        SyncUpPreference(app.getSharedPreferences("syncup_preferences", Context.MODE_PRIVATE))
            .setSavedList(arrayListOf(KidLite("thing-1", "Mia", null, "user-1", "+15550001111")))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        ))

        service.onMessageReceived(
            RemoteMessage.Builder("syncup").addData("vCall", "incoming|thing-1|e30.eyJleHAiOiA0MTAyNDQ0ODAwfQ.c2ln|call-9|cp||+15550001111").build()
        )

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.getNotification(2) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val answer = shadowOf(notifications.getNotification(2).fullScreenIntent).savedIntent
        assertEquals("thing-1", answer.getStringExtra("SELECTED_THING_ID"))
        assertEquals("Mia", answer.getStringExtra("SELECTED_THING_NAME"))
    }

    @Test
    fun aCallStatusPushPostsItsTitleAndBodyWithTheStatusDetail() {
        val received = mutableListOf<VideoCallNotificationReceivedEvent>()
        val subscriber = object {
            @Subscribe
            fun onEvent(event: VideoCallNotificationReceivedEvent) {
                received += event
            }
        }
        EventBus.getDefault().register(subscriber)

        service.onMessageReceived(
            RemoteMessage.Builder("syncup").addData("event", "VIDEO_CALL_STATUS").addData("detail", "BUSY")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "409").addData("gcm.n.body", "Watch busy").build()
        )
        EventBus.getDefault().unregister(subscriber)

        assertEquals(listOf(VideoCallNotificationReceivedEvent("409", "Watch busy", "BUSY")), received)
    }
}
