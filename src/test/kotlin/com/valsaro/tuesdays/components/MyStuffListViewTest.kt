package com.valsaro.tuesdays.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valsaro.tuesdays.App_
import com.valsaro.tuesdays.R
import com.valsaro.tuesdays.activities.MainActivity_
import com.valsaro.tuesdays.activities.ShadowGoogleAnalytics
import com.valsaro.tuesdays.activities.ShadowTracker
import com.valsaro.tuesdays.activities.resetTuesdaysSingletons
import com.valsaro.tuesdays.components.drawer.DrawerHeaderEnum
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse
import com.valsaro.tuesdays.services.net.models.WalletSourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(
    application = KyobiApp_::class,
    shadows = [ShadowGoogleAnalytics::class, ShadowTracker::class],
    instrumentedPackages = ["com.google.android.gms.analytics"]
)
class MyStuffListViewTest {

    init {
        resetTuesdaysSingletons()
    }

    // the cards need the old app's MainActivity; created only, so the start (splash, back end) does not run
    private val activity = Robolectric.buildActivity(MainActivity_::class.java).create().get()
    private val server = BackEndServer().start(0)

    init {
        // the app's engines are set up against the stand-in back end
        System.setProperty("tworld.backend.url", server.baseUrl())
        App_.getInstance_(activity).init(activity) {}
    }

    private val listView = MyStuffListView(activity)
    private val deleted = mutableListOf<MyStuffItem>()

    private fun item(key: String) = MyStuffItem(
        "", "partner", key, "", key, "p1", "2026-12-01", "", TypeEnumResponse.OFFER, "c-$key",
        StatusEnumResponse.GETIT, RedemptionMethodEnumResponse.DIGITAL, "", "", "", false, false, false, "", "", ""
    )

    private val first = item("first")
    private val second = item("second")

    init {
        listView.configure(
            R.layout.drawer_list_item, R.layout.my_stuff_header,
            hashMapOf(DrawerHeaderEnum.MY_STUFF to arrayListOf(first, second), DrawerHeaderEnum.REDEEMED to arrayListOf()),
            WalletSourceType.FROM_CACHE, activity
        )
        listView.setOnListInteractionListener(object : MyStuffListView.OnListInteractionListener {
            override fun onGroupClicked(header: DrawerHeaderEnum) {}
            override fun onChildClicked(item: MyStuffItem) {}
            override fun onChildDeleted(view: ViewGroup, item: MyStuffItem) { deleted.add(item) }
            override fun onLoginClicked() {}
            override fun onFaqClicked() {}
        })
    }

    @After
    fun stopServer() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun children() = listView.getChildAt(1) as LinearLayout

    @Test
    fun onlyGroupsWithItemsAreShownAndTheFirstOpens() {
        assertEquals(2, listView.childCount)
        assertEquals("MY STUFF(2)", listView.getChildAt(0).findViewById<TextView>(R.id.drawer_item_title)!!.text.toString())
        assertEquals(View.GONE, children().visibility)

        listView.expandFirstView(true, false)

        assertEquals(View.VISIBLE, children().visibility)
        assertEquals(2, listView.availableChildListSize)
    }

    @Test
    fun aConfirmedDeletionRemovesTheItemAndARefusedOneKeepsIt() {
        val firstView = children().getChildAt(0) as ViewGroup
        firstView.performLongClick()
        assertSame(first, deleted.single())
        assertTrue(listView.isRemoving)
        assertFalse(children().getChildAt(1).performLongClick())

        listView.backViewDeletingItem(firstView)
        assertFalse(listView.isRemoving)
        assertEquals(1f, firstView.alpha, 0f)

        firstView.performLongClick()
        listView.startTimer(firstView, first)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, children().childCount)
        assertEquals(1, listView.availableChildListSize)
        assertFalse(listView.isRemoving)
    }

    // the header dimension is in pixels already; at a density of 2 the 14sp header is 28 px, not 56
    @Test
    @Config(qualifiers = "xhdpi")
    fun aCardsHeaderTitleHasTheTinyFontSize() {
        val card = CardView(activity)
        card.setHeader("Prize")

        val header = card.findViewById<LinearLayout>(R.id.card_view_header)!!
        val title = header.getChildAt(header.childCount - 1) as TextView
        assertEquals("Prize", title.text.toString())
        assertEquals(activity.resources.getDimension(R.dimen.general_font_tiny), title.textSize, 0.01f)
    }
}
