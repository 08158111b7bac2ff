package action;

import com.valsaro.actions.domain.model.SecurityQuestionRequest;
import com.valsaro.actions.domain.model.VerificationCodeRequest;

import kotlinx.coroutines.flow.Flow;

/**
 * Each request returns a raw coroutine Flow with no declared element type.
 */
public interface AuthActionService {

    Flow requestAuth(ConfirmationCodeRequest request);

    Flow requestVerificationCode(VerificationCodeRequest request);

    Flow requestSecurityQuestion(SecurityQuestionRequest request);
}
