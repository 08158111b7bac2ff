/*
 * Marker interface with no members; implementers share only this type.
 */
package com.meldalio.oneapp.commons.mqtt.internal

interface IProcessConfig
