/*
 * Subclasses BaseApiClient for ConfigApiService, passing null for all six constructor arguments.
 */
package com.valsaro.prospectexperience.data.remote.config

import com.meldalio.tworld.twcore.network.BaseApiClient

class ConfigApiClient protected constructor() :
    BaseApiClient<ConfigApiService>(null, null, null, null, null, null)
