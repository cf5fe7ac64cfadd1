// Stand-in for Glide 4's RequestBuilder (an AAR, not served as a plain jar here): loads the image
// at a URL over HTTP on a background thread and decodes it, into an ImageView (on the main
// thread, showing the placeholder until then) or as a FutureTarget.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class RequestBuilder<TranscodeType> {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-load");
        thread.setDaemon(true);
        return thread;
    });

    private final Class<TranscodeType> transcodeClass;
    private String model;
    private boolean centerCrop;
    private Drawable placeholder;

    RequestBuilder(Class<TranscodeType> transcodeClass) {
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** Shows the placeholder, then the image once loaded; a failed load leaves the placeholder. */
    public void into(final ImageView view) {
        view.setImageDrawable(placeholder);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                main.post(() -> view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap)));
            } catch (IOException e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
        });
    }

    /**
     * The bitmap (after asBitmap) scaled down to cover width x height; get() throws an
     * ExecutionException when it can't be loaded.
     */
    public FutureTarget<TranscodeType> submit(final int width, final int height) {
        Submitted<TranscodeType> target = new Submitted<>(() -> {
            Bitmap bitmap = fetch();
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            return transcodeClass.cast(bitmap);
        });
        loader.execute(target);
        return target;
    }

    private Bitmap fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + model);
            }
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + model);
                }
                return bitmap;
            }
        } finally {
            connection.disconnect();
        }
    }

    private static class Submitted<R> extends FutureTask<R> implements FutureTarget<R> {
        Submitted(Callable<R> callable) {
            super(callable);
        }
    }
}
