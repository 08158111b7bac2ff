/*
 * After a token response, fires a bio email in the background and passes the response on at once.
 * isChange picks the template, and the uuid comes from the response's access token.
 */
package bas;

import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;

public final class SendEmailAfterToken
    implements Function<AccessTokenResponse, ObservableSource<AccessTokenResponse>> {

  public final BasClient session;
  public final String email;
  public final boolean isChange;
  public final UserInfo userInfo;

  public SendEmailAfterToken(
      BasClient session, boolean isChange, String email, UserInfo userInfo) {
    this.session = session;
    this.isChange = isChange;
    this.email = email;
    this.userInfo = userInfo;
  }

  @Override
  public final ObservableSource<AccessTokenResponse> apply(AccessTokenResponse response) {
    // For example, isChange true selects getBioTemplateChange() and false selects
    // getBioTemplateCreation().
    Observable emailObservable = EmailAgentImpl.getInstance()
        .sendEmail(
            isChange ? TemplateId.getBioTemplateChange() : TemplateId.getBioTemplateCreation(),
            email,
            response.getAccessToken().getUuid(),
            userInfo,
            session.context);
    // ThrowableToFalse turns an email failure into a value, so the subscription below does not
    // receive the error.
    Observable errorHandled = new ObservableOnErrorReturn<>(emailObservable, new ThrowableToFalse());
    // The subscription is not kept and its values are ignored, so the returned stream does not
    // depend on the email's result.
    errorHandled.subscribe(
        new LambdaObserver<>(
            Functions.emptyConsumer(),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()));
    // Downstream receives the same response object whether or not the email succeeds.
    return Observable.just(response);
  }
}
