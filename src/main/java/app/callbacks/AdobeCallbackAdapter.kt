/*
 * Adapts one Adobe SDK callback to three kinds of app handler, chosen by the type fixed at
 * construction. Type 0 forwards URL variables, type 1 answers an identifier sync, and any other
 * value stores the Experience Cloud ID in the repository settings before forwarding it. The
 * handler is held as Any and cast on each call, so it must match the type it was built with.
 */
package app.callbacks

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.VisitorID
import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusioncontract.constants.VisitorId
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.ISyncIdentifierCallback
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback

import java.util.ArrayList

class AdobeCallbackAdapter(
    private val repository: TmoAdobeSdkRepository,
    private val handler: Any?,
    private val type: Int
) : AdobeCallback<Any> {
    override fun call(value: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null handler through; the safe call then skips
                // delivery, and this branch writes nothing to the repository.
                val callback = handler as IUrlVariablesCallback?
                repository.settingsExtended.javaClass
                callback?.onUrlVariablesReceived(value as String?)
            }
            1 -> {
                // Unlike the other branches this cast is non-null, so type 1 needs a non-null
                // handler or the call throws.
                val callback = handler as ISyncIdentifierCallback
                val visitorIds = value as List<VisitorID>?

                val ids = if (visitorIds.isNullOrEmpty()) {
                    ArrayList<VisitorId>()
                } else {
                    ArrayList<VisitorId>().apply {
                        visitorIds.forEach {
                            repository.adobeUtils.javaClass
                            // Every authentication state is reported as unknown
                            val authState = VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN

                            add(
                                VisitorId()
                            )
                        }
                    }
                }

                callback.call()
            }
            else -> {
                val callback = handler as IExperienceCloudIdCallback?
                repository.settingsExtended.experienceCloudId = value as String?
                callback?.onExperienceCloudIdReceived(value)
            }
        }

    }
}
