/*
 * A Guava Function that maps each input against a fixed Network through a static ImmutableNetwork
 * helper. It uses c when id is 0 and b for any other id. The input is passed through without a
 * cast.
 */
package app.callbacks;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

public final class NetworkFunction implements Function<Object, Object> {
  public final Network network;
  public final int id;

  public NetworkFunction(final Network network, final int id) {
    this.id = id;
    this.network = network;
  }

  @Override
  public final Object apply(final Object input) {
    final Network pwNetwork = this.network;

    switch (id) {
      case 0:
        return ImmutableNetwork.c(pwNetwork, input);

      case 1:
      default:
        return ImmutableNetwork.b(pwNetwork, input);


    }
  }
}
