/*
 * Bundles unrelated tasks into one Runnable so each can be posted to a handler or executor; kind
 * picks the branch and fixes how target and obj are cast. The tasks include laser overlay updates,
 * storing codec config, forwarding codec errors, a blocking JSON request and its callback, surface
 * snapshots, script injection and session callbacks. Case 3 feeds case 4: the request runs
 * wherever it is posted, and its result is posted as kind 4 to the request's handler.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.webkit.WebView;

import app.callbacks.QuararaRunnable;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

import org.json.JSONObject;

// Runs one of several small tasks, chosen by kind, on the given target and argument.
public final class MultiTaskRunnable implements Runnable {
  public final Object obj;
  public final Object target;
  public final int kind;

  public MultiTaskRunnable(int type, Object target, Object obj) {
    this.kind = type;
    this.target = target;
    this.obj = obj;
  }

  @Override
  public void run() {
    switch(this.kind) {
      case 0: {
        FullDeviceOverlayAccessibility accessibility = (FullDeviceOverlayAccessibility)this.target;
        Laser laser = (Laser)this.obj;
        BaseAnnotationOverlay overlay = accessibility.annotationOverlay;
        if (overlay != null) {
          overlay.drawLaser(laser);
          // An image counts only as a BitmapDrawable, so a drawable of another type does not keep
          // the overlay.
          BaseAnnotationOverlay current = accessibility.annotationOverlay;
          // Nothing is left to show once there is no laser, image or drawing
          if (current.laserLayer.laser == null
              && !(current.imageView.getDrawable() instanceof BitmapDrawable)
              && current.drawingLayer.drawings.isEmpty()) {
            accessibility.removeOverlay();
          }
        }
        break;
      }
      case 1: {
        H264Encoder$2 pc = (H264Encoder$2)this.target;
        MediaFormat format = (MediaFormat)this.obj;

        synchronized (pc.a.lock) {
          if (pc.a.isRunning()) {
            // Keep the codec config (SPS and PPS) so key frames can be prefixed with it.
            ByteBuffer spsBuf = format.getByteBuffer("csd-0");
            ByteBuffer ppsBuf = format.getByteBuffer("csd-1");
            // If either csd buffer is missing, any earlier codecConfig stays as it was; otherwise
            // SPS comes first, then PPS, so 20 and 8 bytes give a 28-byte array.
            if (spsBuf != null && ppsBuf != null) {
              byte[] spsBytes = spsBuf.array();
              byte[] ppsBytes = ppsBuf.array();

              pc.a.codecConfig = new byte[spsBytes.length + ppsBytes.length];
              System.arraycopy(spsBytes, 0, pc.a.codecConfig, 0, spsBytes.length);
              System.arraycopy(ppsBytes, 0, pc.a.codecConfig, spsBytes.length, ppsBytes.length);
            }
          }
        }
        break;
      }
      case 2: {
        H264Encoder$2 pc = (H264Encoder$2)this.target;
        MediaCodec.CodecException e = (MediaCodec.CodecException)this.obj;

        Error err = new Error(e);
        pc.a.onError(err);
        break;
      }
      case 3: {
        final JSONRequest jr = (JSONRequest)this.target;
        final JSONRequest.Params params = (JSONRequest.Params)this.obj;

        Pair<Error, JSONObject> rtn;
        try {
          Request.Builder builder = new Request.Builder().url(params.url);
          for (Map.Entry<String, String> entry : ((Map<String, String>)params.headers).entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
          }

          if (params.body != null) {
            // We have a JSON payload that we send as the request body.
            RequestBody body = HttpMethod.permitsRequestBody(params.method) ?
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.body.toString()) :
                null;
            builder.method(params.method, body);
          } else if (HttpMethod.permitsRequestBody(params.method)) {
            // We must still set a request body for POST and PUT and the like
            RequestBody body = RequestBody.create(null, new byte[0]);
            builder.method(params.method, body);
          } else {
            // No request body
            builder.method(params.method, null);
          }
          Request request = builder.build();

          // execute blocks this thread until the response arrives, so this case must not run on
          // the main thread; try-with-resources closes the response.
          try (Response response = Tls12OkHttpClient.ReusableClientSingleton.client.newCall(request).execute()) {
            int statusCode = response.code();

            JSONObject json = null;

            // A 204 or a missing body yields a pair of two nulls, with no error.
            if (statusCode == 204 || response.body() == null) {
              rtn = new Pair<>(null, null);
            } else {
              json = new JSONObject(response.body().string());

              // For a 404 with body {"message":"Not found"}, the pair holds CodedError(404, "Not
              // found") and the JSON. An error body without a message key throws here and ends in
              // the catch below.
              if (statusCode >= 400) {
                // It's an error status, so extract the message
                Error err = new CodedError(statusCode, json.getString("message"));
                rtn = new Pair<>(err, json);
              } else {
                rtn = new Pair<>(null, json);
              }
            }
          }
        } catch (Exception e) {
          // Any failure, including a network error or a body that is not a JSON object, becomes an
          // Error with the exception message and a null result.
          rtn = new Pair<>(new Error(e.getMessage()), null);
        }

        // The result is posted as kind 4 to the request's handler, so the callback runs on that
        // handler's thread; with no callback, nothing is posted.
        if (jr.callback != null) {
          jr.handler.post(new MultiTaskRunnable(4, jr, rtn));
        }
        break;
      }
      case 4: {
        JSONRequest jr = (JSONRequest)this.target;
        Pair<Error, JSONObject> rtn = (Pair<Error, JSONObject>)this.obj;
        jr.callback.call(rtn.first, rtn.second);

        // Kill reference so we aren't holding on to stuff we no longer need
        jr.callback = null;
        break;
      }
      case 5: {
        Session sess = (Session)this.target;
        Map data = (Map)this.obj;
        sess.update(data);
        break;
      }
      case 6: {
        SurfaceCapture capture = (SurfaceCapture)this.target;
        TextureView sv = (TextureView)this.obj;

        Bitmap bmp = sv.getBitmap();

        if (bmp != null) {
          // Bitmaps are keyed by the view's hashCode, so a newer capture of the same view replaces
          // the older one.
          capture.bitmaps.put(sv.hashCode(), bmp);
        }
        break;
      }
      case 7: {
        SurfaceCapture capture = (SurfaceCapture)this.target;
        SurfaceView sv = (SurfaceView)this.obj;

        Bitmap bmp = null;
        try {
          // createBitmap throws IllegalArgumentException for a zero width or height, as for a view
          // not yet laid out; PixelCopy.request also throws it for a surface it cannot copy.
          bmp = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
          PixelCopy.request(sv, bmp, new SurfaceCapture$1(), capture.handler);
        } catch (IllegalArgumentException e) {
          // Nothing can be captured from this surface
          bmp = null;
        }

        // PixelCopy fills the bitmap asynchronously and reports to SurfaceCapture$1 on
        // capture.handler, so the stored bitmap may not hold pixels yet.
        if (bmp != null) {
          capture.bitmaps.put(sv.hashCode(), bmp);
        }
        break;
      }
      case 8: {
        WebViewCustomClient client = (WebViewCustomClient)this.target;
        WebView view = (WebView)this.obj;

        client.injectRedactionScript(view.getContext(), view);
        break;
      }
      case 9: {
        Callback cb = (Callback)this.target;
        Error err = (Error)this.obj;
        // A null callback makes this a no-op; case 9 passes an error as the first callback
        // argument and case 10 passes a session as the second.
        if (cb != null) {
          cb.call(err, null);
        }
        break;
      }
      case 10: {
        Callback cb = (Callback)this.target;
        Session s = (Session)this.obj;
        if (cb != null) {
          cb.call(null, s);
        }
        break;
      }
      default: {
        Callback cb = (Callback)this.target;
        ScheduledExecutorService executor = (ScheduledExecutorService)this.obj;
        // Shutdown happens only when the pending queue is empty; otherwise this run does nothing
        // and the executor keeps running.
        if (QuararaService.pending.peek() == null) {
          // We've finished doing whatever we need to do
          new Handler(Looper.getMainLooper()).post(new QuararaRunnable(cb, 1));
          executor.shutdown();
        }
        break;
      }
    }
  }
}
