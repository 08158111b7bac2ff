/*
 * Declares an empty event class with no properties or members.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process

class HSIWiFiConnectionInProcessEvent
