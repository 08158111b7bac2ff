package com.valsaro.tuesdays.activities

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.valsaro.tuesdays.components.KyobiApp_
import java.io.File
import java.lang.reflect.Modifier
import org.objenesis.ObjenesisStd
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

// The old app's beans are process-wide singletons (the static instance_ of their X_): each test starts with new ones,
// injected again into this test's KyobiApp_
fun resetTuesdaysSingletons() {
    val loader = KyobiApp_::class.java.classLoader!!
    val kyobiApp = File(loader.getResource("com/valsaro/tuesdays/components/KyobiApp_.class")!!.toURI())
    val root = kyobiApp.parentFile.parentFile.parentFile.parentFile.parentFile
    root.resolve("com/valsaro/tuesdays").walk().filter { it.name.endsWith("_.class") }.forEach { file ->
        val type = Class.forName(file.relativeTo(root).path.removeSuffix(".class").replace('/', '.'), false, loader)
        type.declaredFields.filter { it.name == "instance_" && Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            it.set(null, null)
        }
    }
    KyobiApp_.getInstance()?.let { ReflectionHelpers.callInstanceMethod<Any>(it, "init_") }
}

// an instance built without its constructor (which needs the incompatible internals), with its shadow set
fun <T> shadowed(type: Class<T>, shadow: Any): T =
    ObjenesisStd().newInstance(type).also { ReflectionHelpers.setField(it, "__robo_data__", shadow) }

@Implements(GoogleAnalytics::class)
class ShadowGoogleAnalytics {
    @Implementation
    fun isInitialized(): Boolean = true

    @Implementation
    fun newTracker(trackingId: String): Tracker = shadowed(Tracker::class.java, ShadowTracker())

    @Implementation
    fun reportActivityStart(activity: Activity) {
    }

    @Implementation
    fun reportActivityStop(activity: Activity) {
    }

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): GoogleAnalytics = shadowed(GoogleAnalytics::class.java, ShadowGoogleAnalytics())
    }
}

@Implements(Tracker::class)
class ShadowTracker {
    @Implementation
    fun enableExceptionReporting(enable: Boolean) {
    }

    @Implementation
    fun setAppVersion(version: String) {
    }

    @Implementation
    fun set(key: String, value: String) {
    }

    @Implementation
    fun send(params: Map<String, String>) {
    }
}
