/*
 * Contract for suspending retrieval of init service info as pairs of nullable strings.
 */
package com.meldalio.tworld.routersdkinterface.interfaces


interface IInitServiceInfoProvider {
    suspend fun getInitServiceInfo(): List<Pair<String?, String?>>
}
