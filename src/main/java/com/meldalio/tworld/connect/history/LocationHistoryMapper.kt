/*
 * An empty class with no members, properties or behaviour.
 */
package com.meldalio.tworld.connect.history

class LocationHistoryMapper
