/*
 * Declares a deprecated contract that turns a url and header map into a string.
 */
package com.valsaro.popsigning

@Deprecated("")
interface PopAgent {

    fun signRequest(url: String, requestHeader: HashMap<String, String>): String
}
