/*
 * Holds three untyped values and gives them a different meaning for each of three callback
 * interfaces, so only the method that matches how the instance was built may be called. As a
 * schedule-prepare callback, it removes a schedule's key from two automation maps on a nonzero
 * code and then forwards the code. As a JUnit interceptor call, it delegates to a reflective call
 * along with its context objects. As an RxJava source, it builds a request with headers and a
 * token for a JSON payload and emits it.
 */
package app.callbacks;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.urbanairship.automation.AutomationDriver;
import com.urbanairship.automation.InAppAutomation;
import com.urbanairship.automation.Schedule;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.jupiter.engine.execution.InvocationInterceptorChain;

public final class CapturedCallbacks implements ObservableOnSubscribe, AutomationDriver.PrepareScheduleCallback,
        InvocationInterceptorChain.InterceptorCall {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in the order first, third, second, so the second parameter ends up in
     * third. a(int) therefore expects automation, schedule and callback in this order, and b
     * expects call, invocation context and extension context.
     */
    public CapturedCallbacks(Object first, Object third, Object second) {
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Builds the instance that subscribe reads: the payload goes in first, the context in second
     * and the token in third.
     */
    public CapturedCallbacks(Context context, String remJSONString, String accessToken) {
        this.first = remJSONString;
        this.second = context;
        this.third = accessToken;
    }

    @Override
    public final void a(int code) {
        InAppAutomation automation = (InAppAutomation) first;
        Schedule schedule = (Schedule) third;
        AutomationDriver.PrepareScheduleCallback callback = (AutomationDriver.PrepareScheduleCallback) second;
        // Any nonzero code drops the entry keyed by schedule.a from both s and t. Code 0 leaves
        // them as they are, and the callback is given the code in either case.
        if (code != 0) {
            automation.s.remove(schedule.a);
            automation.t.remove(schedule.a);
        }
        callback.a(code);
    }

    @Override
    public final Object b(InvocationInterceptor interceptor, InvocationInterceptor.Invocation invocation) {
        ExecutableInvoker.ReflectiveInterceptorCall call = (ExecutableInvoker.ReflectiveInterceptorCall) first;
        return call.a(interceptor, invocation, (ReflectiveInvocationContext) third, (ExtensionContext) second);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws ASDKException {
        String remJSONString = (String) first;
        Context context = (Context) second;
        String accessToken = (String) third;
        // Both checks throw out of subscribe instead of calling emitter.onError, so nothing is
        // emitted. An empty string counts as missing, but accessToken is not checked and may go
        // into the map as null.
        if (remJSONString == null || remJSONString.isEmpty()) {
            ExceptionHandler.initialize();
            throw ExceptionHandler.createException(ExceptionCode.MISSING_INPUT, "remJSONString is null");
        }
        if (context == null) {
            ExceptionHandler.initialize();
            throw ExceptionHandler.createException(ExceptionCode.MISSING_INPUT, "context is null");
        }
        // Headers start with the JSON content type and then gain language, device id and
        // authorization. The token is built over this map before x-authorization is added, so
        // buildToken sees the map without that header.
        HashMap headers = MapUtils.hashMapOf("content-type", "application/json; charset=utf-8");
        headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headers.put("x-device-id", "dXJuOmdzbWE6aW1laTo2MTUwMDEyODRmMDJkOWJh");
        headers.put("authorization", accessToken);
        String popToken;
        try {
            popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).buildToken(remJSONString, headers);
        } catch (Exception e) {
            // A token failure is logged and reported through onError. The method then returns
            // before onNext or onComplete.
            AsdkLog.e(e);
            emitter.onError(e);
            return;
        }
        headers.put("x-authorization", popToken);
        // On success exactly one GeneralRequest is emitted, followed by completion. It carries the
        // API_REM_PAYLOAD endpoint for the current environment, the headers and the payload.
        emitter.onNext(new GeneralRequest(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance()
                .getEnvironment(), "API_REM_PAYLOAD"), headers, remJSONString));
        emitter.onComplete();
    }
}
