package com.meldalio.tworld.connect.kids_watch.school_mode

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
import org.junit.After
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
class SchoolModeAddTest {

    private lateinit var server: BackEndServer

    @get:Rule
    val walk = StartWalk()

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
    fun theFirstScheduleGoesFromTheWatchConditionsSheetToTheFormAndIntoTheList() {
        walk.start().firstStart()
        // the watch's details are a LOA2 call: the user signs in with a password first
        walk.signIn()
        listOf("home_screen_tab_label_item_connect", "Robin", "connect_home_sheet_kids_watch_options_3",
            "kids_watch_school_floating_button_add").forEach { walk.settle(); assertTrue(it, walk.tap(it)) }
        walk.settle { it.contains("Kids watch kids watch kids watch conditions") }
        // the sheet's button goes on to the form
        assertTrue(walk.tap("Common button text cancel"))
        walk.settle { it.contains("Kw schedule school add new s") }
        listOf("editText_name=Math class", "M", "button_save").forEach { assertTrue(it, walk.tap(it)); walk.settle() }
        // the saved schedule is listed with its day
        val list = walk.settle { it.contains("Sp schedule success label Math class") }
        assertTrue(list, list.lines().contains("Math class") && list.contains("Mon Kids watch school time range"))
    }
}
