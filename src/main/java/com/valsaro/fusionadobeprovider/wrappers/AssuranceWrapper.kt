/*
 * Declares an IAssuranceWrapper implementation that adds no members of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.IAssuranceWrapper

class AssuranceWrapper: IAssuranceWrapper {
}
