package com.meldalio.tworld.connect

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackEndServer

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
    }

    @Test
    fun aGuardianInviteLinkIsAcceptedAfterTheSyncUpProfileAndSkipGoesToConnect() {
        walk.start().firstStart()
        // the invite's link as Play services hands it on; the app asks for a sign-in, then the sync-up profile
        walk.dynamicLink("https://invite.example/guardian?iid=guardian-invite-1&thing_ids=thing-watch")
        walk.settle { it.contains("Sign in") }
        for (tap in listOf("phone_number=alex@example.com", "password=Standin2001", "sign_in_button", "Msg account exit",
                "Accept button label", "Create user profile mobile number text=2065550123", "Profile save button text",
                "verify_otp_confirmation_code_edittext=123456", "verify_otp_verify_number_button")) {
            walk.tap(tap)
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
}
