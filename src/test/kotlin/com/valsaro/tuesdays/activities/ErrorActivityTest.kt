package com.valsaro.tuesdays.activities

import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorActivityTest {

    @Test
    fun showsTheErrorLayout() {
        Robolectric.buildActivity(ErrorActivity::class.java).setup().use { controller ->
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!
            assertEquals(1, content.childCount)
            assertTrue(content.getChildAt(0) is FrameLayout)
        }
    }
}
