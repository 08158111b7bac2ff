/*
 * Holds one dispatcher, listener, load event info and media load data so that a load event can be
 * delivered when this runnable runs. The type fixed at construction picks a static EventDispatcher
 * method: 0 calls e, 1 calls c, and any other value calls f. Each of these methods receives the
 * same four stored values.
 */
package app.callbacks;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaSourceEventRunnable implements Runnable {
  /**
   * Passed first to the chosen EventDispatcher method, together with the listener to notify.
   */
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final LoadEventInfo loadEventInfo;
  public final MediaLoadData mediaLoadData;
  /**
   * Fixed at construction; every value other than 0 and 1 behaves like 2.
   */
  public final int type;

  public MediaSourceEventRunnable(
      final MediaSourceEventListener.EventDispatcher dispatcher,
      final MediaSourceEventListener eventListener,
      final LoadEventInfo loadEventInfo,
      final MediaLoadData mediaLoadData,
      final int type
  ) {
    this.type = type;
    this.dispatcher =
        dispatcher;
    this.listener =
        eventListener;
    this.loadEventInfo =
        loadEventInfo;
    this.mediaLoadData =
        mediaLoadData;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        MediaSourceEventListener.EventDispatcher.e(dispatcher, listener,
            loadEventInfo,
            mediaLoadData);
        break;

      case 1:
        MediaSourceEventListener.EventDispatcher.c(dispatcher, listener, loadEventInfo, mediaLoadData);
        break;

      case 2:
      default:
        MediaSourceEventListener.EventDispatcher.f(dispatcher, listener,
                loadEventInfo,
                mediaLoadData);
        break;


    }
  }


}
