package bas;

import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Sends the biometric creation or change email for an AuthCodeResponse and
 * maps the result back to that response.
 */
public final class BioTemplateEmailMapper implements Function<AuthCodeResponse, ObservableSource<AuthCodeResponse>> {

    public final BasClient session;
    public final boolean isBioChange;
    public final String email;
    public final UserInfo userInfo;

    /**
     * isBioChange picks the change template; false sends the creation template.
     */
    public BioTemplateEmailMapper(BasClient session, boolean isBioChange, String email, UserInfo userInfo) {
        this.session = session;
        this.isBioChange = isBioChange;
        this.email = email;
        this.userInfo = userInfo;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(AuthCodeResponse dependencies) throws Exception {
        // The auth code response must carry an auth code, because its uuid is passed to the email
        // agent.
        Observable email = EmailAgentImpl.getInstance().sendEmail(
            this.isBioChange ? TemplateId.getBioTemplateChange() : TemplateId.getBioTemplateCreation(),
                this.email,
                dependencies.getAuthCode().getUuid(),
                this.userInfo,
                this.session.context);

        // Email errors fall back to a value so the response is still emitted.
        return email.onErrorReturn(new ThrowableToFalse()).map(new EmailResponseMapper(dependencies));
    }
}
