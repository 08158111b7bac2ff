package com.valsaro.android.sdk.security.main

import com.valsaro.android.sdk.security.di.SecuritySdkKoinComponent
import com.valsaro.android.sdk.security.di.SecuritySdkKoinContext
import org.koin.core.Koin
import org.koin.core.component.inject

/**
 * Top-level SDK entry point that provides the [SecurityAgent] from the SDK's own Koin application
 */
class Security : SecuritySdkKoinComponent {

    override fun getKoin(): Koin = SecuritySdkKoinContext.securitySdkKoinApp.koin

    companion object {

        /**
         * Resolved under a lock on the first read of value, so SecuritySdkModule.initialize must
         * have run before then.
         */
        val securityAgent: Lazy<SecurityAgent> = Security().inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    }
}
