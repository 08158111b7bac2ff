/*
 * Web view model that turns a server response into the URL the web view loads, and records session
 * actions for reporting. buildServerActionUrl and buildTokenActionUrl read web_view_url from
 * response JSON, either top-level or under "token". Both re-add the URL's query with login_hint,
 * append the caller's params, store the result in actionUrl and open a session-action builder
 * timed by NetworkTime. reportError finishes that builder with crash details, records it together
 * with a web_close action, and then hands the error to the ActionResponseListener. Every record is
 * filed under sessionId.
 */
package action;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valsaro.actions.ActionsAgentImpl;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerActionViewModel extends ASDKWebViewModel{
    /**
     * Disposed in onCleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable() ;
    public final ActionsWebViewClient repository;
    public final Context context;

    public final RunTimeVariables runTimeVariables;

    /**
     * The value resolveFlowType returns for the constructor params; every recorded session action
     * is filed under it.
     */
    public final String sessionId;

    public final NetworkTime networkTime;

    /**
     * Only reportWebViewClose appends to this list.
     */
    public final ArrayList<SessionAction> actionLog;

    public final RasPrefs rasPrefs;
    public final ActionResponseListener responseListener;
    /**
     * Replaced by each startSessionAction call; it stays null until a URL build or reportError
     * starts one.
     */
    public SessionAction.Builder sessionActionBuilder;
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<Boolean>();
    /**
     * The same LiveData object as resultLiveData, exposed under a second name.
     */
    public final MutableLiveData<Boolean> liveResult = resultLiveData;
    /**
     * The last URL built successfully; it stays null until a build succeeds.
     */
    public String actionUrl;
    /**
     * Set only by buildServerActionUrl, and it refers to the params map that method changed.
     */
    public HashMap urlParams;

    /**
     * Throws NULL_VALUE when params is null, before any parsing. Throws PARSE when the response is
     * not JSON or lacks web_view_url, and ILLEGAL_STATE when the URL or its encoding is invalid.
     * The params map is changed in place when a display type is set.
     */
    public final String buildServerActionUrl(String response, final String loginHint, HashMap params) throws ASDKException {
        String finalUrl;
        String webViewUrl = null;
        String query;

        final RunTimeVariables runTimeVariables = this.runTimeVariables;
        if (params == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                webViewUrl = jsonObject.getString("web_view_url");
                AsdkLog.d("ServerAction url="+webViewUrl);
            } catch (JSONException jSONException) {
                AsdkLog.e(jSONException, "unexpectedly unable to parse server action JSON");
                throw ExceptionHandler.getInstance().createSystemException(
                        ExceptionCode.PARSE,
                        ExceptionHandler.getInstance().formatThrowable(jSONException)
                );

            }
            try {
                URL urlObj = new URL(webViewUrl);
                query = urlObj.getQuery();
                LinkedHashMap queryMap = new LinkedHashMap();

                //extracting query string parameters into map
                for (String param : query == null ? new String[0] : query.split("&")) {
                    int equalsPos = param.indexOf('=');
                    // A parameter without '=' becomes a key with an empty value, so "a=1&b" gives
                    // a to "1" and b to "". If a key repeats, the later value wins but keeps the
                    // first key's position.
                    queryMap.put(URLDecoder.decode(equalsPos < 0 ? param : param.substring(0, equalsPos), "UTF-8"), URLDecoder.decode(equalsPos < 0 ? "" : param.substring(equalsPos + 1), "UTF-8"));
                }

                // Overwrites any login_hint already in the URL. An existing key keeps its original
                // position in the query order.
                queryMap.put("login_hint", loginHint);
                // building url with updated query parameters
                URI uri = new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(), urlObj.getPort(), urlObj.getPath(), "", "");
                final String target = uri.toString();
                Uri.Builder uriBuilder = Uri.parse(target).buildUpon();
                Iterator iter = queryMap.entrySet().iterator();

                // Parameters are appended in insertion order, each encoded by
                // appendQueryParameter.
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    uriBuilder.appendQueryParameter(key, value);
                }

                if (runTimeVariables.getDisplayType() != null && !TextUtils.isEmpty(runTimeVariables.getDisplayType())) {
                    // Joins with a space rather than replacing. With display "page" already in
                    // params and display type "popup", the result is "page popup".
                    params.put("display", params.get("display") == null ? runTimeVariables.getDisplayType() : params.get("display") + " " + runTimeVariables.getDisplayType());
                }
                // Caller params come after the URL's own parameters.
                ASDKWebViewModel.appendQueryParams(uriBuilder, params, false);
                String targetWithParams = uriBuilder.toString();
                finalUrl = this.actionUrl = targetWithParams;
            } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException unexpected) {
                AsdkLog.e(unexpected);
                throw ExceptionHandler.getInstance().createSystemException(
                        ExceptionCode.ILLEGAL_STATE, unexpected.getMessage());
            }
            this.urlParams = params;
            // The session action starts only after the URL is fully built. A failed build leaves
            // the previous builder and actionUrl untouched.
            this.startSessionAction(finalUrl);
            return this.actionUrl;

        }
    }

    /**
     * Fails with an SDKSystemException when RasPrefs cannot be obtained. A ClassCastException is
     * raised if the actions agent is not an ActionResponseListener.
     */
    public ServerActionViewModel(final Application application, final ActionsWebViewClient repository, HashMap params) throws SDKSystemException {
        super(application, repository);
        this.repository = repository;
        // Holds the application's base context, which outlives any single screen.
        this.context = application.getBaseContext();
        EnvironmentSdkImpl environmentSdk = EnvironmentSdkImpl.INSTANCE;
        this.runTimeVariables = RunTimeVariables.getInstance();
        this.networkTime = NetworkTime.getInstance();

        this.actionLog = new ArrayList();
        this.sessionId = ASDKWebViewModel.resolveFlowType(params);
        try {
            this.rasPrefs = RasPrefs.getInstance();
        } catch (Exception exception) {
            throw ExceptionHandler.getInstance().createSdkSystemException(exception, exception.getMessage());
        }

        // The actions agent singleton is cast, so it must implement ActionResponseListener.
        this.responseListener = (ActionResponseListener) ActionsAgentImpl.getInstance();

        try {
            // The log line sits in its own try block, so a failing environment lookup cannot stop
            // construction.
            AsdkLog.d("Get urls of environment : " + this.runTimeVariables.getEnvironment());
        } catch (Exception exception) {
            AsdkLog.e(exception);
        }
    }

    @Override
    public final void onCleared() {
        // Pending subscriptions are disposed before the base class clears its own state.
        this.disposables.dispose();
        super.onCleared();
    }

    /**
     * Reporting failures are logged and swallowed, so the listener is always told about exp
     * afterwards.
     */
    public final void reportError(Exception exp) {
        String url = this.actionUrl;
        String sessionID = this.sessionId;

        try {
            AsdkLog.d("REM webview close event captured in returnError(Exception)");
            if (this.sessionActionBuilder == null) {
                // Without an earlier build this starts a builder using the current actionUrl,
                // which may still be null.
                this.startSessionAction(url);
            }

            // Stamps the crash with network or cached time and the session ID before the action is
            // built.
            GenerateRemReport.addCrashDetails(sessionActionBuilder, exp, this.networkTime.getSystemOrCachedTime(), sessionID);
            SessionAction remAction;
            remAction = this.sessionActionBuilder.build();
            GenerateRemReport.recordSessionAction(this.context, remAction, sessionID);
            // The web_close record is written after the crash record.
            this.reportWebViewClose();
        } catch (Exception remException) {
            AsdkLog.e(String.format("REM exception in ReturnError(Exception) : %s %n %s ", remException, remException.getMessage()));
        }

        this.responseListener.onError(exp);
    }

    /**
     * Builds a separate action rather than using sessionActionBuilder, and stamps it under
     * actionStartTime. It is both kept in actionLog and recorded under sessionId.
     */
    public final void reportWebViewClose() throws ASDKException {
        SessionAction webViewCloseAction = new SessionAction.Builder().addExtraAction(new Pair<>("actionName", "web_close")).addTimestamp("actionStartTime", this.networkTime.getSystemOrCachedTime()).build();
        this.actionLog.add(webViewCloseAction);
        GenerateRemReport.recordSessionAction(this.context, webViewCloseAction, this.sessionId);
    }

    /**
     * Works like buildServerActionUrl, but web_view_url is read from the "token" object. No
     * display type is added and urlParams is left unchanged.
     */
    public final String buildTokenActionUrl(String response, String loginHint, HashMap params) throws ASDKException {
        String webViewUrl = null;
        String finalUrl;
        if (params == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject tokenVal = jsonObject.getJSONObject("token");
                webViewUrl = tokenVal.getString("web_view_url");
                AsdkLog.d("ServerAction url="+webViewUrl);
            } catch (JSONException jSONException) {
                AsdkLog.e(jSONException, "unexpectedly unable to parse server action JSON");
                throw ExceptionHandler.getInstance().createSystemException(
                        ExceptionCode.PARSE,
                        ExceptionHandler.getInstance().formatThrowable(jSONException)
                );
            }

            String query;
            try {
                URL urlObj = new URL(webViewUrl);
                query = urlObj.getQuery();
                LinkedHashMap queryMap = new LinkedHashMap();
                // A URL without a query gives no pairs, so only login_hint and the caller params
                // end up in the query.
                final String[] pairs = query == null ? new String[0] : query.split("&");
                int pairCount = pairs.length;

                for(int index = 0; index < pairCount; ++index) {
                    String param = pairs[index];
                    int pos = param.indexOf('=');
                    queryMap.put(URLDecoder.decode(pos < 0 ? param : param.substring(0, pos), "UTF-8"), URLDecoder.decode(pos < 0 ? "" : param.substring(pos + 1), "UTF-8"));
                }
                URI target = new URI(urlObj.getProtocol(), urlObj.getUserInfo(), urlObj.getHost(), urlObj.getPort(), urlObj.getPath(), "", "");
                String targetUrl = target.toString();
                Uri.Builder uriBuilder = Uri.parse(targetUrl).buildUpon();
                // Added after the URL's own parameters, overwriting any login_hint among them.
                queryMap.put("login_hint", loginHint);
                Iterator iter = queryMap.entrySet().iterator();

                while(iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    uriBuilder.appendQueryParameter(key, value);
                }

                // adding other parameters
                ASDKWebViewModel.appendQueryParams(uriBuilder, params, false);
                String targetWithParams = uriBuilder.toString();
                finalUrl = this.actionUrl = targetWithParams;
            } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException unexpected) {
                AsdkLog.e(unexpected);
                throw ExceptionHandler.getInstance().createSystemException(
                        ExceptionCode.ILLEGAL_STATE, unexpected.getMessage());
            }
            this.startSessionAction(finalUrl);
            return this.actionUrl;
        }
    }

    /**
     * Discards any unbuilt earlier builder and starts a new one with the action name, the URL as
     * apiRoute, the provider and apiStartTime. It is declared to throw TimeNotAvailableException.
     */
    public final void startSessionAction(String url) throws CustomException.TimeNotAvailableException {
        SessionAction.Builder remAction = new SessionAction.Builder();
        this.sessionActionBuilder = remAction;
        remAction.addExtraAction(new Pair<>("actionName", "ActionType"), new Pair<>("apiRoute", url), new Pair<>("apiProvider", "eui"))
                .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
    }
}
