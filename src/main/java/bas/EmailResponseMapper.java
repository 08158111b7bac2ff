package bas;

import com.valsaro.commonssdk.models.AuthCodeResponse;

import io.reactivex.functions.Function;

/**
 * Passes the auth code response on once the email step has answered, whether or not the email
 * was sent.
 */
public final class EmailResponseMapper implements Function<Boolean, AuthCodeResponse> {
  public final AuthCodeResponse response;

  public EmailResponseMapper(AuthCodeResponse response) {
    this.response = response;
  }

  @Override
  public AuthCodeResponse apply(Boolean emailSent) {
    return response;
  }
}
