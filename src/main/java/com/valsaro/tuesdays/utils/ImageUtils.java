package com.valsaro.tuesdays.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.valsaro.tuesdays.activities.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /**
     * Downloads the image at a URL off the main thread and hands it to the consumer on the main
     * thread; an image that can't be read gives null.
     */
    public static class AsyncImageLoader extends AsyncTask<String, Void, Bitmap> {

        private final Consumer<Bitmap> onLoaded;

        public AsyncImageLoader(Consumer<Bitmap> onLoaded) {
            this.onLoaded = onLoaded;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onLoaded.run(bitmap);
        }
    }
}
