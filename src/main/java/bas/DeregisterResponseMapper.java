/*
 * Rx map step that ignores the incoming Boolean, whether true or false, and always returns the
 * response instance given at construction.
 */
package bas;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

public final class DeregisterResponseMapper implements Function<Boolean, BasDeregisterResponse> {
  public final BasDeregisterResponse response;

  public DeregisterResponseMapper(BasDeregisterResponse response) {
    this.response = response;
  }

  @Override
  public BasDeregisterResponse apply(Boolean aBoolean) throws Exception {
    return response;
  }
}
