/*
 * Serializable pair of an optional msisdn and a carrier token; toString labels it NetworkDetails
 * and prints both values.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.NetworkDetails")
data class NetworkDetails2(val msisdn: String?, val carrierToken: String) {
  override fun toString(): String = "NetworkDetails(msisdn=$msisdn, carrierToken=$carrierToken)"
}
