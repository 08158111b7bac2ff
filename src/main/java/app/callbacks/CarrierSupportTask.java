/*
 * Runs as an SDK task that reports whether the carrier check passes. Success carries Boolean.TRUE,
 * and failure is returned as an exception result rather than thrown. The map, prior result and
 * continuation arguments are never read, so the result is produced synchronously.
 */
package app.callbacks;

import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.Task;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public final class CarrierSupportTask extends Task {
    public final CarrierPrivilegeChecker checker;

    public CarrierSupportTask(CarrierPrivilegeChecker checker) {
        super(null, null);
        this.checker = checker;
    }

    @Override
    public final Object runTask(HashMap hashMap, Result result, Continuation continuation) {
        Result exceptionError;
        try {
            if (checker.matchesAllowedCarrier()) {
                exceptionError = new Result.Success(Boolean.TRUE);
            } else {
                // A carrier that does not match becomes an ASDKException built from
                // UNSUPPORTED_CARRIER's code and description. An ASDKException thrown by the
                // checker itself is wrapped the same way, so callers see one error shape.
                ExceptionCode exceptionCode = ExceptionCode.UNSUPPORTED_CARRIER;
                exceptionError = new Result.ExceptionError(new ASDKException(exceptionCode.getErrorCode(), exceptionCode.getErrorDescription()));
            }
        } catch (ASDKException e) {
            exceptionError = new Result.ExceptionError(e);
        }
        return exceptionError;
    }
}
