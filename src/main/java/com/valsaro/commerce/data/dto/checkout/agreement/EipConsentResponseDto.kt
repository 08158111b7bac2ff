/*
 * Response type that is itself an ArrayList of EipConsentDto entries, adding no members.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

class EipConsentResponseDto : ArrayList<EipConsentDto>()
