/*
 * Declares an ILifecycleWrapper implementation that adds no members of its own.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.valsaro.fusionadobeprovider.protocols.ILifecycleWrapper

class LifecycleWrapper: ILifecycleWrapper {
}
