/*
 * Implements the Adobe SDK callback by logging an info message through the repository's log
 * utilities; the callback argument is ignored.
 */
package app.callbacks

import com.adobe.marketing.mobile.AdobeCallback
import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository

class AdobeInitCallback(val tmoAdobeSdkRepository: TmoAdobeSdkRepository) :
    AdobeCallback<Any?> {

    override fun call(p0: Any?) {
        tmoAdobeSdkRepository.logUtils.logInfo("Adobe Experience Platform Mobile SDK was initialized")
    }
}
