package com.valsaro.core.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import timber.log.Timber

class DeepLinkNavigationUtils {
    companion object {
        /**
         * Shared across calls; each resolve may overwrite it.
         */
        private var customTabsPackage: String? = null

        /**
         *
         * This method checks the packages of the application and
         * returns the the appropriate package for custom tabs.
         *
         * @param context : Context.
         * @return String: CustomTabPackage.
         */
        internal fun resolveCustomTabsPackage(context: Context): String? {
            val pm: PackageManager = context.packageManager
            // Any http URL serves as the probe; it only asks which installed apps handle web
            // links.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.test-url.com"))
            val resolvedActivityList = pm.queryIntentActivities(intent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()

            // An activity that resolves the probe is counted as a candidate when its package also
            // offers the Custom Tabs service, in the order PackageManager returns them.
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // Preference: no candidate gives null, a single candidate wins outright, then the
            // listed Chrome packages in the order checked. With several candidates and none
            // listed, nothing is assigned and the value from an earlier call is returned.
            if (packagesSupportingCustomTabs.isEmpty()) {
                customTabsPackage = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                customTabsPackage = packagesSupportingCustomTabs[0]
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                customTabsPackage = "com.android.chrome"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                customTabsPackage = "com.chrome.beta"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                customTabsPackage = "com.chrome.dev"
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                customTabsPackage = "com.google.android.apps.chrome"
            }
            return customTabsPackage
        }

        /**
         * Opens the URL on a Custom Tab if possible. Otherwise falls back to opening it in an external browser.
         *
         * @param context : Activity Context
         * @param url     : The URL to load
         */
        internal fun openInAppBrowser(context: Context, url: String?) {
            // A null URL is ignored without logging.
            if (url == null) {
                return
            }
            // Any failure is logged and swallowed, so the caller gets no signal that nothing
            // opened.
            try {
                val packageName = resolveCustomTabsPackage(context)
                if (packageName == null) {
                    // Fallback to an external browser.
                    openUrlExternal(context, url)
                } else {
                    // Custom Tabs are supported. Open it.
                    val builder = CustomTabsIntent.Builder()
                    // A share menu item and URL-bar hiding are requested.
                    builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
                    builder.setUrlBarHidingEnabled(true)
                    val customTabsIntent = builder.build()
                    launchCustomTabActivity(packageName, context, customTabsIntent, url)
                }
            } catch (e: Exception) {
                Timber.d("Exception at inAppBrowserLaunchUrl:$e")
            }
        }

        /**
         * Launches the Custom Tab activity for the URL.
         *
         * @param customTabsPackage : The package available that supports Custom Tabs
         * @param context           : Activity Context
         * @param customTabsIntent  : Intent with Custom Tabs extras
         * @param url               : The URL to load in the Custom Tab
         */
        private fun launchCustomTabActivity(
            customTabsPackage: String?,
            context: Context,
            customTabsIntent: CustomTabsIntent,
            url: String?
        ) {
            try {
                // Pinning the package restricts resolution to the chosen browser; NEW_TASK allows
                // starting from a non-Activity context.
                customTabsIntent.intent.setPackage(customTabsPackage)
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.intent.data = Uri.parse(url)
                ContextCompat.startActivity(
                    context,
                    customTabsIntent.intent,
                    customTabsIntent.startAnimationBundle
                )
            } catch (e: Exception) {
                Timber.d("Exception at inAppBrowserLaunchUrl:$e")
                openUrlExternal(context, url)
            }
        }

        /**
         * Uses an Intent to launch the browser.
         *
         * @param context : Activity Context
         * @param url     : The URL to load
         */
        internal fun openUrlExternal(context: Context, url: String?) {
            if (url == null) {
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url.toUri()
                // NEW_TASK allows starting from a non-Activity context such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }

        /**
         * Uses an Intent to launch the Youtube videos
         *
         * @param context : Context
         * @param videoId : The videoId to play on youtube.
         */
        internal fun openYoutubeVideo(context: Context, videoId: String?) {
            if (videoId == null) {
                return
            }
            val intent =
                Intent(Intent.ACTION_VIEW, "https://www.youtube.com/watch?v=$videoId".toUri())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Restricting to the YouTube package means the query below matches only when that app
            // is installed and can handle the URL.
            intent.setPackage("com.google.android.youtube")
            val matches: List<ResolveInfo> =
                context.packageManager.queryIntentActivities(intent, 0)
            // Falls back to the same watch URL in a browser when the YouTube app does not resolve
            // the intent.
            if (matches.isNotEmpty()) {
                context.startActivity(intent)
            } else {
                openUrlExternal(context, "https://www.youtube.com/watch?v=$videoId")
            }
        }

        /**
         * Enqueues the work worker
         * @param context : Context
         * @param actionId : The actionId passed to the worker.
         */
        internal fun enqueueActionWorker(context: Context, actionId: String?) {
            // A null ID enqueues nothing; an empty ID is still enqueued, and the worker exits
            // early on it.
            if (actionId == null) {
                return
            }
            // The key must match the one ActionWorker reads.
            val data: Data = Data.Builder()
                .putString("ACTION_ID", actionId).build()

            val actionRequestBuilder = OneTimeWorkRequest.Builder(ActionWorker::class.java)
            actionRequestBuilder.setInputData(data)
            actionRequestBuilder.addTag(ACTION_WORKER_TAG)
            val actionRequest = actionRequestBuilder.build()
            val workManager = WorkManagerImpl.getInstance(context)
            workManager.enqueue(listOf(actionRequest))
        }

        /**
         * Debug dump of each visible back stack entry, its arguments, and the graph hierarchy from
         * the destination up through its parents.
         */
        internal fun logVisibleNavigationEntries(visibleEntries: State<List<NavBackStackEntry>>) {
            val logMessage = java.lang.StringBuilder()
            visibleEntries.value.forEachIndexed { index, backStackEntry ->
                logMessage.append("\nNavigation Order: $index")
                logMessage.append("\n-------------------------")
                logMessage.append("\n Id: ${backStackEntry.id}")
                logMessage.append("\n Name: ${backStackEntry.destination.navigatorName}")
                logMessage.append("\n Navigator Id: ${backStackEntry.destination.id}")
                logMessage.append("\n Label: ${backStackEntry.destination.label}")
                logMessage.append("\n Route: ${backStackEntry.destination.route}")
                // Entries without an argument bundle skip the Bundle Value line.
                val value = backStackEntry.arguments
                value?.let {
                    val bundleValue = it.keySet().joinToString(", ", "{", "}") { key ->
                        "$key=${it[key]}"
                    }
                    logMessage.append("\n Bundle Value: $bundleValue")
                }
                backStackEntry.destination.arguments.toMap().let {
                    val bundleValue = it.keys
                        .joinToString(", ", "{", "}") { key ->
                            "$key=${it[key]}"
                        }
                    logMessage.append("\n Destination Argument: $bundleValue")
                }
                logMessage.append("\n-------------------------\n")
                val graphHierarchy = backStackEntry.destination.hierarchy.map {
                    "-> ${it.route}"
                }
                graphHierarchy.forEach {
                    logMessage.append(it)
                }
                logMessage.append("\n-------------------------")
            }
            Timber.d("Navigation Stack \n--------------******* Start ***********----------------\n$logMessage\n --------------******* END ***********----------------")
            logMessage.clear()
        }
    }
}
