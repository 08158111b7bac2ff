/*
 * Exposes methods that page JavaScript can call through @JavascriptInterface, forwarding each call
 * to the shared WebViewModel. openpdf parses a JSON string, builds PdfInputData and asks the view
 * model to load the PDF. It turns the loading flag on first and turns it off only when parsing
 * throws. postMessage passes its first argument to the view model's login preferences.
 */
package com.meldalio.tworld.web

import android.webkit.JavascriptInterface
import com.meldalio.tworld.web.models.PdfInputData
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class JavaScriptInterface(private val viewModel: WebViewModel) {

    @JavascriptInterface
    fun openpdf(msg: String) {
        viewModel.pdfLoadingChange(true)
        try {
            val jData = JSONObject(msg)
            val system = jData.getString("system")
            val type = jData.getString("type")
            val id = jData.getString("id")
            val cyclePdf = jData.getString("cycle")
            val fileNamePdf = jData.getString("fileName")
            val pdfData = PdfInputData(system, type, id, cyclePdf, fileNamePdf)
            // For example, "DETAILED" becomes "DETAILS"; any other type passes through unchanged.
            val typePdf = if (type == "DETAILED") "DETAILS" else type
            // Only BB bills are requested by their id
            val cidPdf: String? = if (system == "BB") {
                id
            } else {
                null
            }
            // For systems other than BB, cidPdf is null, so documentId is sent as an empty string.
            viewModel.loadPdf(documentId = cidPdf.orEmpty(), pdfData = pdfData, type = typePdf)
        } catch (e: JSONException) {
            viewModel.pdfLoadingChange(false)
            Timber.d("Json Exception getting PDF data" + e.message)
            viewModel.showErrorSnackBar()
        }
        Timber.d("PDF Input Data$msg")
    }

    @JavascriptInterface
    fun postMessage(dns: String, domain: String) {
        viewModel.loginPrefs.setPassword(dns)
        Timber.d("DNS: $dns, Domain: $domain")
    }

}
