/*
 * Bundles the Android context, GlobalInfo and CoreUtility so the request interceptor can read
 * device and app state from one object.
 */
package com.meldalio.tworld.feature.discoverinterface.common

import android.content.Context
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility

class AppMetaDataCollector(
    val context: Context,
    val tmtGlobalInfo: GlobalInfo,
    val coreUtility: CoreUtility
)
