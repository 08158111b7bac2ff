// Stand-in for the push SDK's API client (com.belmenia.sdk), which no registry serves. Requests go
// over HTTP to Endpoints' base URL (the local stand-in server); a message is looked up in the
// on-device cache, since the push back end cannot be reached.
package com.belmenia.sdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApiClient {

    private ApiClient() {
    }

    public interface ResponseCallback<T> {
        void onError(int statusCode, Error error);

        void onSuccess(int statusCode, T response);
    }

    public static class HtmlRequest implements Runnable {
        private final String url;
        private final ResponseCallback<String> callback;

        public HtmlRequest(String url, ResponseCallback<String> callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    callback.onError(status, new Error(connection.getResponseMessage()));
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    callback.onSuccess(status, out.toString("UTF-8"));
                }
            } catch (Exception e) {
                callback.onError(-1, new Error(e.getMessage(), e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    public static class MessageRequest implements Runnable {
        private final String messageId;
        private final ResponseCallback<Message> callback;

        public MessageRequest(String messageId, ResponseCallback<Message> callback) {
            this.messageId = messageId;
            this.callback = callback;
        }

        @Override
        public void run() {
            Message message = SdkCore.getComponents().getMessage(messageId);
            if (message == null) {
                callback.onError(HttpURLConnection.HTTP_NOT_FOUND, new Error("Unknown message " + messageId));
            } else {
                callback.onSuccess(HttpURLConnection.HTTP_OK, message);
            }
        }
    }
}
