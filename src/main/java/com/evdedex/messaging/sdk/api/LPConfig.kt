/*
 * Holds the SDK's boolean resource name map, built by Configuration from R.bool once, on first
 * use.
 */
package com.evdedex.messaging.sdk.api

import com.evdedex.infra.configuration.Configuration
import com.evdedex.messaging.sdk.R

class LPConfig {

    companion object {
        internal val booleanVariables by lazy{Configuration.getResourceNameMap(R.bool::class.java)}
    }
}
