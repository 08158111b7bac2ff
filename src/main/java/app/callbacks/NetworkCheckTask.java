/*
 * A Task whose run ignores its map, previous result and continuation, and reports only whether a
 * cellular network is available. It returns Success carrying TRUE when one is, and otherwise an
 * ExceptionError wrapping a NoLteNetworkException built from the NO_LTE_NETWORK code and
 * description.
 */
package app.callbacks;

import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.Task;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public final class NetworkCheckTask extends Task {
    public NetworkCheckTask() {
        super(null, null);
    }

    @Override
    public final Object runTask(HashMap hashMap, Result result, Continuation continuation) {
        if (NetworkUtils.isCellularNetworkAvailable()) {
            return new Result.Success<>(Boolean.TRUE);
        }
        ExceptionCode exceptionCode = ExceptionCode.NO_LTE_NETWORK;
        return new Result.ExceptionError(new CustomException.NoLteNetworkException(exceptionCode.getErrorCode(), exceptionCode.getErrorDescription()));
    }
}
