/*
 * Groups an Auth and a Url into one value, with both required and non-nullable.
 */
package com.meldalio.tworld.cmsinterface.data

data class Web(
    val auth: Auth,
    val url: Url
)
