package com.valsaro.tmte.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.valsaro.tmte.TMTApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import timber.log.Timber;

/**
 * Helpers for starting the rewards screens.
 */
public class LaunchUtils {

    private static ProgressDialog progressDialog;

    /**
     * Shows one progress indicator over the given screen; hideProgress takes it away.
     */
    public static void showProgress(Context context) {
        hideProgress();
        progressDialog = ProgressDialog.show(context, null, null, true, false);
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Downloads url into the app's files folder under fileName, replacing an earlier copy only
     * when the download succeeds. Returns whether it did.
     */
    public static boolean downloadFile(String url, String fileName) {
        File target = new File(TMTApp.getAppContext().getFilesDir(), fileName);
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Timber.w("Download of %s failed: %d", url, connection.getResponseCode());
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(partial.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Download of %s failed", url);
            partial.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
