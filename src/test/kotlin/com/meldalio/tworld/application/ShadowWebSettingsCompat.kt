package com.meldalio.tworld.application

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no WebView APK, and webkit's setter asks the APK although WebViewFeature reports the framework's
 * algorithmic darkening (API 33+) as supported: the setter here sets it on the framework's settings, as the APK does.
 * Tests that use it run with `@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])`.
 */
@Implements(WebSettingsCompat::class)
class ShadowWebSettingsCompat {
    companion object {
        @JvmStatic
        @Implementation
        fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = settings.setAlgorithmicDarkeningAllowed(allow)
    }
}
