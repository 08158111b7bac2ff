/*
 * Declares an IMessageWrapper implementation that adds no members of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.IMessageWrapper

class MessageWrapper: IMessageWrapper {
}
