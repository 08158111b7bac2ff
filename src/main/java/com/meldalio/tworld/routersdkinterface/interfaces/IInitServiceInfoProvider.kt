package com.meldalio.tworld.routersdkinterface.interfaces

import java.io.Serializable

interface IInitServiceInfoProvider {
    /**
     * The concrete type is left to implementations, so callers must cast the result.
     */
    suspend fun getInitServiceInfo(): Serializable
}
