/*
 * Declares ConfigApiService with no calls, which ConfigApiClient uses as its service type.
 */
package com.valsaro.prospectexperience.data.remote.config

interface ConfigApiService {}
