/*
 * Runs one of three lifecycle steps for a stream protocol. Kind 0 sends the current screen state,
 * kind 1 passes the protocol to g.a unless it is closed, and any other kind passes it to g.c and
 * clears its handler.
 */
package io.quarara;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class LifecycleRunnable implements Runnable
{
  public final StreamProtocol protocol;
  public final int kind;

  public LifecycleRunnable(StreamProtocol protocol, int type) {
    this.kind = type;
    this.protocol = protocol;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 0: {
        StreamProtocol cxn = this.protocol;
        cxn.send(new StreamScreenStateMessage(ActivityWatcher.currentActivity(), ActivityWatcher.currentActivity() != null));
        break;
      }
      case 1: {
        if (!this.protocol.closed) {
          ProcessLifecycleOwner.j.g.a(protocol);
        }
        break;
      }
      default: {
        final StreamProtocol conn = this.protocol;
        ProcessLifecycleOwner.j.g.c(conn);
        conn.handler = null;
        break;
      }
    }
  }
}
