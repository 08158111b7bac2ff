/*
 * Abstraction for an HTTP connection: set headers, send a GET or POST body with a callback that
 * gets the response code and stream, then cancel or close.
 */
package com.dalsalio.TrustDefender.device;

import java.io.InputStream;
import java.util.Map;

public interface TMXProfilingConnectionsInterface {

    public interface TMXCallback {
        boolean onResponse(TMXHttpResponseCode tMXHttpResponseCode, InputStream inputStream);
    }

    public enum HttpMethod {
        GET,
        POST
    }
	
    void setHeader(String str, String str2);

    public class TMXHttpResponseCode {
        /**
         * Stays -2 until set; isSuccess accepts only 200 or 204, so 201 counts as failure.
         */
        public int code = -2;

        public final boolean isSuccess() {
            return this.code == 200 || this.code == 204;
        }

        @Override
        public final String toString() {
            return String.valueOf(this.code);
        }
    }
	
    void close();

    void cancel(String str);

    void send(HttpMethod httpMethod, String str, Map map, byte[] bArr, TMXCallback tMXCallback);
	
}
