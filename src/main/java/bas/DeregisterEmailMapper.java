/*
 * For each deregister response, sends an email using the template, address, uuid and user held by
 * the owning DeregisterEmailTransformer. The email result is then mapped through a
 * DeregisterResponseMapper built from the original response.
 */
package bas;

import com.valsaro.bassdk.email.EmailAgent;
import com.valsaro.bassdk.email.EmailAgentImpl;
import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;

public final class DeregisterEmailMapper implements Function<BasDeregisterResponse, ObservableSource<BasDeregisterResponse>> {

  public final DeregisterEmailTransformer transformer;

  public DeregisterEmailMapper(DeregisterEmailTransformer transformer) {
    this.transformer = transformer;
  }

  @Override
  public final ObservableSource<BasDeregisterResponse> apply(BasDeregisterResponse response) {
     EmailAgent agent = EmailAgentImpl.getInstance();
     DeregisterEmailTransformer transformer = this.transformer;
     Observable emailObservable = agent.sendEmail(transformer.templateId, transformer.email, transformer.uuid, transformer.userInfo, transformer.session.context);
     // Email errors become false through ThrowableToFalse, so a failed email does not end the
     // deregistration stream with an error.
     ObservableOnErrorReturn errorHandled = new ObservableOnErrorReturn<>(emailObservable, new ThrowableToFalse());
     return new ObservableMap<>(errorHandled, new DeregisterResponseMapper(response));
  }

}
