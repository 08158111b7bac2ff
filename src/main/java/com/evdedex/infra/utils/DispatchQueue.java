package com.evdedex.infra.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.evdedex.infra.IDisposable;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.IdleQueueHandler;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * A HandlerThread that starts itself when constructed. Every public operation first waits on
 * readyLatch until onLooperPrepared has created the handler, so calls made right after
 * construction block instead of seeing a null handler. Failures, including interruption while
 * waiting, are logged, not thrown.
 */
public class DispatchQueue extends HandlerThread implements MessageQueue.IdleHandler, IDisposable {

    public static class DispatchQueueHandler extends Handler {
        /**
         * Weak, so the queue can be collected; messages arriving after that are dropped.
         */
        public final WeakReference<DispatchQueue> queueRef;

        public DispatchQueueHandler(Looper looper, DispatchQueue dispatchQueue) {
            super(looper);

            // The DispatchQueue class should have the same lifecycle as the calling class.
            // The caller is responsible for calling dispose() at an appropriate time.
            // This way we prevent memory leaks.
            queueRef = new WeakReference<DispatchQueue>(dispatchQueue);
        }

        @Override
        public final void handleMessage(Message message) {
            DispatchQueue queue = queueRef.get();
            if (queue != null) {
                // Runs on this queue's own thread.
                queue.messageCallback.a(message);
            }
        }
    }

    // Queue message handler
    public volatile Handler handler = null;

    public MessageQueue messageQueue;

    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public HandleMessageCallback messageCallback = new HandleMessageCallback.NullHandleMessageCallback();
    public final IdleQueueHandler idleQueueHandler = null;

    public DispatchQueue(String threadName, int priority) {
        super(threadName, priority);
        // onLooperPrepared runs on the new thread once its Looper exists.
        start();
    }

    /**
     * Removes specific message type from the queue
     *
     * @param messageType message type
     */
    public final void removeMessages(final int messageType) {
        try {
            readyLatch.await();
            if (handler.hasMessages(messageType)) {
                handler.removeMessages(messageType);
            }
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000005, "Handler is not ready", err);
        }
    }

    /**
     * Removes specific message callback type from the queue
     */
    public final void removeCallbacks(final Runnable runnable) {
        try {
            readyLatch.await();
            handler.removeCallbacks(runnable);
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000004, "Handler is not ready", err);
        }
    }

    /**
     * Dispose method
     */
    public final void dispose() {
        try {
            readyLatch.await();
            // messageQueue is set only when an idle handler was registered.
            if (messageQueue != null) {
                messageQueue.removeIdleHandler(DispatchQueue.this);
            }
            // Quitting discards pending messages and runnables; posts made afterwards are not run.
            handler.getLooper().quit();
            quit();
            LPLog.b(DispatchQueue.class.getSimpleName(), "dispose " + Thread.currentThread().getName());
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000007, "Handler is not ready", err);
        }
    }


    /**
     * Removes all messages from the queue
     */
    public final void removeAllMessages() {

        try {
            readyLatch.await();
            handler.removeCallbacksAndMessages(null);
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000006, "Handler is not ready", err);
        }
    }

    /**
     * Sends message. Message will be delivered after the given delay.
     *
     * @param message The message we want to handle.
     * @param delay   The time, in milliseconds, the message should be delayed
     */
    public final void sendMessageDelayed(Message message, int delay) {
        try {
            readyLatch.await();
            handler.sendMessageDelayed(message, delay);
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000002, "Handler is not ready", err);
        }
    }

    /**
     * Attach a Runnable to message queue
     * The runnable will be run on the thread to which this handler is attached.
     *
     * @param runnable The Runnable to add to the message queue
     */
    public final void post(Runnable runnable) {
        // Same as postDelayed with zero delay.
        postDelayed(runnable, 0);
    }

    /**
     * Attach a Runnable to message with delay.
     * The runnable will be run on the thread to which this handler is attached.
     *
     * @param runnable The Runnable to add to the message queue
     * @param delay    The time, in milliseconds, the runnable should be delayed
     */
    public final void postDelayed(Runnable runnable, long delay) {
        try {
            readyLatch.await();
            handler.postDelayed(runnable, delay);
        } catch (Exception err) {
            LPLog.f(DispatchQueue.class.getSimpleName() + getName(), ErrorCode.ERR_00000003, "Handler is not ready", err);
        }
    }

    // Message loop has been prepared.
    @Override
    public final void onLooperPrepared() {
        if (idleQueueHandler != null) {
            messageQueue = Looper.myQueue();
            messageQueue.addIdleHandler(DispatchQueue.this);
        }
        // initialize and start
        handler = new DispatchQueueHandler(getLooper(), DispatchQueue.this);
        // Released only after handler is assigned; handler is volatile, so released waiters see
        // the new value.
        readyLatch.countDown();
    }

    @Override
    public final boolean queueIdle() {
        if (idleQueueHandler != null) {
            idleQueueHandler.queueIdle();
            // Returning true keeps this idle handler registered; false removes it from the queue.
            return true;
        }
        return false;
    }
}
