package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.IMobileCoreWrapper

/**
 * Declares no members of its own beyond what IMobileCoreWrapper provides.
 */
class MobileCoreWrapper: IMobileCoreWrapper {
}
