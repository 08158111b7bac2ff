/*
 * Immutable holder for a session's tokens, participant identifiers and geolocation values, where
 * every field is nullable and defaults to null.
 */
package com.valsaro.tmtcore.datastore

import com.valsaro.tmtcore.models.OauthToken

data class TMTSession(
    val accessToken: String? = null,
    val apigeeToken: String? = null,
    val refreshToken: String? = null,
    val participantKey: String? = null,
    val uuid: String? = null,
    val oauthToken: OauthToken? = null,
    val radarGeoLocationId: String? = null,
    val userGeoLocationState: String? = null
)
