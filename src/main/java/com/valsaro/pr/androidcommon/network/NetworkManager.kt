/*
 * Declares an empty class with no fields, methods or state.
 */
package com.valsaro.pr.androidcommon.network

class NetworkManager
