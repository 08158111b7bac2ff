/*
 * Exposes methods to JavaScript in a WebView under the name NNLAppSdk and relays them to IAppSDK
 * or AppSDK2. init must run first: it stores a new WebRequestParams, the WebView and the
 * foreground activity, and the three request methods throw when the activity is missing. Each
 * request parses its JSON in an AsyncTask background step and fills in a missing origin from the
 * page URL that onPageFinished last stored. It then calls the SDK and, after completion, calls the
 * named JavaScript function with a status and a quoted message. onPageFinished also injects a
 * script that WebRequestParams.readRawFile supplies and that is cached after the first successful
 * read.
 */
package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.common.WebRequestParams;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges a WebView's javascript to the AppSDK.
 */
public class WebAppSDK {

    public final IAppSDK appSDK;
    public final AppSDK2 appSDK2;
    /**
     * Set by init and used by every task's onPostExecute to deliver results; this is the WebView
     * given to init, not the one passed to onPageFinished.
     */
    public WebView _localWV;
    /**
     * Its origin is overwritten on every finished page and serves as the fallback origin for
     * requests whose JSON leaves it out.
     */
    public WebRequestParams requestParams = null;
    public Activity activityOnForeground = null;
    /**
     * Once read it is reused on later page loads; while the read returns null, each page load
     * tries again.
     */
    public String injectedAppSdkJS;

    /**
     * Initialize WebAppSDK service.
     *
     * @param cs  AppSDK used for UAF requests
     * @param as2 AppSDK2 used for operation requests
     */
    public WebAppSDK(IAppSDK cs, AppSDK2 as2) {
        appSDK = cs;
        appSDK2 = as2;
    }

    /**
     * Delete all cookies.
     */
    @JavascriptInterface
    public void deleteSession() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Null means no completion callback is wanted.
        cookieManager.removeAllCookies(null);
    }

    /**
     * Process a UAF request asynchronously.
     *
     * @param authenticationRequest authentication request in json format.
     * @param jsCallback            the name of a callback function on javascript upon authentication ends.
     */
    @JavascriptInterface
    public void process(String authenticationRequest, String jsCallback) {
        // Checking the activity is enough because init assigns requestParams and the WebView
        // before the activity, and only after its own null check passes.
        if (activityOnForeground == null) {
            throw new IllegalArgumentException("Init not called");
        }
        // The SDK call runs in doInBackground and the outcome reaches JavaScript only through the
        // callback, so this method returns at once.
        new processAsync().execute(authenticationRequest, jsCallback);
    }

    /**
     * Call AppSDK asynchronically
     */
    public class processAsync extends AsyncTask<Object, Void, FidoOut> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these two steps in
         * order, so the field carries the callback name from one to the other.
         */
        public String jsCallback = null;

        @Override
        public FidoOut doInBackground(Object... params) {
            String authenticationRequest = (String) params[0];
            jsCallback = (String) params[1];
            Gson gson = JsonObjectAdapter.GsonBuilder().create();
            FidoIn wi = gson.fromJson(authenticationRequest, FidoIn.class);

            // Request JSON without an origin gets the URL of the last page that finished loading.
            if (wi.origin == null) {
                wi.origin = requestParams.getOrigin();
            }

            // A request without channel bindings gets a map with these four keys, all set to null,
            // instead of a null field.
            if (wi.channelBindings == null) {
                Map<String, String> cb = new HashMap<>();
                cb.put("serverEndPoint", null);
                cb.put("tlsServerCertificate", null);
                cb.put("cid_pubkey", null);
                cb.put("tlsUnique", null);
                wi.channelBindings = cb;
            }

            // init runs on every request, and ALREADY_INITIALIZED is treated like SUCCESS, so
            // repeated requests go through.
            ResultType cr = appSDK.init(activityOnForeground);
            wi.callerActivity = activityOnForeground;
            FidoOut response;
            if (cr == ResultType.SUCCESS || cr == ResultType.ALREADY_INITIALIZED) {
                response = appSDK.process(wi);
            }
            else {
                Logger.e("WebAppSDK", "Failed to initialize IAppSDK. Error " + cr);
                // Any other init result becomes a FAILURE response with no fidoResponse, which
                // JavaScript receives as "FAILURE" and the quoted text "null".
                response = new FidoOut();
                response.fidoStatus = ResultType.FAILURE;
            }
            return response;
        }

        @Override
        public void onPostExecute(FidoOut fo) {
            if (jsCallback != null) {
                // Both arguments become JSON string literals, so quotes or newlines inside them
                // cannot break the generated call; for example callback cb with status SUCCESS
                // yields cb("SUCCESS", …).
                String code = jsCallback + "(" + jsStringLiteral(String.valueOf(fo.fidoStatus)) + ","
                        + jsStringLiteral(String.valueOf(fo.fidoResponse)) + ")";
                _localWV.evaluateJavascript(code, null);
            }

            super.onPostExecute(fo);
        }
    }


    @JavascriptInterface
    public void process(String authRequest, String data_json, String jsCallback) {
        if (activityOnForeground == null) {
            throw new IllegalArgumentException("Init not called");
        }
        new processV2Async().execute(authRequest, data_json, jsCallback);
    }

    public class processV2Async extends AsyncTask<Object, Void, String > {

        public String jsCallback = null;

        @Override
        public String doInBackground(Object... params) {
            // Without an AppSDK2 the task returns null.
            if (appSDK2 == null) {
                return null;
            }

            String authRequest = (String)params[0];
            String data_json = (String)params[1];
            jsCallback = (String)params[2];

            final Gson gson = JsonObjectAdapter.GsonBuilder().create();
            // Only the data JSON is parsed; the auth request string goes to AppSDK2 unchanged.
            AppSDK2.RPData rp_data = gson.fromJson(data_json, AppSDK2.RPData.class);

            if (rp_data.origin == null) {
                rp_data.origin = requestParams.getOrigin();
            }

            rp_data.callerActivity = activityOnForeground;

            AppSDK2.ResponseData response_in = appSDK2.process(rp_data, authRequest);

            // The response is serialized to JSON here and parsed back in onPostExecute.
            return gson.toJson(response_in);
        }


        @Override
        public void onPostExecute(String response_data) {
            if (jsCallback != null) {
                // Newlines are stripped from the message and a null message becomes empty before
                // quoting.
                AppSDK2.ResponseData rd = JsonObjectAdapter.GsonBuilder().create().fromJson(response_data, AppSDK2.ResponseData.class);
                if (rd.message != null)
                    rd.message = rd.message.replace("\n", "");
                else
                    rd.message = "";
                // The status is sent as its enum ordinal, not its name, so the first constant with
                // message text yields cb(0,"text").
                rd.message = jsCallback + "(" + rd.status.ordinal() + "," + jsStringLiteral(rd.message) + ")";
                _localWV.evaluateJavascript(rd.message, null);
            }

            super.onPostExecute(response_data);
        }
    }

    @JavascriptInterface
    public void initOperation(String op, String data_json, String jsCallback) {
        if (activityOnForeground == null) {
            throw new IllegalArgumentException("Init not called");
        }
        new initOperationAsync().execute(op, data_json, jsCallback);
    }

    public class initOperationAsync extends AsyncTask<Object, Void, String> {
        public String jsCallback = null;

        @Override
        public String doInBackground(Object... params) {
            if (appSDK2 == null) {
                return null;
            }

            String operation = (String)params[0];
            String data_json = (String)params[1];

            jsCallback = (String)params[2];
            AppSDK2.Operation oper;
            try {
                // The operation string must exactly match an AppSDK2.Operation constant name; any
                // other string is logged and the task returns null.
                oper = AppSDK2.Operation.valueOf(operation);
            } catch (IllegalArgumentException e) {
                Logger.e("WebAppSDK", "Unknown operation " + operation);
                return null;
            }

            final Gson gson = JsonObjectAdapter.GsonBuilder().create();
            AppSDK2.RPData rp_data = gson.fromJson(data_json, AppSDK2.RPData.class);

            if (rp_data.origin == null) {
                rp_data.origin = requestParams.getOrigin();
            }

            rp_data.callerActivity = activityOnForeground;
            AppSDK2.ResponseData response_js = appSDK2.initOperation(oper, rp_data);
            return gson.toJson(response_js);
        }

        @Override
        public void onPostExecute(String response_data) {
            // A null result, from a missing AppSDK2 or an unknown operation, means the JavaScript
            // callback is never called.
            if (jsCallback != null && response_data != null) {
                AppSDK2.ResponseData rd = JsonObjectAdapter.GsonBuilder().create().fromJson(response_data, AppSDK2.ResponseData.class);

                if (rd.message != null)
                    rd.message = rd.message.replace("\n", "");
                else
                    rd.message = "";
                rd.message = jsCallback + "(" +
                        rd.status.ordinal() + "," + jsStringLiteral(rd.message) + ")";
                _localWV.evaluateJavascript(rd.message, null);
            }
            super.onPostExecute(response_data);
        }
    }

    private static String jsStringLiteral(String value) {
        // Gson writes the string with JSON escaping and surrounding quotes, which JavaScript reads
        // as a string literal; String.valueOf turns a null value into the quoted text "null".
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Initialize web app SDK.
     *
     * @param webView WebView to use for communication with server
     */
    public void init(Activity activity, WebView webView) {

        // Throwing here leaves every field unset, so later JavaScript requests keep failing the
        // init check.
        if (activity == null) {
            throw new IllegalArgumentException();
        }

        requestParams = new WebRequestParams();
        _localWV = webView;

        activityOnForeground = activity;

        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches this object's @JavascriptInterface methods through the name
        // NNLAppSdk.
        webView.addJavascriptInterface(this, "NNLAppSdk");

        //Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        // Stops pages loaded from file URLs from reading content of other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled for this WebView only; the other cookie settings apply
        // to the whole process.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    /**
     * To be called from WebViewClient.onPageFinished, in order to enable injection of javascript
     * needed for internal functionality of this SDK.
     *
     * @param webView  - the webView in which the method was called.
     * @param pageUrl  - the url of the page that finished loading
     */
    public void onPageFinished(WebView webView, String pageUrl) {
        // The origin is stored before the script is injected, so any request the script makes uses
        // this page's URL as its default origin.
        requestParams.setOrigin(pageUrl);

        if (injectedAppSdkJS == null) {
            injectedAppSdkJS = WebRequestParams.readRawFile(activityOnForeground, "injectedappsdk");
        }

        if (injectedAppSdkJS != null) {
            Logger.i("WebAppSDK", "onPageFinished (" + pageUrl + "): Inject injectedappsdk.js");

            // The empty callback ignores the value the script returns.
            webView.evaluateJavascript(injectedAppSdkJS, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }
}
