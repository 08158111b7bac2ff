/*
 * Answers stream control messages according to kind. Kind 0 asks every encoder for a key frame and
 * resends the screen state. Kind 1 echoes the map back as a StreamAliveMessage. Other kinds send
 * the map as an "alive" message on a Device's socket.
 */
package io.quarara;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

public final class StreamMessageListener implements CBORSocket.MessageListener {
  public final int kind;
  public final Object target;

  public StreamMessageListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onMessage(Map map) {
    switch(this.kind) {
      case 0: {
        StreamProtocol protocol = (StreamProtocol)this.target;
        for (int i = 0; i < protocol.encoders.size(); i++) {
          ((Encoder)protocol.encoders.valueAt(i)).requestKeyFrame();
        }

        protocol.send(new StreamScreenStateMessage(
            ActivityWatcher.currentActivity(),
            ActivityWatcher.currentActivity() != null
        ));
        break;
      }
      case 1: {
        StreamProtocol protocol = (StreamProtocol)this.target;
        protocol.send(new StreamAliveMessage(map));
        break;
      }
      default: {
        Device conn = (Device)this.target;
        // A failed send is only logged, so the failure is not passed to the caller.
        try {
          conn.socket.send("alive", map);
        } catch (IOException ex) {
          Log.w("QuararaIO", "Failed to send alive message");
        }
        break;
      }
    }
  }
}
