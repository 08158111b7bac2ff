package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsInterface.HttpMethod;
import com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsInterface.TMXCallback;
import com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsInterface.TMXHttpResponseCode;

import app.callbacks.FormatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class RequestTask implements Runnable {
    public static int guardI = 82;
    public static int guardJ;
    public static final String tag = LogHelper.tagFor(RequestTask.class);
    public final byte[] body;
    public final ConnectionHandler connection;
    public final HttpMethod method;
    public final int retries;
    public final TMXCallback callback;
    public final String url;

    public RequestTask(ConnectionHandler conn, HttpMethod httpMethod, String address, Map map, byte[] theBody, int retryLimit, TMXCallback callbackToUse) {
        this.connection = conn;
        if (!(map == null || map.isEmpty())) {
            conn.headers.putAll(map);
            if (FormatUtils.computeModulo(ConnectionHandler.guardJ, ConnectionHandler.guardI, ConnectionHandler.guardI, 2) != 0) {
                ConnectionHandler.guardI = 84;
                ConnectionHandler.guardJ = 47;
            }
        }
        this.method = httpMethod;
        this.body = theBody;
        this.callback = callbackToUse;
        this.url = address;
        this.retries = retryLimit > 0 ? retryLimit : 0;
    }

    @Override
    public final void run() {
        TMXHttpResponseCode responseCode = this.connection.responseCode;
        int tryIndex = 0;
        while (true) {
            // Stops after the retry limit, on success, or on codes -6 and -5
            if (tryIndex > this.retries || responseCode.a() || responseCode.a == -6 || responseCode.a == -5) {
                break;
            }
            boolean isRetry = tryIndex != 0;
            long starting = System.nanoTime();
            String str = tag;
            String sb = StringDecoder.decodeWithProcessor("", 'É', '\u0091', '\u0001') + this.url;
            String decode = isRetry ? StringDecoder.decode("", '\u000b', '\u0003') : StringDecoder.decode("", 'ì', '\u0000');
            if (FormatUtils.computeModulo(LogHelper.LogLimits.limit, 1, LogHelper.LogLimits.limit, 2) != 0) {
                LogHelper.LogLimits.limit = 19;
            }
            LogHelper.format(sb, decode);
            int rcc = this.method == HttpMethod.GET ? this.connection.get(this.url) : this.method == HttpMethod.POST ? this.connection.post(this.url, this.body) : -1;
            long runningFor = (System.nanoTime() - starting) / 1000000;
            if (rcc >= 0) {
                StringDecoder.decodeWithProcessor("", 'x', 'õ', '\u0002');
                if (FormatUtils.computeModulo(guardI, 1, guardI, 2) != 0) {
                    guardI = 72;
                    guardJ = 50;
                }
                if (FormatUtils.computeModulo(ConnectionHandler.guardJ, ConnectionHandler.guardI, ConnectionHandler.guardI, 2) != ConnectionHandler.guardK) {
                    ConnectionHandler.guardI = 84;
                    ConnectionHandler.guardK = 49;
                }
                if (this.connection.url != null) {
                    this.connection.url.toString();
                }
                StringDecoder.decode("", 'Ü', '\u0000');
                StringDecoder.decodeWithProcessor("", '=', '÷', '\u0001');
            } else {
                LogHelper.logWarning(str, StringDecoder.decodeWithProcessor("", 'ü', 'ï', '\u0002') + this.url + StringDecoder.decode("", 'Å', '\u0003') + this.connection.responseCode.toString() + StringDecoder.decode("", 'å', '\u0004') + runningFor + StringDecoder.decode("", '\f', '\u0003'));
            }
            tryIndex++;
            responseCode = this.connection.responseCode;
            if (!responseCode.a()) {
                LogHelper.logWarning(tag, StringDecoder.decode("", '\u008b', '\u0000') + responseCode.a + StringDecoder.decode("", '\u001a', '\u0002') + this.url);
            }
        }
        TMXCallback callback = this.callback;
        try {
            if (callback != null) {
                InputStream is = null;
                try {
                    if (responseCode.a == 200) {
                        URLConnection urlConnection = this.connection.urlConnection;
                        if (urlConnection != null) {
                            is = urlConnection.getInputStream();
                        } else if (FormatUtils.computeModulo(ConnectionHandler.guardJ, ConnectionHandler.guardI, ConnectionHandler.guardI, 2) != 0) {
                            ConnectionHandler.guardI = 83;
                            ConnectionHandler.guardK = 84;
                        }
                    }
                    if (FormatUtils.computeModulo(guardI, 1, guardI, 2) != guardJ) {
                        guardI = 72;
                        guardJ = 67;
                    }
                    callback.a(responseCode, is);
                } catch (IOException e) {
                    String message = StringDecoder.decode("", 'ï', '\u0000') + responseCode.toString() + StringDecoder.decode("", '\u0007', '\u0005');
                    String host = null;
                    URL address = this.connection.url;
                    if (address == null) {
                        int scratch = 5;
                        try {
                            while (true) {
                                scratch /= 0;
                            }
                        } catch (Exception e2) {
                            ConnectionHandler.guardI = 64;
                            try {
                                while (true) {
                                    int[] probe = new int[-1];
                                }
                            } catch (Exception e3) {
                                ConnectionHandler.guardI = 36;
                            }
                        }
                    } else {
                        host = address.getHost();
                    }
                    LogHelper.logError(tag, message + host);
                }
            }
        } finally {
            this.connection.close();
        }
    }
}
