/*
 * Network plugin class with only a companion object declared.
 */
package com.ralvovio.plugins.network

class PlutoNetworkPlugin {

    companion object

}
