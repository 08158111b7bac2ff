/*
 * Builds (IMEI, MSISDN) pairs from the cached user profile. It reads only associated lines whose
 * service type is "HSI". Each pair holds the line's IMEI characteristic first and its service ID
 * after withLeadingOne second. It returns an empty list when no profile is cached.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_api

import com.meldalio.tworld.routersdkinterface.interfaces.IInitServiceInfoProvider
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.withLeadingOne
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InitServiceInfoProviderImpl @Inject constructor(
    private val authServiceProvider: AuthServiceProvider
) : IInitServiceInfoProvider {
    override suspend fun getInitServiceInfo(): List<Pair<String?, String?>> {
        val initInfoList = arrayListOf<Pair<String?, String?>>()
        val authClient = authServiceProvider.getCachedUserProfile()
        if (authClient != null) {
            val iter = authClient.profile.serviceProfile?.associatedLines?.filter {
                it.serviceType == "HSI"
            }
            iter?.forEach {
                val msisdn = it.serviceID?.withLeadingOne()
                // Only the first characteristic named "IMEI" is used, so any later duplicates are
                // ignored.
                val imei = it.serviceCharacterstics?.firstOrNull { it.name == "IMEI" }?.value
                // Lines missing either value are skipped, so neither slot in the result is ever
                // null or empty.
                if (!msisdn.isNullOrEmpty() && !imei.isNullOrEmpty()) initInfoList.add(Pair(imei, msisdn))
            }
        }
        return initInfoList
    }
}
