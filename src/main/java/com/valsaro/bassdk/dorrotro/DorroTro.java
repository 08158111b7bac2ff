package com.valsaro.bassdk.dorrotro;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKFactory;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.Logger;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.utils.RasPrefs;

import app.callbacks.LogFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the DorroTro UAF client. initSdk must succeed before sendToClient or initOperation, because
 * both dereference appSdk.
 */
public class DorroTro {

    /**
     * POLICY_CHECK sets checkPolicy. WITH_RESPONSE additionally requires a non-null response
     * message.
     */
    public enum CommandMode {
        WITH_RESPONSE,
        WITHOUT_RESPONSE,
        POLICY_CHECK
    }
    public final Context context;
    public Activity callerActivity = null;
    public IAppSDK sdkClient;
    public AppSDK2 appSdk;

    /**
     * Keeps the activity for RPData.callerActivity and the application context for client init.
     */
    public DorroTro(Activity activity) {
        Logger.setLogEnabled(true);
        this.callerActivity = activity;
        context = activity.getApplicationContext();
        sdkClient = AppSDKFactory.createInstance(ProtocolType.UAF);
        // A missing client is only logged here. initSdk throws for it later.
        if (sdkClient == null) {
            AsdkLog.e("Client not available");
        }
    }

    /**
     * Passes a payload to the client and returns its message. A non-success status becomes a
     * NOK_NOK_SERVER_DOWN exception.
     */
    public final String sendToClient(CommandMode commandMode, String payload) throws ASDKException {
        try {
            AppSDK2.RPData rpData = new AppSDK2.RPData();
            rpData.callerActivity = callerActivity;

            // Only POLICY_CHECK asks the SDK for a policy check instead of a full operation.
            rpData.checkPolicy = commandMode == CommandMode.POLICY_CHECK;

            // All four channel binding keys are present but carry null values.
            Map<String, String> channelBindings = new HashMap<>();
            channelBindings.put("serverEndPoint", null);
            channelBindings.put("tlsServerCertificate", null);
            channelBindings.put("cid_pubkey", null);
            channelBindings.put("tlsUnique", null);
            rpData.channelBindings = channelBindings;

            AppSDK2.ResponseData responseData = appSdk.process(rpData, payload);
            // A null status or message still yields a readable error text rather than "null".
            if (responseData != null && responseData.status != ResultType.SUCCESS) {
                String statusName = responseData.status != null ? responseData.status.name() : "responseData.status was null.  Report to nok nok!";
                String messageText = responseData.message != null ? responseData.message : "responseData.message was null.  Report to nok nok!";
                String errMsg = String.format("Process failed with status: %s, %s", statusName, messageText);
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN, errMsg);
            }
            if (responseData == null || (commandMode == CommandMode.WITH_RESPONSE && responseData.message == null)) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN, "No response message from client");
            }
            AsdkLog.d("DORROTRO sendToClientV2Api::" + responseData.message);
            return responseData.message;
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, including the custom exceptions thrown
            // above.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Does nothing once appSdk exists, so repeated calls are cheap.
     */
    public final void initSdk() {
        ProtocolType protocol = ProtocolType.UAF;
        if (appSdk == null) {
            if (sdkClient != null) {
                ResultType result = sdkClient.init(context);
                // ALREADY_INITIALIZED does not throw; appSdk is still created for the client.
                if (result == ResultType.ALREADY_INITIALIZED
                        //Ignore this one and continue
                ) {
                    appSdk = new AppSDK2(context).addAppSDK(sdkClient);
                } else if (result != ResultType.SUCCESS) {
                    // Dropping the client makes every later initSdk call throw "Client not
                    // available".
                    sdkClient = null;

                    AsdkLog.i("Init result: %s", result.toString());
                    //Throw a RunTimeException
                    throw new IllegalStateException("Could not initialize client");
                } else {
                    // Create a new AppSDK2 instance, and add the SDK client to it. This combination automatically uses v2 APIs
                    appSdk = new AppSDK2(context).addAppSDK(sdkClient);
                    AsdkLog.i("V2 REST APIs will be used");
                }
            } else {
                throw new IllegalStateException("Client not available");
            }
        }
    }

    /**
     * Starts the given operation with the DorroTro App SDK and stores the device id.
     *
     * @param operation the operation to start
     * @return The response message of the App SDK.
     * @exception ASDKException if the operation fails or the App SDK throws
     */
    @Keep
    public String initOperation(AppSDK2.Operation operation) throws ASDKException {
        try {
            // Create an RpData instance for passing necessary data into the App SDK to some of its methods
            AppSDK2.RPData rpData = new AppSDK2.RPData();
            rpData.callerActivity = callerActivity;

            // The device id is stored before the operation runs, so it persists even when the
            // operation fails.
            String deviceId = appSdk.getDeviceId();
            RasPrefs.getInstance().writeString("com.valsaro.rassdk.noknokdeviceid", deviceId);
            RunTimeVariables.getInstance().setDorroTroDeviceId(deviceId);

            // Call initOperation() with the operation type and rpData instance
            AppSDK2.ResponseData responseData = appSdk.initOperation(operation, rpData);
            // The catch below rewraps this failure too, so callers see NOK_NOK_LIBRARY_EXCEPTION,
            // not NOK_NOK_SERVER_DOWN.
            if (responseData.status != ResultType.SUCCESS) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN, "initOperation failed with result status " + responseData.status);
            }
            AsdkLog.d("DORROTRO initOperation::" + responseData.message);
            return responseData.message;
        } catch (Exception exception) {
            ExceptionCode errorCode = ExceptionCode.NOK_NOK_LIBRARY_EXCEPTION;
            String errorDescription = errorCode.getErrorDescription();
            // Uses only the code's description when the exception has no message.
            String errMsg = exception.getMessage() != null ? LogFormatter.concatTwo(errorDescription, exception.getMessage()) : errorDescription;
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(errorCode, errMsg);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
