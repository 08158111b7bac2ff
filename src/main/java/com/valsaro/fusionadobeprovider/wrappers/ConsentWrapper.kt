/*
 * Declares an IConsentWrapper implementation that adds no members of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.IConsentWrapper

class ConsentWrapper: IConsentWrapper {
}
