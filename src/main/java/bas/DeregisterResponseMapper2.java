/*
 * Maps a deregister response string to a newly constructed BasDeregisterResponse. The string's
 * content is not read, so every input yields the same kind of fresh object.
 */
package bas;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class DeregisterResponseMapper2 implements Function<String, BasDeregisterResponse> {

  public final BasClient session;

  public DeregisterResponseMapper2(BasClient session) {
    this.session = session;
  }

  @Override
  public final BasDeregisterResponse apply(String responseContent) {
    BasDeregisterResponse response = new BasDeregisterResponse();
    new ArrayList<>(session.pendingActions);
    return response;
  }
}
