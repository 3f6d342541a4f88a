package com.zenvinia.mytaxi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * Tariff pins and car pictures: downloaded once into a memory cache so the map can draw them
 * without waiting, and scaled to the map's zoom.
 */
public class ImageUtils {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);
    // Picasso holds targets weakly; these stay referenced until their download ends.
    private static final Set<Target> PENDING = new HashSet<>();

    private final Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    /**
     * Scales a pin to the zoom: 16.25 keeps its size, and the factor stays within 0.01 to 1.75.
     */
    public static Bitmap scale(Bitmap bitmap, float zoom) {
        float factor = Math.max(0.01f, Math.min(zoom / 16.25f, 1.75f));
        int width = Math.max(1, (int) (bitmap.getWidth() * factor));
        int height = Math.max(1, (int) (bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The downloaded image of this address, or null while it is not in the cache. */
    public Bitmap getImageFromCache(String url) {
        return url == null ? null : CACHE.get(url);
    }

    /** Starts downloading every address given that is not cached yet; null ones are skipped. */
    public void cacheImage(String... urls) {
        for (final String url : urls) {
            if (url == null || url.isEmpty() || CACHE.get(url) != null) {
                continue;
            }
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    CACHE.put(url, bitmap);
                    PENDING.remove(this);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    PENDING.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            PENDING.add(target);
            Picasso.get().load(url).into(target);
        }
    }
}
