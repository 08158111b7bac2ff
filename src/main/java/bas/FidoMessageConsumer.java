/*
 * Rx consumer that forwards each UAF reply string to the client's updateFidoMessage; parse
 * failures raised there propagate out of accept.
 */
package bas;

import io.reactivex.functions.Consumer;

public final class FidoMessageConsumer implements Consumer<String> {
  public final BasClient basManager;

  public FidoMessageConsumer(BasClient basManager) {
    this.basManager = basManager;
  }

  @Override
  public void accept(String fidoMessage) {
    basManager.updateFidoMessage(fidoMessage);
  }
}
