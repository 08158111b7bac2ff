/*
 * Downloads one shared file in two stages and mirrors its LoadStatus into the database at each
 * step. requestUrl first obtains a download URL, either over HTTP by file name or over the socket
 * by full remote path. It saves that URL in the files table, then calls downloadFile. downloadFile
 * fetches the bytes, hands them to the subclass's persistFile and records the returned path. Every
 * asynchronous callback checks isFailed first, and failures funnel through onDownloadFailed, which
 * sets the status and notifies the optional callback.
 */
package com.evdedex.messaging.background;

import android.net.Uri;

import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.api.response.IOnUrlReady;
import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpUtilsKt;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.network.http.DownloadFileRequest;
import com.evdedex.messaging.network.http.IncaGetFileUrlRequest;
import com.evdedex.messaging.network.socket.requests.GetUrlForDownloadRequest;

import app.callbacks.DatHelpers;
import app.callbacks.FilesQuery;
import app.callbacks.FilesUpdateTask;
import app.callbacks.LoadStatusTask;
import app.callbacks.LogFormatter;
import app.callbacks.MessagesQuery;
import app.callbacks.TaggedCallback;

public abstract class DownloadFileTask {

    private static final String TAG = "DownloadFileTask";

    /**
     * Wraps errors from the byte-download stage, letting callers tell them apart from
     * URL-generation failures, which arrive as plain Exception.
     */
    public static class SwiftException extends Exception {
        public SwiftException(Throwable throwable) {
            super(throwable);
        }
    }

    public final DownloadFileTaskBundle bundle;
    public final long fileRowId;
    /**
     * Set by the URL callbacks before downloadFile is called, because downloadFile reads
     * task.fileUrl for the request.
     */
    public String fileUrl;

    /**
     * Optional listener; only onFailed is invoked here, and only when non-null.
     */
    public DownloadFileTaskCallback callback;

    /**
     * Change it only through setLoadStatus so the stored status stays in step with this field.
     */
    public FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;

    public DownloadFileTask(DownloadFileTaskBundle bundle) {
        this.bundle = bundle;
        this.fileRowId = bundle.fileRowId;
    }

    /**
     * This function generates a download URL either with an INCA request, or by requesting it on the socket
     *
     * @param generateUrlFromInCall - if true request the URL from INCA, if false request url for download on the socket.
     */
    public final void requestUrl(boolean generateUrlFromInCall) {

        if (generateUrlFromInCall) {
            // Status is set before the path check, so an empty path writes REQUESTING_URL and then
            // FAILED.
            setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);

            String remotePath = bundle.remotePath;

            if (remotePath == null || remotePath.isEmpty()) {
                //degenerate case
                setLoadStatus(FilesTable.LoadStatus.FAILED);
                return;
            }
            String fileName = remotePath;

            // "a/b/report.pdf" becomes "report.pdf"; a path without a slash is used whole.
            if (remotePath.contains("/")) {//only the last segment of the remote path is used - the file name
                fileName = remotePath.substring(remotePath.lastIndexOf("/") + 1);
            }


            new IncaGetFileUrlRequest(MessagingFactory.getInstance().messaging, bundle.brandId, bundle.conversationId, fileName, new ICallback<Uri, Exception>() {
                @Override
                public void onSuccess(Uri uri) {
                    // Only the path part of the returned Uri is kept as fileUrl, while the full
                    // Uri becomes the QueryParams for the download.
                    String query = uri.getPath();
                    fileUrl = query;

                    //save the file url in the file table
                    DataBaseExecutor.execute(new FilesUpdateTask(MessagingFactory.getInstance().messaging.amsFiles, 20, fileUrl, fileRowId));


                    // The URL is saved even if the task failed in the meantime; only the download
                    // itself is skipped.
                    if (!isFailed(DownloadFileTask.this)) {
                        downloadFile(DownloadFileTask.this, new QueryParams(uri));
                    }
                }

                @Override
                public void onError(Exception throwable) {
                    if (!isFailed(DownloadFileTask.this)) {
                        // A token-expired error is passed on unwrapped so onDownloadFailed can
                        // still recognise it and set TOKEN_EXPIRED. Other errors get a "failed to
                        // generate url. " prefix.
                        if (HttpUtilsKt.isTokenExpiredError(throwable)) {
                            onDownloadFailed(throwable);
                        } else {
                            Exception exceptionWithUserMessage = new Exception(DatHelpers.appendMessage(throwable, new StringBuilder("failed to generate url. ")));

                            onDownloadFailed(exceptionWithUserMessage);
                        }

                    }
                }
            }).execute();

            return;
        } else {

            setLoadStatus(FilesTable.LoadStatus.REQUESTING_URL);
            LPLog.d(TAG + Thread.currentThread(), "generateUrlRunnable");
            // The socket route sends the full remotePath, unlike the HTTP route, which sends only
            // the last segment. The request is built here and sent below through SocketManager.
            GetUrlForDownloadRequest getUrlForDownloadRequest = new GetUrlForDownloadRequest(MessagingFactory.getInstance().messaging, bundle.brandId, bundle.remotePath, new IOnUrlReady() {
                @Override
                public void onError(String errorMsg) {
                    if (isFailed(DownloadFileTask.this)) {
                        return;
                    } else {
                        onDownloadFailed(new Exception(LogFormatter.concatTwo("failed to generate url.", errorMsg)));
                    }
                }

                @Override
                public void onUrlReady(BaseGenerateURLResponse response) {
                    DatHelpers.appendAndLogDebug(new StringBuilder("URL ready!!"), response.urlToDownloadFile, TAG + Thread.currentThread());
                    // Here the whole urlToDownloadFile is kept, and the response's own
                    // fileDownloadParams drive the download.
                    fileUrl = response.urlToDownloadFile;

                    //save the file url in the file table
                    DataBaseExecutor.execute(new FilesUpdateTask(MessagingFactory.getInstance().messaging.amsFiles, 20, fileUrl, fileRowId));

                    if (isFailed(DownloadFileTask.this)) {
                        return;
                    } else {
                        downloadFile(DownloadFileTask.this, response.fileDownloadParams);
                    }

                }
            });
            SocketManager socketManager = SocketManager.getInstance();
            socketManager.send(getUrlForDownloadRequest);
        }
    }


    /**
     * This function downloads a file from swift
     */
    public static void downloadFile(DownloadFileTask task, QueryParams queryParams) {

        LPLog.d(TAG + Thread.currentThread(), "Downloading from swift..");

        // DOWNLOADING is recorded before the request starts, so a failure moves the status on from
        // DOWNLOADING.
        task.setLoadStatus(FilesTable.LoadStatus.DOWNLOADING);
        DownloadFileRequest fileTask = new DownloadFileRequest(task.bundle.domain, task.fileUrl, queryParams, task.bundle.requestParams.certificates, new ICallback<byte[], Exception>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // Bytes arriving for an already failed task are dropped without being persisted.
                if (isFailed(task)) {
                    return;
                } else {
                    LPLog.d(TAG + Thread.currentThread(), "Downloading from swift succeeded! saving file");
                    // persistFile writes the bytes and returns their path. That path is then
                    // recorded against fileRowId, and FileSavedCallback receives it when the query
                    // completes.
                    String filePath = task.persistFile(bytes);

                    DataBaseCommand command = new DataBaseCommand<>(new FilesQuery(MessagingFactory.getInstance().messaging.amsFiles, filePath, task.fileRowId, 6));
                    command.queryCallback = new FileSavedCallback(this, filePath);
                    command.execute();

                }
            }

            @Override
            public void onError(Exception exception) {
                if (isFailed(task)) {
                    return;
                } else {
                    LPLog.printException(TAG, "failed to Download from swift ", exception);
                    // Download errors are always wrapped in SwiftException, so a token-expired
                    // check on the wrapper sees SwiftException rather than the original error.
                    task.onDownloadFailed(new SwiftException(exception));
                }
            }
        });
        fileTask.execute();
    }

    /**
     * Only FAILED counts; TOKEN_EXPIRED does not stop later callbacks from continuing.
     */
    public static boolean isFailed(DownloadFileTask task) {
        return FilesTable.LoadStatus.FAILED == task.loadStatus;
    }

    public final void onDownloadFailed(Throwable throwable) {
        LPLog.logException(TAG, "onDownloadFailed. ", throwable);

        // Token expiry gets its own status, and every other error becomes FAILED.
        if (HttpUtilsKt.isTokenExpiredError(throwable)) {
            setLoadStatus(FilesTable.LoadStatus.TOKEN_EXPIRED);
        } else {
            setLoadStatus(FilesTable.LoadStatus.FAILED);
        }


        // The listener is told after the status is set, so it sees the final status.
        if (callback != null) {
            callback.onFailed(this, throwable);
        }
    }

    /**
     * This function saves the file to disk
     */
    public abstract String persistFile(byte[] bytes);

    /**
     * Sets the LoadStatus locally, and in the database
     */
    public final void setLoadStatus(FilesTable.LoadStatus loadStatus) {
        this.loadStatus = loadStatus;

        LPLog.d(TAG + Thread.currentThread(), "set file status: " + loadStatus + " mFileRowId = " + fileRowId);

        // A fileRowId of -1 means there is no files-table row to update. The field is still set,
        // and a MessagesQuery on the bundle's message row runs instead.
        if (fileRowId != -1) {

            DataBaseExecutor.execute(new LoadStatusTask(MessagingFactory.getInstance().messaging.amsFiles, this.loadStatus, fileRowId, new TaggedCallback(this, 13), 3));
        } else {
            new DataBaseCommand<>(new MessagesQuery(MessagingFactory.getInstance().messaging.amsMessages, bundle.messageRowId, bundle.fileRowId)).execute();
        }
    }
}
