package com.valsaro.tmte.models.primermodal

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.valsaro.tmte.analytics.events.AnalyticsEvent
import com.valsaro.tmte.util.LinkClickMovementMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTPrimerDialogViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val answers = mutableListOf<Boolean>()
    private val links = mutableListOf<Pair<String, AnalyticsEvent.AnalyticsEventBuilder>>()
    private val callback = object : TMTPrimerDialogCallback {
        override fun onPrimerDialogCtaClick(isCtaAccept: Boolean) { answers += isCtaAccept }
        override fun onDeepLinkClick(link: String, isOpenLink: Boolean, eventBuilder: AnalyticsEvent.AnalyticsEventBuilder) {
            links += link to eventBuilder
        }
    }

    private val primer = Gson().fromJson("""{"variant":"b","variant_type":"dialog","enabled":true,
        "title":{"value":"Share your location","type":"text"},
        "description":{"value":"Read the <a href=\"https://rewards.example/privacy\">privacy terms</a>","type":"html"},
        "cta_accept":{"value":"Allow"},"cta_decline":{"value":"Not now"}}""", Primer::class.java)

    private val viewModel = TMTPrimerDialogViewModel(primer, callback, context, null)

    @Test
    fun answersAndTextsComeFromThePrimer() {
        assertEquals("Share your location", viewModel.text(TMTPrimerDialogViewModel.TS.TITLE).value)
        assertEquals("Allow", viewModel.button(TMTPrimerDialogViewModel.BS.ACCEPT).value)

        viewModel.onCtaAcceptClick(null)
        viewModel.onCtaDeclineClick(null)

        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun aTappedLinkIsReportedAndOpened() {
        val view = TextView(context)
        TMTPrimerDialogViewModel.setText(view, viewModel.text(TMTPrimerDialogViewModel.TS.DESCRIPTION))
        assertEquals("Read the privacy terms", view.text.toString())
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1000, view.measuredHeight)

        val offset = view.text.indexOf("privacy") + 2
        val x = view.layout.getPrimaryHorizontal(offset)
        val up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1f, 0)
        (view.movementMethod as LinkClickMovementMethod).onTouchEvent(view, view.text as Spannable, up)

        assertEquals("https://rewards.example/privacy", links.single().first)
        assertEquals("privacy terms", links.single().second.action)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://rewards.example/privacy", opened.dataString)
    }

    @Test
    fun aTextIsReadOutByScreenReaders() {
        val view = TextView(context)
        TMTPrimerDialogViewModel.setText(view, viewModel.text(TMTPrimerDialogViewModel.TS.TITLE))

        assertEquals("Share your location", view.contentDescription?.toString())
    }

    @Test
    fun aMissingTextHidesItsViewAndTheStackFollowsTheOrientation() {
        val view = TextView(context)
        TMTPrimerDialogViewModel.setText(view, viewModel.text(TMTPrimerDialogViewModel.TS.COPYRIGHT))
        assertEquals(View.GONE, view.visibility)

        val stack = LinearLayout(context)
        TMTPrimerDialogViewModel.setOrientation(stack, "horizontal")
        assertEquals(LinearLayout.HORIZONTAL, stack.orientation)
        TMTPrimerDialogViewModel.setOrientation(stack, null)
        assertEquals(LinearLayout.VERTICAL, stack.orientation)
        assertTrue(viewModel.primer().isEnabled)
    }
}
