/*
 * Declares three authentication calls: a confirmation-code request, a verification-code request
 * and a security-question request. Each takes a request model and returns a Kotlin coroutine Flow
 * of Result wrappers. Callers collect the Flow to receive the outcome asynchronously instead of
 * getting a value back directly.
 */
package action;

import com.valsaro.actions.domain.model.SecurityQuestionRequest;
import com.valsaro.actions.domain.model.SecurityQuestionResponse;
import com.valsaro.actions.domain.model.VerificationCodeRequest;
import com.valsaro.actions.domain.model.VerificationCodeResponse;
import com.valsaro.commonssdk.Result;

import kotlinx.coroutines.flow.Flow;

public interface AuthActionService {

    Flow<Result<ConfirmationCodeResponse>> requestAuth(ConfirmationCodeRequest request);

    Flow<Result<VerificationCodeResponse>> requestVerificationCode(VerificationCodeRequest request);

    Flow<Result<SecurityQuestionResponse>> requestSecurityQuestion(SecurityQuestionRequest request);
}
