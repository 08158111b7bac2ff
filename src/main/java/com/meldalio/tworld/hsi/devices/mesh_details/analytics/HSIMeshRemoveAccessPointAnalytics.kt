/*
 * Declares a class with no body, members, fields or constructor parameters.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.analytics

class HSIMeshRemoveAccessPointAnalytics
