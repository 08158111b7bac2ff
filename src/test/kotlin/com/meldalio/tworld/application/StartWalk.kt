package com.meldalio.tworld.application

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.biometrics.BiometricManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.CookieSyncManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.enviroment.Environment
import com.valsaro.asdk.AsdkImpl
import com.valsaro.ras.utils.RasPrefs
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers

/** Creates the manifest's providers as a device does when the app starts, the higher initOrder first. */
fun createProviders() {
    val app = RuntimeEnvironment.getApplication()
    // ML Kit's provider makes its context once a process: an earlier start in this JVM made one already
    ReflectionHelpers.setStaticField(MlKitContext::class.java, "zzb", null)
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        .sortedByDescending { it.initOrder }
        .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
}

/**
 * The program as a user runs it: DashboardActivity started from the manifest (with a deep link, if given) on a device
 * that is online, sets its clock from the network and allows notifications and location when asked; then the screen
 * is read and tapped by test tag or text. The stand-in's address must be set first (Environment.BACK_END_URL_PROPERTY).
 * An activity of the app that a screen starts opens above it, as on a device, and its views are read and tapped too;
 * when it finishes, its result goes to the activity below. As a rule, it closes the activities with its test and idles
 * the main looper, as ScreenActivityRule does.
 */
class StartWalk(private val maps: Boolean = false) : ExternalResource() {
    lateinit var controller: ActivityController<DashboardActivity>
    lateinit var decor: View
    lateinit var bitmap: Bitmap
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val smsApp = ComponentName("com.android.messaging", "com.android.messaging.ui.conversation.LaunchConversationActivity")
    private val dialler = ComponentName("com.android.dialer", "com.android.dialer.main.impl.MainActivity")
    /** The texts the phone's SMS app was handed, as (number, text), the first first. */
    val texts = mutableListOf<Pair<String, String>>()
    /** With it, a service of the app that the app starts runs, as the system runs it (by its class name here). */
    var services = false
    val running = mutableMapOf<String, ServiceController<out Service>>()

    fun start(deeplink: String? = null, online: Boolean = true): StartWalk {
        releaseComposeDispatcher()
        // Frames come as the clock goes on, as on a device; by default each frame moves the clock itself, so that a
        // looping animation (the launcher's, while it loads) keeps the looper busy until the loading ends.
        ShadowChoreographer.setPaused(true)
        if (online) connectToInternet()
        // The device plays the app's sounds (Robolectric's media player is told that every source holds a clip).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DashboardActivity::class.java)
        deeplink?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        // The device sets its clock and zone from the network, as devices do by default; the sign-in SDK checks it.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // and has its own id, as every device has from its first boot
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17e2c0d1b3f486")
        // and an SMS app, which takes the texts the app hands it (follow)
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(smsApp)
            addIntentFilterForActivity(smsApp, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("sms")
                addDataScheme("smsto")
            })
            // and a dialler, which takes the numbers the app asks it to dial
            addActivityIfNotPresent(dialler)
            addIntentFilterForActivity(dialler, IntentFilter(Intent.ACTION_DIAL).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("tel")
            })
        }
        // and, as a device has, the system WebView
        shadowOf(app.packageManager).setSystemFeature("android.software.webview", true)
        // whose WebView constructor allows CookieSyncManager.getInstance (Robolectric's shadow asks createInstance)
        CookieSyncManager.createInstance(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // and has a location fix (downtown Seattle, where the stand-in's family is)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.6080; longitude = -122.3350 })
        // and a battery, charged to 80%
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // and a back camera (ShadowCameraCaptureSession), pointed at nothing until a `camera:` tap
        ShadowCameraCaptureSession.install()
        createProviders()
        // and, with [maps], a map on the map screens (ShadowMapView)
        ShadowMapView.loads = maps
        controller = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
        decor = controller.get().window.decorView
        bitmap = Bitmap.createBitmap(decor.width.takeIf { it > 0 } ?: 1080, decor.height.takeIf { it > 0 } ?: 2400,
            Bitmap.Config.ARGB_8888)
        return this
    }

    override fun after() {
        opened.reversed().forEach { it.close() }
        if (::controller.isInitialized) controller.close()
        running.values.forEach { it.destroy() }
        ShadowLooper.idleMainLooper()
        // the sign-in SDK's stores outlive the test: drop the DAT, the session the start opened and the device's bio
        // registration (the next test's stand-in knows none)
        AsdkImpl.instance.datSdkAgent.clearDat(RuntimeEnvironment.getApplication())
        RasPrefs.sessionHasBeenInvalidated()
        RasPrefs.instance.remove(RasPrefs.IS_BAS_REGISTERED)
        ShadowMapView.loads = false
    }

    /**
     * A first start goes from the quick tour through the welcome screen, the legal terms and the notification
     * permission to the dashboard (or the screen a deep link opens); each screen's text is handed to [screen] once it
     * has settled.
     */
    fun firstStart(screen: (String) -> Unit = {}) {
        val buttons = listOf("welcome_intro_slides_button_skip", "welcome_screen_button_secondary",
            "legal_terms_button_primary", "notifications_permission_next_button")
        val tapped = mutableSetOf<String>()
        fun next() = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.TestTag).let { t -> t !in tapped && buttons.any { t?.endsWith(it) == true } }
        }
        // Home holds a deep link until it has opened, then opens the link's screen: home alone is not the end yet.
        fun arrived() = has("home_screen_tab_label_item_home") && controller.get().viewModel.globalInfo.appState.value.pendingDeeplink == null
        for (step in 0..buttons.size) {
            screen(settle { next() != null || arrived() })
            val button = next() ?: break
            button.config[SemanticsActions.OnClick].action?.invoke()
            // The app moves on in its own time (the legal terms read the profile first): tapped again meanwhile, it
            // would take its next step twice, and the later step home would close the screen a deep link opened there.
            val tag = button.config[SemanticsProperties.TestTag]
            tapped += tag
            settle { nodes().none { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        }
    }

    /**
     * Signs the stand-in's user (or another of its accounts) in with a password from Me settings, as README's Me section
     * does (the start is LOA1).
     */
    fun signIn(user: String = "alex@example.com", password: String = "Standin2001") {
        for (tap in listOf("home_screen_tab_label_item_me", "me_profile_button_setting", "Log out", "Log in",
                "welcome_screen_button_primary", "phone_number=$user", "password=$password", "sign_in_button",
                "Msg account exit")) {
            // the bio prompt shows at the process's first password sign-in only (another walk may have had it)
            check(tap(tap) || tap == "Msg account exit") { tap }
            settle()
        }
    }

    /**
     * The phone joins the Wi-Fi network [ssid] (or, when it is empty, leaves Wi-Fi for its mobile network), and the system
     * broadcasts the change and tells the network callbacks that asked for Wi-Fi that it came or went, as it does
     * whenever the phone's network comes, changes or goes.
     */
    fun wifi(ssid: String) {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkInfo.newInstance(if (ssid.isEmpty()) NetworkInfo.DetailedState.DISCONNECTED
            else NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, ssid.isNotEmpty())
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(manager).setActiveNetworkInfo(if (ssid.isEmpty()) manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) else wifi)
        connectToInternet()
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            if (ssid.isNotEmpty()) shadowOf(it).setSSID(ssid)
        })
        // the Wi-Fi network has the Wi-Fi transport while the phone is on it, and none once it left
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (ssid.isNotEmpty()) shadowOf(capabilities).apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.allNetworks.first { manager.getNetworkInfo(it)?.type == ConnectivityManager.TYPE_WIFI }, capabilities)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * The phone is on the network of [operator] (another carrier's, which Robolectric's phone, reporting none, is not)
     * with that carrier's SIM, a line of a test network (MCC 001), whose identity the app reads as a SIM's carrier app
     * reads it; and it has two active modems and an eSIM whose eUICC is on unless [euicc] is false, as a dual-SIM phone
     * with eSIM reports.
     */
    fun carrier(operator: String, euicc: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).apply { setNetworkOperatorName(operator); setActiveModemCount(2) }
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(euicc)
        val sim = Shadow.newInstanceOf(TelephonyManager::class.java)
        shadowOf(sim).apply { setSubscriberId("001010000000200"); setImei("490154203237518"); setHasCarrierPrivileges(1, true) }
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, sim)
        ShadowSubscriptionManager.setDefaultSubscriptionId(1)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).apply {
            setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                .setCarrierName(operator).setDisplayName(operator).setMcc("001").setMnc("01").buildSubscriptionInfo())
            setPhoneNumber(1, "5550100200")
        }
    }

    /**
     * The phone's eUICC has the profile of [imsi] downloaded and enabled, as an install that switches to it leaves it:
     * that line of the home network (MCC 310, MNC 260), with the number [number], is the phone's default subscription
     * beside any SIM it had, an eSIM whose identity the app reads as the SIM's carrier app reads it.
     */
    fun line(imsi: String, number: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(EuiccManager::class.java)).setIsEnabled(true)
        val esim = Shadow.newInstanceOf(TelephonyManager::class.java)
        shadowOf(esim).apply { setSubscriberId(imsi); setImei("490154203237518"); setHasCarrierPrivileges(2, true) }
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyManagerForSubscriptionId(2, esim)
        ShadowSubscriptionManager.setDefaultSubscriptionId(2)
        val subscriptions = app.getSystemService(SubscriptionManager::class.java)!!
        shadowOf(subscriptions).apply {
            setActiveSubscriptionInfoList(subscriptions.activeSubscriptionInfoList.orEmpty() + ShadowSubscriptionManager
                .SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIsEmbedded(true).setMcc("310")
                .setMnc("260").buildSubscriptionInfo())
            setPhoneNumber(2, number)
        }
    }

    /**
     * Tells the stand-in of what the user does outside the app (a cable plugged in, the gateway unplugged), as README's
     * PUTs do: `<method> <path> <json>` to the stand-in's address. Returns the answer's status.
     */
    fun standIn(request: String): Int {
        val (method, path, body) = request.split(' ', limit = 3).plus("").take(3)
        val connection = URL(System.getProperty(Environment.BACK_END_URL_PROPERTY).trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    /** The home button: the app's activity stops and its process is no longer the one in front. */
    fun home() {
        controller.pause().stop()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
                .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
    }

    /**
     * The phone is left alone for [duration] of its clock: the clock runs on, and each alarm of the app that falls due
     * goes off as the system sends it (its PendingIntent's broadcast to the app's receiver, or its service's start).
     * Returns the intents of the alarms that went off, in turn.
     */
    fun wait(duration: Duration): List<Intent> {
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        val end = SystemClock.elapsedRealtime() + duration.toMillis()
        val fired = mutableListOf<Intent>()
        while (SystemClock.elapsedRealtime() < end) {
            alarms.scheduledAlarms.filter {
                it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) ShadowSystemClock.currentTimeMillis()
                    else SystemClock.elapsedRealtime()
            }.forEach { alarm ->
                alarm.operation?.let { fired += shadowOf(it).savedIntent }
                alarms.fireAlarm(alarm)
            }
            step(20)
        }
        return fired
    }

    /** The device's user removes its biometric: Robolectric's biometric manager then reports none that can be used. */
    fun unenrolBiometric() =
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)

    /** True when a node with this test tag (less its resource-id prefix) is on the screen. */
    fun has(tag: String): Boolean = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag)?.substringAfter(":id/") == tag }

    /**
     * Taps the node with this test tag (less its resource-id prefix) or text, or its nearest clickable parent;
     * `<tag or text>=<text>` types the text into that field (or its nearest editable parent) instead. Waits for the
     * node to show for 90 s of the device's clock (the screen before may wait for a timer) and 30 s of the machine's
     * own time (or its back end, slower on a busy machine); a list composes only what is in view, so the screen's
     * vertical list, then its row, is scrolled on, as a user does, until it shows or the list moves no more (a stopped
     * activity's). `touch:<tag or text>` touches the node's (or view's) centre as a finger does (down and up on its window), so what
     * is drawn on top of it gets the touch (a transparent overlay, as a read-only drop-down field's).
     * `notification:<id>` taps that view of a posted notification.
     * `camera:<text>` points the phone's back camera at a QR code of the text (`camera:code128:<text>`: a Code 128
     * barcode; `camera:` at nothing), as a user holds the phone over a code.
     */
    fun tap(target: String): Boolean {
        if (target.startsWith("notification:")) return tapNotification(target.removePrefix("notification:"))
        if (target.startsWith("camera:")) return true.also { ShadowCameraCaptureSession.pointAt(target.removePrefix("camera:").ifEmpty { null }) }
        if (target == "system:allow" || target == "system:deny") return answerSystem(target == "system:allow")
        val aim = target.removePrefix("touch:")
        val name = aim.substringBefore('=')
        val deadline = System.currentTimeMillis() + 30_000
        val found = generateSequence(0) { it + 1 }.takeWhile { it < 450 || System.currentTimeMillis() < deadline }
            .firstNotNullOfOrNull { round ->
                if (round > 0) step(20)
                find(name) ?: scrollTo(name) ?: windows().firstNotNullOfOrNull { findView(it, name) }
            }
        if (found is View) {
            if (aim != target) return touch(found)
            return if (name != aim) (found as? EditText)?.setText(target.substringAfter('=')) != null else found.isEnabled && found.performClick()
        }
        val node = found as SemanticsNode?
        if (aim != target) return node != null && touch(node)
        if (name != aim) {
            val field = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config } ?: return false
            // a user taps into the field before typing, so it has the focus (and its input session) as its text changes
            if (field.config.getOrNull(SemanticsProperties.Focused) != true) field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(target.substringAfter('=')))
            return true
        }
        val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
        val click = clickable?.takeIf { SemanticsProperties.Disabled !in it.config }?.config?.get(SemanticsActions.OnClick)?.action
        click?.invoke()
        return click != null
    }

    /**
     * Taps the view with this id (its resource entry name) in a posted notification, the latest first, as in the
     * notification shade; waits for it as [tap] does.
     */
    private fun tapNotification(id: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            val views = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.reversed()
                .mapNotNull { it.contentView?.apply(app, FrameLayout(app)) }
            views.firstNotNullOfOrNull { it.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName)) }
                ?.let { return it.performClick() }
            if (System.currentTimeMillis() > deadline) return false
            step(20)
        }
    }

    private val answered = mutableSetOf<ShadowActivity.PermissionsRequest>()
    private val denials = mutableMapOf<String, Int>()

    /**
     * `system:allow` or `system:deny` answers the system's dialog that the app opened, as the user does: its permission
     * request (after a first denial the app may explain and ask again; after a second the system asks no more), else
     * the screen it started for a result (the Wi-Fi add-network dialog answers with each network added, or not).
     */
    private fun answerSystem(allow: Boolean): Boolean {
        val activity = top()
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { answered.add(it) }
        if (request != null) {
            val results = request.requestedPermissions.map { permission ->
                if (allow) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
                    PackageManager.PERMISSION_GRANTED
                } else {
                    shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(permission, denials.merge(permission, 1, Int::plus) == 1)
                    PackageManager.PERMISSION_DENIED
                }
            }
            // the system's answer, as it comes back to the activity (which then takes the next request)
            Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, request.requestCode, Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results.toIntArray()))
            return true
        }
        val started = shadowOf(activity).nextStartedActivityForResult ?: return false
        val data = Intent().takeIf { started.intent.action == Settings.ACTION_WIFI_ADD_NETWORKS }?.putIntegerArrayListExtra(
            Settings.EXTRA_WIFI_NETWORK_RESULT_LIST,
            ArrayList(List(started.intent.getParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, Parcelable::class.java)?.size ?: 1) {
                if (allow) Settings.ADD_WIFI_RESULT_SUCCESS else Settings.ADD_WIFI_RESULT_ADD_OR_UPDATE_FAILED
            }))
        shadowOf(activity).receiveResult(started.intent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        return true
    }

    private fun touch(node: SemanticsNode): Boolean {
        val window = windows().filterIsInstance<ViewGroup>().first { w ->
            roots(w).any { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { it.layoutInfo === node.layoutInfo } }
        }
        val at = node.boundsInWindow.center
        return press(window, at.x, at.y)
    }

    /** A finger's down and up at this point of the window; true when the window took both. */
    private fun press(window: View, x: Float, y: Float): Boolean {
        val time = SystemClock.uptimeMillis()
        return listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .all { window.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 50, it, x, y, 0)) }
    }

    /**
     * Touches the view's centre as a finger does: false when it is 0 px, or the touch goes to another view drawn over it
     * (one that takes touches), not to the view, a view inside it or the parent that takes its touches.
     */
    private fun touch(view: View): Boolean {
        if (view.width == 0 || view.height == 0) return false
        // a user scrolls a view below the fold up first
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val taker = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.isLongClickable }
        val hit = touched(view.rootView, x, y) ?: return false
        if (hit !== taker && generateSequence(hit) { it.parent as? View }.none { it === view }) return false
        return press(view.rootView, x, y)
    }

    /** The view that takes a touch at this point of the window: the topmost shown one there that is clickable. */
    private fun touched(view: View, x: Float, y: Float): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (!view.isShown || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).firstNotNullOfOrNull { touched(view.getChildAt(it), x, y) }?.let { return it }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun scrollTo(target: String): SemanticsNode? {
        for (axis in listOf(SemanticsProperties.VerticalScrollAxisRange, SemanticsProperties.HorizontalScrollAxisRange)) {
            while (true) {
                val list = nodes().firstOrNull { it.config.getOrNull(axis) != null } ?: break
                val range = list.config[axis]
                val at = range.value()
                if (at >= range.maxValue()) break
                val across = axis == SemanticsProperties.HorizontalScrollAxisRange
                list.config.getOrNull(SemanticsActions.ScrollBy)?.action
                    ?.invoke(if (across) list.size.width / 2f else 0f, if (across) 0f else list.size.height / 2f)
                settle()
                find(target)?.let { return it }
                if (range.value() == at) break
            }
        }
        return null
    }

    /**
     * A push as Play services hands it on: the manifest's messaging-event service gets the message; the notification
     * it posts, if any, is tapped, and its intent reaches the running activity (or opens another) as the system delivers it. Returns
     * that notification's title.
     */
    fun push(data: Map<String, String>): String? {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info!!.serviceInfo.name) as Class<out Service>
        (Robolectric.buildService(type).create().get() as FirebaseMessagingService)
            .onMessageReceived(RemoteMessage.Builder(app.packageName).setData(data).build())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
        // an intent for another activity of the app (the sign-in SDK's PIN screen, say) opens it above the dashboard
        posted?.contentIntent?.let { shadowOf(it).savedIntent }?.let { intent ->
            if (intent.component?.className.let { it == null || it == DashboardActivity::class.java.name }) controller.newIntent(intent)
            else top().startActivity(intent)
        }
        return posted?.extras?.getString("android.title")
    }

    /**
     * A Firebase dynamic link as Play services hands it on once it has resolved one: the link in the intent's data and
     * the library's own DynamicLinkData in its extra, which FirebaseDynamicLinks.getDynamicLink reads. A short link that
     * the stand-in keeps (ShadowFirebaseDynamicLinks made it) is resolved as Play services resolves it, by its
     * redirect to its long link, whose `link` is the deep link handed on.
     */
    fun dynamicLink(link: String) {
        val connection = URL(System.getProperty(Environment.BACK_END_URL_PROPERTY).trimEnd('/') + Uri.parse(link).path).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val long = connection.takeIf { it.responseCode == HttpURLConnection.HTTP_MOVED_TEMP }?.getHeaderField("Location")
        connection.disconnect()
        val deepLink = long?.let { Uri.parse(it).getQueryParameter("link") } ?: link
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), DashboardActivity::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(long?.let { link }, deepLink, 0, System.currentTimeMillis(), null, null),
            intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        controller.newIntent(intent)
    }

    /**
     * `<tag or text>#<n>` finds the n-th such node on the screen (two controls may show the same text); an empty name the first text field; `role:<role>` (`role:Checkbox`) a control with no text or tag.
     * `<tag or text>+<n>` finds the n-th clickable after that node in the screen's order: a picture with no text, tag
     * or description that the label or heading before it names (the avatar picker's).
     */
    private fun find(target: String): SemanticsNode? {
        target.substringAfterLast('+', "").toIntOrNull()?.let { n ->
            val label = find(target.substringBeforeLast('+')) ?: return null
            val all = nodes()
            return all.drop(all.indexOfFirst { it.layoutInfo === label.layoutInfo } + 1).filter { SemanticsActions.OnClick in it.config }.getOrNull(n - 1)
        }
        val nth = target.substringAfterLast('#', "").toIntOrNull()
        val name = if (nth == null) target else target.substringBeforeLast('#')
        return nodes().filter { n ->
            name.isEmpty() && SemanticsActions.SetText in n.config ||
            n.config.getOrNull(SemanticsProperties.TestTag)?.substringAfter(":id/") == name ||
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true ||
                n.config.getOrNull(SemanticsProperties.Role)?.let { "role:$it" } == name
        }.getOrNull((nth ?: 1) - 1)
    }

    /** A shown view with this id (its resource entry name) or text. */
    private fun findView(view: View, target: String): View? = when {
        !view.isShown -> null
        view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == target -> view
        view is TextView && view.text?.toString() == target -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), target) }
        else -> null
    }

    /**
     * Runs until the screen's text is the same for five rounds of 200 ms and [until] holds, or for [timeoutMs] of the
     * machine's own time at most (a busy machine runs the app's background work more slowly); returns that text. A
     * spinner on top (a view's progress bar, as the sign-in SDK's while its request runs) is waited for as a user waits,
     * for 10 s at most (one that stays, as the push confirmation's, is then passed by).
     */
    fun settle(timeoutMs: Long = 30_000, until: (String) -> Boolean = { true }): String {
        var last = ""
        var stableRounds = 0
        val deadline = System.currentTimeMillis() + timeoutMs
        val spinnerDeadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            step(20)
            val text = windows().flatMap { screenText(it) }.joinToString("\n")
            val busy = System.currentTimeMillis() < spinnerDeadline && spinning(windows().last())
            stableRounds = if (text == last && text.isNotEmpty() && !busy) stableRounds + 1 else 0
            last = text
            if (stableRounds >= 5 && until(text)) break
        }
        return last
    }

    private fun spinning(view: View): Boolean = view.isShown &&
        (view is ProgressBar || view is ViewGroup && (0 until view.childCount).any { spinning(view.getChildAt(it)) })

    /** Moves the clock on 200 ms, runs what is due and waits [millis] for work off the main thread. */
    private fun step(millis: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        shadowOf(Looper.getMainLooper()).idle()
        follow()
        Thread.sleep(millis)
        // Compose lays the screen out (and so gives its semantics texts) only when the decor is drawn.
        windows().forEach { it.draw(Canvas(bitmap)) }
    }

    /** The activity on top: the dashboard, or the last activity of the app it started. */
    fun top(): Activity = opened.lastOrNull()?.get() ?: controller.get()

    /**
     * Opens the activity of the app that was started last above the top one; a finished one closes, its result goes
     * to the activity below and that resumes.
     */
    private fun follow() {
        opened.lastOrNull()?.takeIf { it.get().isFinishing }?.let { done ->
            opened.remove(done)
            val child = shadowOf(done.get())
            runCatching { shadowOf(top()).receiveResult(done.get().intent, child.resultCode, child.resultIntent) }
            done.pause().stop().destroy()
            (opened.lastOrNull() ?: controller).resume()
        }
        val app = RuntimeEnvironment.getApplication()
        while (services) {
            val started = shadowOf(app).nextStartedService ?: break
            val name = app.packageManager.resolveService(started, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName }?.name ?: continue
            // one that stopped itself is gone; a start makes it anew
            val old = running[name]
            val service = old?.takeUnless { shadowOf(it.get()).isStoppedBySelf } ?: run {
                old?.destroy()
                Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java), started).create().also { running[name] = it }
            }
            service.withIntent(started).startCommand(0, 1)
        }
        val intent = shadowOf(app).peekNextStartedActivity() ?: return
        // the SMS app takes a text the app hands it, with its number and body, and shows it to be sent
        if (app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name == smsApp.className) {
            shadowOf(app).nextStartedActivity
            texts += intent.data!!.schemeSpecificPart to intent.getStringExtra("sms_body").orEmpty()
            println("---- SMS app: to ${texts.last().first}: ${texts.last().second} ----")
            return
        }
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName } ?: return
        shadowOf(app).nextStartedActivity
        (opened.lastOrNull() ?: controller).pause()
        opened += Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup()
    }

    /** The top activity's window, the dialog it shows, if any, and its open popups (a drop-down menu's). */
    private fun windows(): List<View> = listOfNotNull(top().window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) +
        WindowManagerGlobal.getInstance().windowViews.filter { it.javaClass.simpleName == "PopupLayout" }

    fun nodes(): List<SemanticsNode> = windows().filterIsInstance<ViewGroup>().flatMap { roots(it) }
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: ViewGroup): List<RootForTest> = (0 until view.childCount).map { view.getChildAt(it) }
        .flatMap { listOfNotNull(it as? RootForTest) + ((it as? ViewGroup)?.let { g -> roots(g) } ?: emptyList()) }

    private fun screenText(view: View): List<String> {
        val lines = mutableListOf<String>()
        when (view) {
            is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, lines)
            is TextView -> view.takeIf { it.isShown }?.text?.toString()?.takeIf { it.isNotBlank() }?.let { lines.add(it) }
        }
        if (view is ViewGroup && view.isShown) {
            for (i in 0 until view.childCount) {
                lines.addAll(screenText(view.getChildAt(i)))
            }
        }
        return lines
    }

    private fun collect(node: SemanticsNode, lines: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines.add(it.text) }
        node.children.forEach { collect(it, lines) }
    }
}
