/*
 * Lists the two link types a connection can use: Wi-Fi or Ethernet.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

enum class ConnectionMedium {
    WIFI, ETHERNET
}
