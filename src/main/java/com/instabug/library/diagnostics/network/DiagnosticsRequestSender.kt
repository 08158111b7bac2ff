/*
 * Builds and posts the diagnostics upload request. Creating an instance fills mappers with one
 * mapper each for non-fatals, SDK events and custom traces. sendDiagnostics takes a mapper list
 * and asks each mapper for a parameter plus a flag. It posts every parameter to the diagnostics
 * endpoint only when at least one flag is false. SendCallback relays the outcome to the optional
 * listener.
 */
package com.instabug.library.diagnostics.network

import com.instabug.library.diagnostics.DiagnosticsManager
import com.instabug.library.diagnostics.customtraces.di.CustomTracesServiceLocator
import com.instabug.library.diagnostics.customtraces.network.RequestParamResolver
import com.instabug.library.diagnostics.mappers.RequestParameterMapper
import com.instabug.library.diagnostics.nonfatals.di.NonFatalsServiceLocator
import com.instabug.library.diagnostics.nonfatals.networking.mapping.NonFatalsRequestParamMapper
import com.instabug.library.diagnostics.sdkEvents.di.SdkEventsServiceLocator
import com.instabug.library.diagnostics.sdkEvents.mappers.SdkEventsRequestParamMapper
import com.instabug.library.networkv2.INetworkManager
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Constants
import com.instabug.library.networkv2.request.Request
import com.instabug.library.networkv2.request.RequestParameter
import java.lang.ref.WeakReference
import org.json.JSONException

internal class DiagnosticsRequestSender : DiagnosticsSender {

    /**
     * List order fixes the order in which parameters are later added to the request.
     */
    val mappers: List<RequestParameterMapper> = listOf(
        // Reuses the cached mapper instance if it is still reachable.
        synchronized(NonFatalsServiceLocator::class.java) {
            (NonFatalsServiceLocator.getObject("NonFatalsRequestParamMapper")
                ?: NonFatalsRequestParamMapper().also {
                    // A newly built mapper is held only through a WeakReference, so once nothing
                    // else keeps it, a later lookup builds a new one.
                    NonFatalsServiceLocator.objectsMap["NonFatalsRequestParamMapper"] = WeakReference(it)
                }) as NonFatalsRequestParamMapper
        },
        synchronized(SdkEventsServiceLocator) {
            // No cache is consulted here, so each sender gets its own SDK events mapper.
            SdkEventsRequestParamMapper()
        },
        synchronized(CustomTracesServiceLocator) {
            val objectsMap = CustomTracesServiceLocator.objectsMap
            // The as? cast yields null when the slot is empty, its referent was collected, or it
            // holds another type; each case builds a resolver that replaces the slot.
            objectsMap["RequestParamResolver"]?.get() as? RequestParamResolver
                ?: RequestParamResolver().also {
                    objectsMap["RequestParamResolver"] = WeakReference(it)
                }
        }
    )

    /**
     * On success, reports the parameters it was built with (the request's body parameters), not
     * the response.
     */
    class SendCallback(
        private val listener: DiagnosticsManager.SyncListener?,
        private val parameters: List<RequestParameter<*>>
    ) : Request.Callbacks<RequestResponse?, Throwable> {

        @Throws(JSONException::class)
        override fun onSucceeded(successResponse: RequestResponse?) {
            listener?.onSuccess(parameters)
        }

        override fun onFailed(error: Throwable) {
            listener?.onFailure(error)
        }
    }

    companion object {

        /**
         * Sends diagnostics data by mapping each mapper's output to a [RequestParameter].
         * The request is sent only if at least one mapper reports a non-empty parameter.
         * Upon success, the listener's [DiagnosticsManager.SyncListener.onSuccess]
         * is invoked with the request body parameters.
         *
         * @param listener An event listener to notify upon success or failure.
         * @param mappers The mappers that produce the request parameters.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun sendDiagnostics(listener: DiagnosticsManager.SyncListener?, mappers: List<RequestParameterMapper>) {
            // Each pair holds a mapper's parameter and a flag; a true flag marks that parameter as
            // empty.
            val diagnosticsReportParameters: List<Pair<RequestParameter<*>, Boolean>> =
                mappers.map { it.map() }

            val requestParameters =
                if (diagnosticsReportParameters.isEmpty()) emptyList()
                else diagnosticsReportParameters.map { it.first }

            // Example: flags [true, false, true] send all three parameters, empty ones included;
            // all-true flags or no mappers send nothing, and the listener is never called.
            val isNotBlank =
                diagnosticsReportParameters.any { !it.second } // Disposing empty requests.

            if (isNotBlank) {
                val request = Request.Builder()
                    .apply {
                        url = Constants.BASE_URL + "/diagnostics"
                        method = "POST"
                        // Parameters are added in mapper order.
                        requestParameters.forEach(this::addParameter)
                        shorten = false
                        hasUuid = false
                        disableDefaultParameters = true
                    }
                    .build()

                // A new NetworkManager is created for every send.
                val manager: INetworkManager = NetworkManager()
                manager
                    .doRequestOnSameThread(
                        1,
                        request,
                        SendCallback(listener, request.requestBodyParameters)
                    )
            }
        }
    }
}
