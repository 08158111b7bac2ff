/*
 * Pairs a stored ETag with the time it was saved, in milliseconds.
 */
package com.meldalio.tworld.twcore.network

data class Cache(val eTag: String, val lastUpdatedDate: Long?)
