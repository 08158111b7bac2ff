/*
 * Writes a PDF response body into the app's external downloads directory and hands it to another
 * app for viewing. The file is shared through a FileProvider content URI with read permission
 * granted. If no app handles the view intent, it falls back to a store listing for a PDF reader.
 * It tries the market scheme first, then the web store URL if some activity resolves it. When
 * writing the file or building the URI fails, a snackbar is shown instead.
 */
package com.meldalio.tworld.reusables.pdfViewer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.material3.SnackbarDuration
import androidx.core.content.FileProvider
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import timber.log.Timber

class PdfViewer @Inject constructor(
    private val context: Context,
    private val environment: IEnvironment,
    private val snackBarDelegate: SnackBarDelegate
) {
    /**
     * bytes() reads the whole body into memory with blocking I/O and consumes it.
     */
    fun saveAndOpenPdf(responseBody: ResponseBody, fileName: String) {
        // ".pdf" is appended here, so callers pass a bare name; "report" gives <external files
        // dir>/Download/report.pdf.
        val pdfDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/${fileName}.pdf"
        val pdfFile = File(pdfDir)
        // This stays null unless both the write and URI creation succeed, and that null chooses
        // between opening a viewer and showing the snackbar.
        var pdfUri: Uri? = null

        try {
            // use closes the stream even if the write throws, and FileOutputStream overwrites any
            // existing file of that name.
            FileOutputStream(pdfFile).use { outputStream ->
                outputStream.write(responseBody.bytes())
            }
            environment.checkEnvironment()
            // The authority must match a FileProvider registered for the app whose paths cover
            // this directory.
            pdfUri = FileProvider.getUriForFile(context, "com.valsaro.tuesdays", pdfFile)
        } catch (e: IOException) {
            Timber.e("PDF EXCEPTION ======= ${e.message}")
        }

        if (pdfUri != null) {
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            pdfIntent.setDataAndType(pdfUri, "application/pdf")
            // Without this grant the receiving app cannot read the content URI.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Needed because the context may not be an Activity.
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(pdfIntent)

            } catch (e: ActivityNotFoundException) {
                Timber.e("PDF EXCEPTION ======= ${e.message}")
                try {
                    // No app can display a PDF, so this offers a reader's store page through the
                    // store app.
                    val pack = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.adobe.reader"))
                    context.startActivity(pack)
                } catch (e: ActivityNotFoundException) {
                    Timber.e("PDF EXCEPTION ======= ${e.message}")
                    val appPlayStoreIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader"))
                    val packageManager = context.packageManager
                    // Resolving first means this last attempt only starts an activity that exists.
                    val list = packageManager.queryIntentActivities(appPlayStoreIntent, 0)
                    if (list.isNotEmpty())
                        context.startActivity(appPlayStoreIntent)
                    else {
                        Timber.e("Activity Not Found Exception")
                    }
                }
            }
        } else {
            snackBarDelegate.showSnackBar(
                message = "Error Opening the document. Please try again later.",
                type = 1,
                duration = SnackbarDuration.Short,
                iconRes = R.drawable.twaddtocalendar_icon,
                maxLines = 1
            )
        }
    }
}
