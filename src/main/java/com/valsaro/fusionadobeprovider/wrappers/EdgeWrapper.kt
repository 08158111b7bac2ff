package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.IEdgeWrapper

/**
 * Declares no members of its own beyond what IEdgeWrapper provides.
 */
class EdgeWrapper: IEdgeWrapper {
}
