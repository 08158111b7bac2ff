package com.meldalio.tworld.connect

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import com.garnolia.backgroundengine.PhoneLocationService
import com.garnolia.backgroundengine.receivers.LocationAlarmReceiver
import com.garnolia.backgroundengine.service.LocationSenderService
import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.connect.map.syncup_user_onboarding.CreateUserProfileViewModel
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.twcore.utils.RingtoneUtil
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.BackEndServer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class ConnectTabTest {

    private lateinit var server: BackEndServer

    @get:Rule
    val walk = StartWalk(maps = true)

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.BACK_END_URL_PROPERTY)
    }

    @Test
    fun theFamilysWatchOpensItsSettingsAndFindMyWatch() {
        walk.start().firstStart()
        // the watch's details are a LOA2 call: the user signs in with a password first (the start is LOA1)
        walk.signIn()
        assertTrue(walk.tap("home_screen_tab_label_item_connect"))
        walk.settle { it.contains("Robin") }
        assertTrue(walk.tap("Robin"))
        walk.settle()
        // the selected watch's top bar button opens its settings
        assertTrue(walk.tap("imageview_global_notifications"))
        val settings = walk.settle { it.contains("Find my watch") }
        assertTrue(settings, listOf("Sounds", "Preset messages", "Watch information").all { it in settings })
        assertTrue(walk.tap("Find my watch"))
        val find = walk.settle()
        assertTrue(find, find.contains("Find my watch") && !find.contains("Sounds"))
    }

    @Test
    fun theFamilysPlaceIsRenamedFromItsGroupSheet() {
        walk.start().firstStart()
        walk.signIn()
        assertTrue(walk.tap("home_screen_tab_label_item_connect"))
        walk.settle { it.contains("Robin") }
        // the CMS turns groups on: the group button lists the family's group, which opens its sheet
        assertTrue(walk.tap("connect_top_menu_global"))
        assertTrue(walk.tap("Family"))
        // a tap in the sheet goes to the view model once the sheet has expanded; one while it still moves may be lost
        walk.settle()
        assertTrue(walk.tap("Connect dashboard group sheet vb"))
        assertTrue(walk.tap("Home"))
        val edit = walk.settle { it.contains("Common update") }
        assertTrue(edit, edit.contains("Home"))
        assertTrue(walk.tap("Geofence label work"))
        assertTrue(walk.tap("Common update"))
        val places = walk.settle { it.contains("Add") && !it.contains("Common update") }
        assertTrue(places, places.contains("Geofence label work") && !places.lines().contains("Home"))
        // a new place: its Next reads the map's camera (the test-side map stand-in), its name form saves it
        assertTrue(walk.tap("Add"))
        walk.settle { it.contains("300 Ft") }
        for (tap in listOf("Tandcs cta free 2", "Geofence label school", "Common save")) assertTrue(tap, walk.tap(tap))
        val added = walk.settle { it.contains("Add") && !it.contains("Common save") }
        assertTrue(added, added.contains("Geofence label school") && added.contains("Geofence label work"))
    }

    @Test
    fun aWatchContactIsSavedFromTheMapsContactsCard() {
        walk.start().firstStart()
        walk.signIn()
        // the map loads the kids list as it opens; a watch there is under the user's id, so the contacts card shows
        for (tap in listOf("home_screen_tab_label_item_connect", "button_watch_contacts_tab", "fab_add_contact",
                "editText_contactfirstName=Jamie", "editText_contactlastName=Lee", "editText_mobileNumber=2065550123",
                // Next needs an avatar: the picker's first category, then its first avatar
                "Edit photo", "Share avatar category", "Share avatar category+1", "Twselect an existing avatar+1",
                "button_next", "checkBox_assignKidToContact", "editText_watchDisplayName=Aunt Jamie", "Btn save and invite name")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        val list = walk.settle { it.contains("Syncup contact created success") }
        assertTrue(list, list.contains("Jamie Lee") && list.contains("Tw contacts list title"))
        // the invite's text, with the short link the stand-in made, went to the phone's SMS app for the guardian's number
        assertTrue(walk.texts.isNotEmpty())
        val (number, text) = walk.texts.last()
        assertEquals("2065550123", number)
        assertTrue(text, text.contains("Robin") && Regex("https://links\\.example/\\w{17}$").containsMatchIn(text))
    }

    @Test
    fun aGuardianInviteLinkIsAcceptedAfterTheSyncUpProfileAndSkipGoesToConnect() {
        walk.start().firstStart()
        // the invite's link as Play services hands it on; the app asks for a sign-in, then the sync-up profile
        walk.dynamicLink("https://invite.example/guardian?iid=guardian-invite-1&thing_ids=thing-watch")
        walk.settle { it.contains("Sign in") }
        for (tap in listOf("phone_number=alex@example.com", "password=Standin2001", "sign_in_button", "Msg account exit",
                "Accept button label", "Create user profile mobile number text=2065550123", "Profile save button text",
                "verify_otp_confirmation_code_edittext={text message}", "verify_otp_verify_number_button")) {
            walk.tap(tap.replace("{text message}", server.textMessage().orEmpty()))
            walk.settle()
        }
        // the stand-in accepts the invite: the accepted screen names the invite's watch
        val accepted = walk.settle { it.contains("Robin") }
        assertTrue(accepted, accepted.contains("Robin"))
        assertTrue(walk.tap("Res 0x7f140d76"))
        val connect = walk.settle { it.contains("People header") }
        assertTrue(connect, connect.contains("People header"))
    }

    @Test
    fun theNblLinesPageLeadsAChildLineToItsParentalConsent() {
        walk.start().firstStart()
        walk.signIn()
        // the lines page (an LOA2 call) as the app's own link opens it
        walk.controller.get().viewModel.globalInfo.setPendingDeeplink("exampleapp://connect/nbl_line_selection")
        walk.settle { it.contains("Robin Sample") }
        // Next is disabled until a line is turned on: a tap on it does nothing
        assertFalse(walk.tap("Str nbl sync button next"))
        // the child's line is turned on beside the adult's: Next asks, then the legal page asks the child's consent
        assertTrue(walk.tap("role:Switch"))
        walk.settle()
        assertTrue(walk.tap("Str nbl sync button next"))
        assertTrue(walk.tap("Str nbl sync dialog mixed lines text"))
        val legal = walk.settle { it.contains("Locale string connect nbl asset promo terms btn accept") }
        assertTrue(legal, legal.contains("Robin Sample : (206) 555-0101"))
    }

    @Test
    fun savingANewGroupShowsItsProgressWhileTheStandInAnswers() {
        walk.start().firstStart()
        walk.signIn()
        assertTrue(walk.tap("home_screen_tab_label_item_connect"))
        walk.settle { it.contains("Robin") }
        for (tap in listOf("connect_top_menu_global", "Res 0x7f140a2b",
                "New group label add a name textfield title=Neighbours")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        assertTrue(walk.tap("New group button save"))
        // the next frame draws the progress over the form, before the stand-in's answer comes back
        walk.settle(timeoutMs = 1)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress?.javaClass?.name, progress?.isShowing == true && progress.javaClass.simpleName == "DialogWrapper")
        walk.settle { !progress.isShowing }
        assertTrue(server.requests().contains("POST /syncup/auth/groups/create/group"))
    }

    @Test
    fun theSyncUpOnboardingAsksForNotificationsThenLocationAfterTheCode() {
        walk.start().firstStart()
        walk.signIn()
        // the user has since turned notifications and location off in the system settings
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        walk.controller.get().viewModel.globalInfo.setPendingDeeplink("exampleapp://connect/create_syncup_user_graph")
        for (tap in listOf("Accept button label", "Create user profile mobile number text=2065550100", "Profile save button text",
                "verify_otp_confirmation_code_edittext=000000", "verify_otp_verify_number_button")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the stand-in refuses a code it did not send: the app's error, and the form again
        val refused = walk.settle { it.contains("Feature materialnotintroduced") }
        assertTrue(refused, refused.contains("Feature materialnotintroduced") && !walk.has("notifications_permission_skip_button"))
        assertTrue(walk.tap("Profile save button text"))
        walk.settle()
        // the code the stand-in sent (its answer, which the app holds: a user reads it in the SMS)
        val graph = (walk.top() as DashboardActivity).parentNavController.getBackStackEntry("create_syncup_user_graph")
        val code = ViewModelProvider(graph)[CreateUserProfileViewModel::class.java].state.value.otpCode
        assertTrue(code, code?.length == 6)
        assertTrue(walk.tap("verify_otp_confirmation_code_edittext=$code"))
        walk.settle()
        assertTrue(walk.tap("verify_otp_verify_number_button"))
        walk.settle { walk.has("notifications_permission_skip_button") }
        assertTrue(walk.tap("notifications_permission_skip_button"))
        walk.settle { walk.has("location_permission_label_title") }
        assertTrue(walk.tap("location_permission_skip_button"))
        val child = walk.settle { it.contains("Create child profile dob field title") }
        assertTrue(child, child.contains("Create child profile dob field title"))
    }

    @Test
    fun aChildsBirthDateLeadsTheNewMembersInviteThroughItsLegalPage() {
        walk.start().firstStart()
        walk.signIn()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertTrue(walk.tap("home_screen_tab_label_item_connect"))
        walk.settle { it.contains("Robin") }
        for (tap in listOf("connect_top_menu_global", "Family",
                "Connect dashboard group sheet invite", "imageview_invitenew", "First name=Riley", "Res 0x7f140b87=2065550188",
                // Next, not 18 or older, then January of eight years ago
                "Res 0x7f140b90", "Res 0x7f140b9b", "touch:Year", "${year - 8}", "Res 0x7f140b8c")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the accept button is enabled once the screen has redrawn the ticked checkbox
        for (tap in listOf("role:Checkbox", "Btn accept terms")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        walk.settle { server.requests().contains("POST /syncup/auth/groups/create/invite") }
        assertTrue(server.requests().contains("POST /syncup/auth/groups/create/invite"))
    }

    @Test
    fun homeStartsThePhoneLocationServiceWithTheTrackerOn() {
        walk.services = true
        // the CMS turns the tracker on (the FF screen's Tracker switch reads it), location is granted: home starts it
        walk.start().firstStart()
        walk.settle { PhoneLocationService.isRunning }
        assertTrue(PhoneLocationService.isRunning)
        // the location engine's alarms are set, whose receiver starts the location sender
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.component?.className == LocationAlarmReceiver::class.java.name })
    }

    @Test
    fun leftAloneTheEnginesAlarmSendsTheDevicesFixToThePhoneLocationService() {
        val log = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
        }
        Timber.plant(tree)
        try {
            walk.services = true
            walk.start().firstStart()
            walk.settle { PhoneLocationService.isRunning }
            // five minutes on, the engine's alarms have gone off and their receiver has started the location sender
            val fired = walk.wait(Duration.ofMinutes(5))
            assertTrue(fired.any { it.component?.className == LocationAlarmReceiver::class.java.name })
            assertTrue(LocationSenderService::class.java.name in walk.running)
            // whose fix, the device's in Seattle, reached the service's collector
            walk.settle { log.any { "EngineData.UserLocation 47.608, -122.335" in it } }
            assertTrue(log.any { "EngineData.UserLocation 47.608, -122.335" in it })
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun anIncomingCallsNotificationDeclinesTheCall() {
        walk.start().firstStart()
        walk.home()
        walk.push(mapOf("vCall" to "incoming|thing-watch|eyJhbGciOiJub25lIn0.eyJleHAiOjQxMDI0NDQ4MDB9.c2ln|call-1|cp||12065550101"))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        walk.settle { notifications.getNotification(2) != null }
        assertTrue(RingtoneUtil.mediaPlayer != null)
        // its decline rejects the call: the ring stops and the notification goes
        assertTrue(walk.tap("notification:iv_leave"))
        walk.settle()
        assertEquals(null, notifications.getNotification(2))
        assertEquals(null, RingtoneUtil.mediaPlayer)
    }
}
