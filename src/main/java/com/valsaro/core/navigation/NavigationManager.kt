/*
 * Sends navigation requests from structured locations, deep-link URIs and plain route strings
 * either to Android intents (dialer, browsers, custom tabs, other apps) or to three channels that
 * screens collect. navigateToLocation and handleDeepLink sort their input and often call each
 * other. handleUrl and openWebView can also loop back into handleDeepLink, so one URL may pass
 * through several methods before it ends up in a route or an intent. Plain routes leave through
 * routeFlow, NavigationCommand objects with options leave through navigationFlow, and authFlow
 * reports whether the last routed location asked for authentication. buildWebUrl and localizeUrl
 * rewrite web URLs (appended query data, language host) before those URLs are opened.
 */
package com.valsaro.core.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.google.gson.Gson
import com.meldalio.tworld.cmsinterface.ILanguagePreferences
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.ContentType
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.meldalio.tworld.twcoreinterface.utils.WebContract
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.util.AppUrls
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * There is one instance per injection graph, so every caller shares the same channels and the same
 * pendingCallback.
 */
@Singleton
class NavigationManager @Inject constructor(
    private val appLinks: AppLinks,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val deeplinkUtils: DeeplinkUtils,
    private val iDiscoverConfigDeepLink: IDiscoverConfigDeepLink,
    private val corePreference: ICorePreference,
    private val authServiceProvider: AuthServiceProvider,
    private val mCmsRepository: ICmsRepository,
    private val environment: IEnvironment,
    private val mLanguagePreferences: ILanguagePreferences,
    private val iEnvironment: IEnvironment
) {
    /**
     * Default capacity is rendezvous, so the trySend calls on this channel succeed only while a
     * collector is waiting; otherwise the command is dropped.
     */
    private val navigationChannel = Channel<NavigationCommand>()

    /**
     * A flow built with receiveAsFlow hands each element to just one collector, so only one screen
     * should collect it.
     */
    val navigationFlow = navigationChannel.receiveAsFlow()
    /**
     * Callers set this field; routeLocation clears it before any non-auth navigation.
     */
    var pendingCallback: (() -> Any)? = null
    /**
     * Also rendezvous, but navigate uses a suspending send inside a coroutine, so routes wait for
     * a collector instead of being dropped.
     */
    private val routeChannel = Channel<String>()
    val routeFlow = routeChannel.receiveAsFlow()

    /**
     * Conflated, so a late collector sees only the latest auth flag.
     */
    private val authChannel = Channel<Boolean>(Channel.CONFLATED)

    val authFlow = authChannel.receiveAsFlow()

    /**
     * Dispatches on the lowercased feature. Special features start intents or workers and return.
     * For any other feature, a config deep link is tried first, then routeLocation. Any exception
     * is logged rather than thrown.
     */
    fun navigateToLocation(location: Location) {
        try {
            Timber.d("Navigation: $location")
            when (location.feature.lowercase()) {
                "action" -> {
                    DeepLinkNavigationUtils.enqueueActionWorker(context, location.parameters?.id)
                    return
                }
                "tmoapp://" -> {
                    // This passes the raw _feature as the URL, not the lowercased feature used to
                    // match.
                    DeepLinkNavigationUtils.openUrlExternal(context, location._feature)
                    return
                }
                "telephone" -> {
                    try {
                        val phoneNumber = location.parameters?.number
                        if (phoneNumber != null) {
                            val phone = phoneNumber.let {
                                // For example "5551234" becomes "tel:5551234", while "TEL:5551234"
                                // is left as it is.
                                if (!it.startsWith("tel:", ignoreCase = true)) "tel:$it" else it
                            }
                            // ACTION_DIAL only opens the dialer with the number filled in.
                            // NEW_TASK is needed because the injected context may not be an
                            // Activity.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.parse(phone)
                            context.startActivity(intent)
                        } else return
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    return // Telephone calls were handled
                }
                "browser" -> {
                    // An unknown scope type falls through to the return below, and nothing opens.
                    when (location.scope.type.lowercase()) {
                        "inapp" -> {
                            DeepLinkNavigationUtils.openInAppBrowser(
                                context,
                                buildWebUrl(location.parameters?.url.orEmpty(), "")
                            )
                            return
                        }
                        "webview" -> {
                            location.parameters?.url?.let {
                                // Wraps the raw url in the app's own webview deep link so that
                                // openWebView can apply CMS resolution and its query flags.
                                openWebView(Uri.parse("${deeplinkUtils.schemeUri}webview?url=$it"))
                            } ?: return
                            return
                        }
                        "external" -> {
                            DeepLinkNavigationUtils.openUrlExternal(
                                context,
                                buildWebUrl(location.parameters?.url.orEmpty(), "")
                            )
                            return
                        }
                    }
                    return
                }

                "external" -> {
                    // The url parameter is read here as an app package name; without it nothing
                    // happens.
                    val packageName =
                        location.parameters?.url ?: return
                    val packageManager = context.packageManager
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    if (intent != null) {
                        context.startActivity(intent)
                    } else {
                        // If the package has no launch intent, its store listing is opened
                        // instead.
                        DeepLinkNavigationUtils.openUrlExternal(
                            context,
                            "https://play.google.com/store/apps/details?id=$packageName"
                        )
                    }
                    return
                }
                "youtube" -> {
                    DeepLinkNavigationUtils.openYoutubeVideo(context, location.parameters?.id)
                    return
                }
            }
            // A built config deep link is handled, and routeLocation runs only when none is built.
            iDiscoverConfigDeepLink.buildDeepLink(location)?.let {
                handleUrl(it)
                return
            }
            routeLocation(location)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Serialises the whole location to JSON and puts it in the parameters slot. For example
     * "plan?parameters={parameters}" becomes "plan?parameters={...json...}". Auth features are not
     * navigated here; they only push true to authFlow.
     */
    private fun routeLocation(location: Location) {
        val feature = location.feature.lowercase()
        val jsonStr = Gson().toJson(location)
        val routeFeature =
            feature.replace("?parameters={parameters}", "") + "?parameters=" + jsonStr
        // The match is case-insensitive and looks anywhere in the feature, so any feature
        // containing "auth" is treated as an auth request.
        if (location.feature.contains("AUTH", true)) {
            authChannel.trySend(true)
        } else {
            authChannel.trySend(false)
            pendingCallback = null
            navigate(routeFeature)
        }
    }

    /**
     * Returns at once. The launched coroutine suspends until the route collector takes the value.
     */
    fun navigate(route: String) {
        coroutineScope.launch {
            routeChannel.send(route)
        }
    }

    /**
     * navigateToRoute and navigateTo are plain aliases of navigate.
     */
    fun navigateToRoute(route: String) = navigate(route)

    fun navigateTo(route: String) = navigate(route)

    fun navigateBack() = closeScreen()

    /**
     * Only the last path segment of destination is used; see navigateWithOptionsRoute.
     */
    fun navigateWithOptions(navOptions: NavOptions? = null, destination: String) =
        navigateWithOptionsRoute(navOptions, destination)

    /**
     * Handles, in this order: web hosts (browser, inAppBrowser, webview), http/https and tel
     * schemes, app-scheme paths for known destinations, and finally any other link, which is
     * parsed into a Location.
     */
    fun handleDeepLink(url: Uri) {
        var urling = url
        val typeParam = url.getQueryParameter("type")
        if (urling.host == "browser" && typeParam != null) {
            Timber.d("Migrating started")
            val newHost = when (typeParam.lowercase(Locale.getDefault())) {
                "webview" -> "webview"
                "inapp" -> "inAppBrowser"
                else -> "browser"
            }
            // The host is migrated by text replacement of "browser" in the whole URI string. For
            // example type=inapp turns a browser host into inAppBrowser.
            urling = Uri.parse(urling.toString().replace("browser", newHost))
        }
        val host = urling.host
        if (host != null && host in arrayOf("browser", "inAppBrowser", "webview")) {
            // The target web address comes from the url query parameter and is normalised before
            // use.
            val normalizedUrl = deeplinkUtils.normalizeUrl(urling.getQueryParameter("url"))
            val uri = Uri.parse(normalizedUrl)
            when (host) {
                "browser" -> {
                    buildWebUrl(uri.toString(), "")?.let { url ->
                        openInExternalBrowser(Uri.parse(url))
                    }
                }
                "inAppBrowser" -> {
                    buildWebUrl(uri.toString(), "")?.let { url ->
                        val urling = Uri.parse(url)
                        val builder = CustomTabsIntent.Builder()
                        val customTabIntent = builder.build()
                        val intent = customTabIntent.intent
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        try {
                            intent.data = urling
                            // Opens a Custom Tab. If no activity can handle it, the same URL goes
                            // to the external browser.
                            ContextCompat.startActivity(context, intent, customTabIntent.startAnimationBundle)
                        } catch (e: ActivityNotFoundException) {
                            Timber.d("handleAppBrowser: Url cannot be opened $e")
                            openInExternalBrowser(urling)
                        }
                    }
                }
                "webview" -> openWebView(urling)
            }
            return
        }
        when (urling.scheme) {
            "http", "https" -> {
                DeepLinkNavigationUtils.openUrlExternal(context, urling.toString())
                return
            }
            "tel" -> {
                // Only the authority part is used as the number. A URI without an authority leads
                // to no action.
                urling.getAuthority()?.let {
                    navigateToLocation(
                        Location(
                            _feature = "telephone",
                            parameters = LocationParameters(number = it)
                        )
                    )
                }
                return
            }
        }
        val schemeUri = deeplinkUtils.schemeUri
        val tmotueDeepLink =
            if (urling.toString().startsWith(schemeUri)) {
                urling.toString()
                    .replace(schemeUri, "", true)
                    .split("/")
            } else listOf()
        var navigate = false
        var destination = urling.toString()
        if (tmotueDeepLink.isNotEmpty()) {
            destination = tmotueDeepLink.first()
            // The link is routed directly only when the first segment is a self-care tab or starts
            // with one of these prefixes, ignoring case.
            navigate = destination in Route.SelfCare.selfCareTabs ||
                    destination.startsWith("home", true) ||
                    destination.startsWith("connect", true) ||
                    destination.startsWith("me", true) ||
                    destination.startsWith("login", true) ||
                    destination.startsWith("selfcare", true) ||
                    destination.startsWith("prospect", true) ||
                    destination.startsWith("network_pass", true)
        }
        if (navigate) {
            if (destination.startsWith("login", true)) {
                // Any login link goes to the welcome screen, and the rest of the path is ignored.
                navigate(Route.Onboarding.buildWelcomeRoute())
            } else if (tmotueDeepLink.size > 1 && tmotueDeepLink[1] == "hsi") {
                // These are the same segments as tmotueDeepLink, so index 2 is the first segment
                // after "hsi".
                val routeValues = urling.toString().replace(
                    schemeUri,
                    "",
                    true
                ).split("/")
                var nextScreen: String? = null
                var selectedTab: String? = null
                var routerId: String? = null
                // With only two segments, as in "home/hsi", no field is set and the route stays
                // plain "hsi".
                if (routeValues.size >= 3) {
                    destination = routeValues[2]
                }
                // an "fts" segment is used as the route itself
                val hsiRoute = if (routeValues.size >= 3 && destination.startsWith("fts", true)) {
                    destination
                } else {
                    if (routeValues.size >= 3) {
                        // "home/hsi/overview/x" sets selected_tab=overview and next_screen=x (the
                        // last segment). It builds "hsi?selected_tab=overview&next_screen=x".
                        if (destination in listOf("overview", "my_wifi", "more")) {
                            selectedTab = destination
                            nextScreen =
                                if (routeValues.size >= 4) routeValues.last() else null
                        } else if (destination.contains(
                                "network_details",
                                true
                            )
                        ) {
                            selectedTab = null
                            routerId = null
                            nextScreen = destination
                        } else {
                            // "home/hsi/r1/tab/s" gives routerUniqueId=r1, selected_tab=tab and
                            // next_screen=s. With four segments the screen is left out, and with
                            // three only the router id is kept.
                            if (routeValues.size > 4) {
                                routerId = routeValues[2]
                                selectedTab = routeValues[3]
                                nextScreen = routeValues.last()
                            } else if (routeValues.size == 4) {
                                routerId = routeValues[2]
                                selectedTab = routeValues[3]
                                nextScreen = null
                            } else {
                                routerId = routeValues[2]
                            }
                        }
                    }
                    var navigationRoute = nextScreen
                    // This check is case-sensitive, unlike the one above. A network_details screen
                    // gets "/_/true" appended to its route.
                    if (navigationRoute?.contains("network_details", false) == true) {
                        navigationRoute = "$navigationRoute/_/true"
                    }
                    val routeBuilder = StringBuilder("hsi")
                    if (routerId != null) {
                        routeBuilder.append("?routerUniqueId=$routerId")
                    }
                    if (selectedTab != null) {
                        // The first parameter added gets "?" and every later one gets "&".
                        if (routeBuilder.toString() == "hsi") routeBuilder.append("?") else routeBuilder.append(
                            "&"
                        )
                        routeBuilder.append("selected_tab=$selectedTab")
                    }
                    if (navigationRoute != null) {
                        if (routeBuilder.toString() == "hsi") routeBuilder.append("?") else routeBuilder.append(
                            "&"
                        )
                        routeBuilder.append("next_screen=$navigationRoute")
                    }
                    routeBuilder.toString()
                }
                navigate(hsiRoute)
            } else if (destination in Route.SelfCare.selfCareTabs) {
                // Self-care links map the first segment to a route builder, using the last segment
                // as its argument. For example [plandetails, 42] gives the plan details route for
                // "42".
                val navigationRoute = when {
                    tmotueDeepLink[0].startsWith("plandetails", true) -> {
                        Route.SelfCare.buildPlanDetailsRoute(tmotueDeepLink.last())
                    }
                    tmotueDeepLink[0].startsWith("devicedetails", true) -> {
                        Route.SelfCare.buildDeviceDetailsRoute(tmotueDeepLink.last())
                    }
                    tmotueDeepLink[0].startsWith("accountActivity", true) -> {
                        "accountActivity" + "?msisdn=${tmotueDeepLink.last()}"
                    }
                    tmotueDeepLink[0].startsWith("planlist", true) ||
                            tmotueDeepLink[0].startsWith("devicelist", false) -> {
                        Route.SelfCare.buildMyAccountRoute(tmotueDeepLink.last())
                    }
                    else -> {
                        tmotueDeepLink.last()
                    }
                }
                navigate(navigationRoute)
            } else {
                // For other accepted destinations only the last path segment becomes the route.
                navigate(tmotueDeepLink.last())
            }
        } else {
            // Any other link is parsed into a Location. Its feature is cleared of scheme prefixes,
            // and the Location goes back through navigateToLocation.
            val location = AppLinks.parseLocation(urling, schemeUri)
            val feature = location.feature
            // The app's own scheme and both prefixes are removed case-insensitively wherever they
            // occur in the feature.
            val temp = feature.replace("tmus://", "", true).replace(schemeUri, "", true)
            navigateToLocation(
                location.copy(_feature = temp.replace("tmotue://", "", true))
            )
        }
    }

    /**
     * Tries CMS resolution of the target first and sends a resolved URI back through handleUrl.
     * Otherwise it builds a WebContract and routes to the webview screen, with the contract as
     * JSON.
     */
    private fun openWebView(url: Uri) {
        val urling = Uri.parse(
            url.toString().replace(
                "tmus://webview?url=",
                ""
            )
        )
        val resolved = mCmsRepository.resolveUri(urling)
        if (resolved != null) {
            handleUrl(Uri.parse(resolved.toString()).toString())
        } else {
            val webViewUrl = deeplinkUtils.parseWebUrl(url).let { parsedLink ->
                buildWebUrl(parsedLink.first, parsedLink.second)
            }
            val contract = WebContract(
                type = ContentType.URL,
                url = URLEncoder.encode(webViewUrl, StandardCharsets.UTF_8.toString()),
                title = url.getQueryParameter("title").orEmpty(),
                auth = url.getBooleanQueryParameter("auth", false),
                userAgent = url.getBooleanQueryParameter("user_agent", false),
                dns = url.getBooleanQueryParameter("dns", false),
                isFromChat = url.getBooleanQueryParameter("is_from_chat", false),
            )
            navigate("webview?contract=" + Gson().toJson(contract))
        }
    }

    /**
     * Checks run in order. First, a URL asking for auth while the user is below LOA2/LOA3 goes to
     * the welcome route, which carries the URL. Then a native_deeplink parameter wins. Then web
     * hosts and schemes go to handleDeepLink. Anything else is navigated by its last path segment.
     */
    fun handleUrl(url: String) {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host
        val authLevel = authServiceProvider.getAuthLevel()
        when {
            // Along with the parsed parameter, the raw text is searched for "auth=true", so the
            // text is caught even where it is not a top-level parameter.
            authLevel != AuthorizationLevels.LOA2.code && authLevel != AuthorizationLevels.LOA3.code &&
                (uri.getBooleanQueryParameter(
                    "auth",
                    false
                ) || url.contains("auth=true")) ->
                navigate(Route.Onboarding.buildWelcomeRoute(true, url))
            uri.queryParameterNames.contains("native_deeplink") -> {
                val native_deeplink = uri.getQueryParameter("native_deeplink") ?: ""
                val msisdn = Uri.parse(native_deeplink).getQueryParameter("msisdn")
                if (msisdn != null && msisdn.isEmpty()) {
                }
                // Only the last path segment of the nested link is navigated.
                navigateWithOptionsRoute(null, native_deeplink)
            }
            host == "browser" || host == "inAppBrowser" || host == "webview" || scheme == "https" || scheme == "http" -> {
                handleDeepLink(Uri.parse(url))
            }
            else -> {
                navigateWithOptionsRoute(null, url)
            }
        }
    }

    /**
     * Opens the URI in a new task with ACTION_VIEW. When no browser can handle it, the failure is
     * only logged.
     */
    private fun openInExternalBrowser(url: Uri) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW, url
        )
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("handleExternalBrowser: Url cannot be opened $e")
        }
    }

    /**
     * Returns "TELEPHONE" for tel links and "BROWSER" for http/https links. Other links give their
     * parsed feature, without the app scheme, in uppercase. Null input gives null.
     */
    fun resolveLinkType(linkTypeStr: String?): String? {
        var linkType: String? = null
        val scheme = linkTypeStr?.let { Uri.parse(it).scheme }
        when (scheme) {
            "tel" -> linkType = "telephone".uppercase()
            "http", "https" -> linkType =
                "browser".uppercase()
            else -> {
                if (linkTypeStr != null) {
                    linkType =
                        AppLinks.parseLocation(Uri.parse(linkTypeStr), deeplinkUtils.schemeUri)
                            ._feature
                            .replace(deeplinkUtils.schemeUri, "", true).uppercase()
                }
            }
        }
        return linkType
    }

    /**
     * Non-suspending, so a command sent while no collector is waiting is lost (see
     * navigationChannel).
     */
    fun dispatchCommand(directions: NavigationCommand) {
        navigationChannel.trySend(directions)
    }

    fun navigateWithOptionsRoute(
        navOptions: NavOptions? = null,
        destination: String
    ) {
        destination.replace("://", "/").split("/").let { route ->
            if (route.isNotEmpty()) {
                if (navOptions != null) {
                    navigateWithNavOptions(navOptions, route[route.size - 1])
                } else {
                    navigate(route[route.size - 1])
                }
            }
        }
    }

    /**
     * Text is appended only for allowlisted domains. Every URL is localized and has the
     * showForPahAndFullAccessUser flag removed, and a non-empty fragment is added last.
     */
    fun buildWebUrl(inUrl: String, fragment: String): String {
        Timber.d("updateAndReturnWebUrlByAddingAdobeUrlVariables start: %s", inUrl)

        var outputUrl: String? = inUrl
        var result = false
        val whitelitedUrlList: List<String> =
            mCmsRepository.getConfig()?.global?.adobeWhiteListedDomains ?: AppUrls.whitelistedUrlList
        for (item in whitelitedUrlList) {
            Timber.d("getRootDomain AdobeUrlVariables start: %s", inUrl)
            val host = Uri.parse(inUrl).host
            var domainName = host.toString()
            val values: List<String> = host.toString().split(".")
            if (values.size >= 2) {
                domainName = values[values.size - 2] + '.' + values[values.size - 1]
            }
            Timber.d("getRootDomain AdobeUrlVariables end: %s", domainName)

            if (item.isNotEmpty()) {
                val suffix = if (item.startsWith(".")) item else ".$item"
                // Item "example.com" matches "example.com" by equality. Item ".example.com" fails
                // both checks here, but then matches "example.com" once its first character is
                // dropped below.
                if (domainName == item || domainName.endsWith(suffix)) {
                    result = true
                    break
                } else {
                    val rootStr = item.substring(1)
                    if (domainName == rootStr) {
                        result = true
                        break
                    }
                }
            }
        }

        if (result) {
            // The stored deep-link query is appended with "?" or "&", depending on whether the URL
            // already has a query.
            var url = inUrl + (if (inUrl.contains("?")) "&" else "?") + corePreference.getDeepLink().orEmpty()

            val enabled = mCmsRepository.getConfig()?.modules?.web?.url?.refsourceenabled == true
            if (enabled) {
                val separator = if (url.contains("?")) "&" else "?"
                // the refsource value follows the build's application id
                url = url + separator + "refsource=" +
                    if ("com.valsaro.tuesdays" == "com.valsaro.pr.mytmobile") "TMobile" else "TLife"
            }
            url = localizeUrl(url)

            // Only the "&" form is removed, so the flag is kept when it is the first query
            // parameter.
            if (url.contains("&showForPahAndFullAccessUser=true")) {
                url = url.replace("&showForPahAndFullAccessUser=true", "")
            }

            outputUrl = url
        } else {
            var url = localizeUrl(inUrl)
            if (url.contains("&showForPahAndFullAccessUser=true")) {
                url = url.replace("&showForPahAndFullAccessUser=true", "")
            }
            outputUrl = url
        }

        if (fragment.isNotEmpty()) {
            outputUrl = "$outputUrl#$fragment"
        }
        Timber.d("updateAndReturnWebUrlByAddingAdobeUrlVariables end: %s", outputUrl)
        // Both branches above assign a non-null string, so the non-null assertion cannot throw.
        return outputUrl!!
    }

    /**
     * Applies only when the effective language code is "es". At most one of the two host rewrites
     * runs. The contains check stops an already-prefixed host from being prefixed again.
     */
    fun localizeUrl(input: String): String {
        var out = input
        val current = mLanguagePreferences.getActualLanguageCode()
        if (current == "es") {
            // remap host and avoid double esspanising
            when {
                !out.contains("es.my.t-mobile.com") && out.contains("my.t-mobile.com") ->
                    out = out.replace("my.t-mobile.com", "es.my.t-mobile.com")
                !out.contains("es.t-mobile.com") && out.contains("www.t-mobile.com") ->
                    out = out.replace("www.t-mobile.com", "es.t-mobile.com")
            }
        }
        return out
    }

    /**
     * closeScreen and navigateToRoot each send one fixed NavigationBase command through
     * dispatchCommand.
     */
    fun closeScreen() = dispatchCommand(NavigationBase.closeScreen)

    fun navigateToRoot() = dispatchCommand(NavigationBase.navigateUp)

    fun navigateToStart() = navigateToRoot()

    /**
     * Pops to the start destination while saving its state. It also restores any saved state of
     * the target and avoids stacking duplicate copies, so each tab keeps its own back stack.
     */
    fun navigatePoppingToStartDestinationForTabChange(route: String, startDestination: String) {
        navigateWithNavOptions(navOptions {
            popUpTo(startDestination) {
                this.saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }, route)
    }

    private fun navigateWithNavOptions(navOptions: NavOptions, destination: String) {
        // The same destination string is used both as destination and as route.
        navigationChannel.trySend(object : NavigationCommand {
            override val destination = destination
            override val route = destination
            override val navOptions = navOptions
        })
    }

    /**
     * Sends fixed marker names as destination and route; the real work is the popUpTo option on
     * the given route. The inclusive flag decides whether that route itself is removed.
     */
    fun popUpToDestination(route: String, inclucive: Boolean) {
        navigationChannel.trySend(object : NavigationCommand {
            override val destination = "popbackupto"
            override val route = "popuptohome"
            override val navOptions = navOptions {
                popUpTo(route) {
                    this.saveState = true
                    this.inclusive = inclucive
                }
            }
        })
    }

    companion object {

        /**
         * Drops the query and returns the first tab whose destination starts with the remaining
         * path. For example "home?x=1" checks "home". An empty path matches the first tab in the
         * list.
         */
        fun findBottomNavigationCommand(uri: String): BottomNavigationCommand? {
            val bottomNavigationCommands = listOf(
                NavigationBase.homeTab,
                NavigationBase.discoverTab,
                NavigationBase.connectTab,
                NavigationBase.shopTab,
                NavigationBase.meTab
            )

            val filteredUrl = uri.split("?").let {
                if (it.isNotEmpty()) it[0] else uri
            }

            return bottomNavigationCommands.firstOrNull { navCommand ->
                navCommand.destination.startsWith(filteredUrl)
            }
        }
    }

}
