/*
 * Declares an empty marker interface, which RadarHelper implements.
 */
package com.meldalio.tworld.twcoreinterface.radar

interface RadarContract
