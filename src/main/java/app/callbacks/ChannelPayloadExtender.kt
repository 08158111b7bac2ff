/*
 * Fills an Airship channel registration payload builder from the channel's current state. It
 * copies the channel's q flag and, when that flag is set, its tags, then sets the platform string.
 * App version, network, device model and SDK level are added only when one PrivacyManager check
 * passes. Time zone, locale parts and a fixed version string are added only when a second check
 * passes. The same builder is returned after being changed in place.
 */
package app.callbacks

import android.content.pm.PackageInfo
import android.os.Build
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.channel.ChannelRegistrationPayload
import com.urbanairship.util.Network
import com.urbanairship.util.UAStringUtil
import java.util.Locale
import java.util.TimeZone

class ChannelPayloadExtender(val channel: AirshipChannel) :
    AirshipChannel.Extender.Blocking {
    override fun a(builder: ChannelRegistrationPayload.Builder): ChannelRegistrationPayload.Builder {
        var tags: Set<String>? = null
        // When q is false, the builder receives false together with null tags.
        if (channel.q) {
            tags = channel.l()
        }
        builder.e = channel.q
        builder.f = tags
        builder.u = channel.k.b()
        val platform: String
        // Any platform other than Amazon or Android throws, so no payload is produced for an
        // unknown platform.
        platform = when (channel.e.c()) {
            UAirship.AMAZON_PLATFORM -> {
                "amazon"
            }
            UAirship.ANDROID_PLATFORM -> {
                "android"
            }
            else -> {
                throw IllegalStateException("Unable to get platform")
            }
        }
        builder.c = platform
        val privacyManager: PrivacyManager = channel.f
        if (privacyManager.d(*intArrayOf(16))) {
            val packageInfo: PackageInfo? = UAirship.e()
            // A missing package info or version name leaves builder.m unset rather than writing
            // null.
            if (packageInfo != null) {
                val versionName: String? = packageInfo.versionName
                if (versionName != null) {
                    builder.m = versionName
                }
            }
            builder.q = Network.a()
            builder.o = Build.MODEL
            builder.p = Build.VERSION.SDK_INT
        }
        if (privacyManager.c()) {
            builder.i = TimeZone.getDefault().id
            val locale: Locale = channel.g.a()
            // Country and language are checked and written separately, so either one can be set
            // without the other.
            if (!UAStringUtil.d(locale.country)) {
                builder.k = locale.country
            }
            if (!UAStringUtil.d(locale.language)) {
                builder.j = locale.language
            }
            builder.n = "17.7.1"
        }
        return builder
    }

}
