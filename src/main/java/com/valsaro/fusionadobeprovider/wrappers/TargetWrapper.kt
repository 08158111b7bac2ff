/*
 * Declares an ITargetWrapper implementation that adds no members of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.ITargetWrapper

class TargetWrapper: ITargetWrapper {
}
