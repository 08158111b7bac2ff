package com.meldalio.tworld.application

import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meldalio.tworld.enviroment.Environment
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * Stand-in for the Dynamic Links service that Play services asks (on this host it is missing, and a short link's
 * task failed). Beneath the library's shortening call (`buildShortDynamicLink`, which hands its bundle to this
 * member) the long link the library makes of the bundle is shortened by the stand-in back end's short-link service
 * (`POST v1/shortLinks`, stubs/standin/FirebaseBackEnd.java), which keeps the short link and redirects it to the long
 * one; the task gets its answer in the library's own ShortDynamicLink. Registered in robolectric.properties.
 */
@Implements(className = "com.google.firebase.dynamiclinks.internal.zze")
class ShadowFirebaseDynamicLinks {
    @Implementation
    fun zza(bundle: Bundle): Task<ShortDynamicLink> = standIn {
        val long = ReflectionHelpers.callConstructor(DynamicLink::class.java, ReflectionHelpers.ClassParameter(Bundle::class.java, bundle)).uri
        val answer = askStandIn("v1/shortLinks?key=${bundle.getString("apiKey")}", JsonObject().apply {
            addProperty("longDynamicLink", long.toString())
            // the suffix option the library's buildShortDynamicLink(int) sets: 2 is SHORT, else UNGUESSABLE
            add("suffix", JsonObject().apply { addProperty("option", if (bundle.getInt("suffix") == 2) "SHORT" else "UNGUESSABLE") })
        })
        object : ShortDynamicLink {
            override fun getShortLink(): Uri = Uri.parse(answer["shortLink"].asString)
            override fun getPreviewLink(): Uri = Uri.parse(answer["previewLink"].asString)
            override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
        }
    }
}

/**
 * Stand-in for Cloud Messaging's registration, which Play services makes with the messaging service's server (on
 * this host it is missing, and the token's task failed). The messaging library's token call asks the stand-in back
 * end (`POST fcm/register`, stubs/standin/FirebaseBackEnd.java) for the registration token of the app (its Firebase
 * app id and sender id) on this device (its ANDROID_ID), which the stand-in issues and keeps, as the server does.
 * Registered in robolectric.properties.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = standIn {
        val options = FirebaseApp.getInstance().options
        askStandIn("fcm/register", JsonObject().apply {
            addProperty("appId", options.applicationId)
            addProperty("sender", options.gcmSenderId)
            addProperty("device", Settings.Secure.getString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID))
        })["token"].asString
    }
}

/** Runs [work] off the main thread, as Play services answers, into the task the library hands back. */
private fun <T> standIn(work: () -> T): Task<T> {
    val source = TaskCompletionSource<T>()
    thread(isDaemon = true) {
        try {
            source.setResult(work())
        } catch (e: Exception) {
            source.setException(e)
        }
    }
    return source.task
}

/** Posts [body] to the stand-in back end's [path] and returns its JSON answer; an error answer fails. */
private fun askStandIn(path: String, body: JsonObject): JsonObject {
    val connection = URL(System.getProperty(Environment.BACK_END_URL_PROPERTY).trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        if (connection.responseCode != 200) throw IOException("${connection.responseCode}: ${connection.errorStream?.reader()?.readText()}")
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    } finally {
        connection.disconnect()
    }
}
