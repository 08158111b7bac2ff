/*
 * Carries one deferred delivery, chosen by kind, so the work runs wherever the runnable is posted.
 * Kind 0 moves a touch marker. Kinds 1 and 2 send socket errors and messages to the listeners of
 * the socket owned by the target listener. Kinds 3 and 4 hand encoder output or errors to a
 * delegate, and other kinds pass an agent event to every stream listener.
 */
package io.quarara;

import android.graphics.PointF;

import com.upokecenter.cbor.CBORObject;

import java.util.HashSet;
import java.util.Map;

import okhttp3.Response;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int kind;

    public DispatchRunnable(Object t, int k, Object p, Object e) {
        kind = k;
        target = t;
        payload = p;
        extra = e;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Centre the touch marker on the given point.
                AgentTouchesView.AgentTouch touch = (AgentTouchesView.AgentTouch) payload;
                PointF point = (PointF) extra;
                // Subtracting half the size centres the marker: point (100, 200) with a 40 by 20
                // marker gives x 80, y 190; odd sizes round down because getWidth and getHeight
                // return ints.
                touch.setX(point.x - touch.getWidth() / 2);
                touch.setY(point.y - touch.getHeight() / 2);
                break;
            }

            case 1: {
                CBORSocket socket = ((CBORSocket.SocketListener) target).socket;
                Throwable error = (Throwable) payload;
                Response response = (Response) extra;
                // Iterate over a copy so listeners may unregister while being notified.
                for (CBORSocket.ErrorListener listener : new HashSet<>(socket.errorListeners)) {
                    listener.onSocketError(error, response);
                }
                break;
            }

            case 2: {
                CBORSocket socket = ((CBORSocket.SocketListener) target).socket;
                CBORObject type = (CBORObject) payload;
                Map map = (Map) extra;
                // Only listeners registered under the key derived from the message type are
                // called; a type with no entry finds null and the message is dropped.
                HashSet<CBORSocket.MessageListener> listeners =
                        (HashSet<CBORSocket.MessageListener>) socket.messageListeners.get(type.n());
                if (listeners != null) {
                    // Copied for the same reason as the error listeners above.
                    for (CBORSocket.MessageListener listener : new HashSet<>(listeners)) {
                        listener.onMessage(map);
                    }
                }
                break;
            }

            case 3: {
                Encoder encoder = (Encoder) target;
                ((Encoder.Delegate) payload).onEncodedData(encoder, (byte[]) extra);
                break;
            }

            case 4:
                ((Encoder.Delegate) payload).onEncoderError((Error) extra);
                break;

            default: {
                StreamProtocol protocol = (StreamProtocol) target;
                Session session = (Session) payload;
                AgentEvent event = (AgentEvent) extra;
                for (StreamProtocol.Listener listener : protocol.listeners) {
                    listener.onAgentEvent(session, event);
                }
                break;
            }
        }
    }
}
