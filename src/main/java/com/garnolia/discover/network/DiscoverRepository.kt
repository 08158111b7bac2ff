/*
 * Adapts the discover API client to IDiscoverRepository, turning thrown exceptions into
 * UnknownError results while rethrowing coroutine cancellation. Wallet data is reduced to the
 * saved deals. Loading the app config also refreshes a stored Sell or DoNotSell value through
 * ILoginPreference, based on an IP geocode lookup and the config's suppression regions.
 */
package com.garnolia.discover.network

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Suppression
import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletResponse
import com.meldalio.tworld.feature.discoverinterface.models.wallet.toLocalDealData
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.meldalio.tworld.twcoreinterface.radar.RadarHelper
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import io.radar.sdk.Radar
import kotlin.coroutines.cancellation.CancellationException
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
class DiscoverRepository (
    val discoverBFFApiClient: DiscoverBFFApiClient,
    val iLoginPreference: ILoginPreference
) : IDiscoverRepository {

    override suspend fun loadDiscoverData(): NetworkResult<Any> =
        try {
            // Only Success and CustomSuccess carry the mapped deals; any other result becomes
            // UnknownError with no cause, so the original details are dropped.
            when (val result = discoverBFFApiClient.getWalletDealsList()) {
                is NetworkResult.Success -> NetworkResult.Success(null, extractSavedDeals(result.response as WalletResponse?))
                is NetworkResult.CustomSuccess -> NetworkResult.CustomSuccess(
                    code = result.code,
                    response = extractSavedDeals(result.response as WalletResponse?)
                )

                else -> NetworkResult.UnknownError(null)
            }
        } catch (exception: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate; otherwise the general catch below
            // would turn it into an error result.
            throw exception
        } catch (exception: Exception) {
            // The caught exception itself is passed as the cause.
            NetworkResult.UnknownError(exception)
        }

    override suspend fun getDiscoverHomeList(): NetworkResult<*> {
        return try {
            discoverBFFApiClient.getDiscoverHomeList()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            NetworkResult.UnknownError(exception)
        }
    }

    // Only claimed or redeemed deals of the "Saved" wallet are kept
    fun extractSavedDeals(walletResponse: WalletResponse?): ArrayList<*> {
        val savedDeals = ArrayList<Any>()
        // Takes the first wallet entry named "Saved". If the response, its data, the wallet or
        // that entry is missing, run returns the empty list at once. Example: saved deals with
        // statuses CLAIMED, EXPIRED and REDEEMED yield two mapped items.
        savedDeals.addAll(
            walletResponse?.data?.wallet?.find { it.name == "Saved" }?.deals?.filter { it.status == "CLAIMED" || it.status == "REDEEMED" }?.map {
                it.toLocalDealData()
            } ?: run { return savedDeals }
        )

        return savedDeals
    }

    override suspend fun createAdaptiveLink(body: CreateAdaptiveLinkRequestBody): NetworkResult<*> =
        try {
            discoverBFFApiClient.createAdaptiveLink(body)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            NetworkResult.UnknownError(exception)
        }

    override suspend fun setAdaptiveLinkEnabled(enabled: Boolean): NetworkResult<AppConfigResponse?> {
        return try {
            val result =
                discoverBFFApiClient.getAppConfigContent(enabled)
            // Only a Success result supplies suppression regions. Any other result saves with
            // null, and a successful geocode then stores "Sell".
            if (result is NetworkResult.Success) {
                saveStateSuppressionData((result.response as AppConfigResponse?)?.data?.dns?.config?.suppression)
            }else {
                saveStateSuppressionData(null)
            }
            result
        } catch (exception: Exception) {
            saveStateSuppressionData(null)
            NetworkResult.UnknownError(exception.cause)
        }
    }

    fun saveStateSuppressionData(suppression: Suppression?) {
        // The value is parsed in the same dd/MM/yyyy HH:mm:ss pattern that setSessionKey is given
        // below. When the value is null, the age check is skipped and the lookup runs.
        val loginDateTime = iLoginPreference.getUsername()
        if (loginDateTime != null) {
            val loginDate = DateTimeUtils.createDateFormat("dd/MM/yyyy HH:mm:ss").parse(loginDateTime)?.time ?: 0
            val currentDate = Calendar.getInstance().timeInMillis
            // toDays truncates, so 365 days and 23 hours counts as 365 and returns early, while
            // 366 days goes on to the lookup. A null parse result falls back to 0, which measures
            // the age from the epoch.
            val loginSessionDays = TimeUnit.MILLISECONDS.toDays(currentDate - loginDate)
            // no need to update DO_NOT_SELL/SELL when the values are not expired and within 365 days
            if (loginSessionDays <= 365L) {
                return
            }
        }
        RadarHelper.getIpGeocode { status, address, _ ->
            if (status === Radar.RadarStatus.SUCCESS) {
                val alpha2Code = address?.countryCode
                // Nothing is written while getPin returns a value. Otherwise, a matching country
                // code stores "DoNotSell", and no match or null suppression stores "Sell"; either
                // way the current time is saved as the session timestamp.
                if (iLoginPreference.getPin() == null) {
                    val isEnabled = suppression?.isRegionMatching(alpha2Code) ?: false
                    iLoginPreference.setPassword(if (isEnabled) "DoNotSell" else "Sell")
                    iLoginPreference.setSessionKey(DateTimeUtils.getCurrentDate("dd/MM/yyyy HH:mm:ss"))
                }
            } else if (iLoginPreference.getPin() == null) {
                iLoginPreference.setPassword("Sell")
            }
        }
    }
}
