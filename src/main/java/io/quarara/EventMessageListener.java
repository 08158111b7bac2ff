/*
 * Turns a raw CBOR message map into a session event, with the kind fixed at construction choosing
 * the event type. Kind 0 hands the whole map to Session.update on the protocol's handler. Kinds 1
 * to 3 and any other value parse a Drawing, Laser, Touch or KeyEvent and pass it to handleEvent.
 */
package io.quarara;

import android.os.Handler;
import android.util.Log;

import java.util.Map;

public final class EventMessageListener implements CBORSocket.MessageListener {

  public final int kind;
  public final StreamProtocol protocol;
  public final Session session;

  public EventMessageListener(StreamProtocol protocol, Session session, int kind) {
    this.kind = kind;
    this.protocol = protocol;
    this.session = session;
  }

  @Override
  public void onMessage(Map raw) {
    switch(this.kind) {
      case 0:
        final Handler h2 = this.protocol.handler;
        // With no handler, the session update is dropped silently.
        if (h2 != null) {
          h2.post(new MultiTaskRunnable(5, this.session, raw));
        }
        break;
      case 1:
        // A SerializationError is logged as a warning and the message is skipped, so one malformed
        // event does not reach the session.
        try {
          this.protocol.handleEvent(this.session, new Drawing(raw));
        } catch (SerializationError e) {
          Log.w("QuararaIO", "Error parsing drawing event: " + e.getMessage());
        }
        break;
      case 2:
        try {
          this.protocol.handleEvent(this.session, new Laser(raw));
        } catch (SerializationError e) {
          Log.w("QuararaIO", "Error parsing laser event: " + e.getMessage());
        }
        break;
      case 3:
        try {
          this.protocol.handleEvent(this.session, new Touch(raw));
        } catch (SerializationError e) {
          Log.w("QuararaIO", "Error parsing touch event: " + e.getMessage());
        }
        break;
      default:
        try {
          this.protocol.handleEvent(this.session, new KeyEvent(raw));
        } catch (SerializationError e) {
          Log.w("QuararaIO", "Error parsing keypress event: " + e.getMessage());
        }
        break;
    }
  }
}
