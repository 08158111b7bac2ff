/*
 * Internal network class with no members or body declared.
 */
package com.ralvovio.plugins.network

internal class PlutoNetwork {

}
