package com.instabug.chat.ui.chat

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageAttachmentFragmentTest {

    private fun show(imageUrl: String): ImageAttachmentFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ImageAttachmentFragment().apply { arguments = Bundle().apply { putString("img_url", imageUrl) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun showsTheAttachmentFromItsArguments() {
        val fragment = show("/data/local/attachment.png")

        assertEquals("/data/local/attachment.png", fragment.imageUrl)
        assertNotNull(fragment.imageView)
        assertEquals(View.VISIBLE, fragment.progressBar.visibility)

        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        BitmapDisplayRunnable(BitmapReadyCallback(ImageLoadRunnable(fragment)), bitmap).run()

        assertEquals(View.GONE, fragment.progressBar.visibility)
    }

    @Test
    fun aFailedLoadShowsAnErrorAndHidesTheProgress() {
        val fragment = show("/data/local/missing.png")

        BitmapDisplayRunnable(BitmapReadyCallback(ImageLoadRunnable(fragment)), null).run()

        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(View.GONE, fragment.progressBar.visibility)
    }

    @Test
    fun aResultAfterTheViewIsGoneIsDropped() {
        val fragment = show("/data/local/attachment.png")
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()

        BitmapDisplayRunnable(BitmapReadyCallback(ImageLoadRunnable(fragment)), null).run()

        assertNull(fragment.imageView)
        assertNull(ShadowToast.getLatestToast())
    }
}
