package com.valsaro.fusionadobeprovider.koin

import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Library module: the repository with its wrappers and utils
 */
internal val libraryModule = module {
    singleOf(::TmoLogUtils)
    singleOf(::TmoNetworkUtils)
    singleOf(::TmoAdobeUtils)
    singleOf(::IdentityWrapper)
    singleOf(::LifecycleWrapper)
    singleOf(::MobileCoreWrapper)
    singleOf(::TargetWrapper)
    singleOf(::ConsentWrapper)
    singleOf(::EdgeWrapper)
    singleOf(::EdgeIdentityWrapper)
    singleOf(::MessageWrapper)
    singleOf(::AssuranceWrapper)
    singleOf(::TmoAdobeSdkRepository)
}
