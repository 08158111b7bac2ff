/*
 * A Task that answers at once, without suspending. It returns Result.Success(TRUE) when
 * CarrierPrivilegeChecker.hasAnyCarrierPrivileges() holds; otherwise it returns an ExceptionError
 * wrapping a NoCarrierPrivilegesException built from the NO_CARRIER_PRIVILEGES code and
 * description.
 */
package app.callbacks;

import com.valsaro.commonssdk.Result;
import com.valsaro.commonssdk.Task;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public final class NoCarrierPrivilegeTask extends Task {
    public final CarrierPrivilegeChecker privilegeChecker;

    public NoCarrierPrivilegeTask(CarrierPrivilegeChecker carrierFilter) {
        super(null, null);
        this.privilegeChecker = carrierFilter;
    }

    @Override // com.valsaro.commonssdk.Task
    public final Object runTask(HashMap hashMap, Result result, Continuation continuation) {
        // The check itself is static, so getClass only forces a NullPointerException when no
        // checker was supplied. The map, prior result and continuation are all ignored.
        this.privilegeChecker.getClass();
        return CarrierPrivilegeChecker.hasAnyCarrierPrivileges() ? new Result.Success(Boolean.TRUE) : new Result.ExceptionError(new CustomException.NoCarrierPrivilegesException(ExceptionCode.NO_CARRIER_PRIVILEGES.getErrorCode(), ExceptionCode.NO_CARRIER_PRIVILEGES.getErrorDescription()));
    }
}
