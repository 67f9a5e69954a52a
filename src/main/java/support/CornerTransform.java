/*
 * A Glide bitmap transformation that rounds an image's corners with a fixed radius in pixels.
 * Equality, the hash and the disk cache key all depend only on the radius, so instances with the
 * same radius share cached results and different radii never do.
 */
package support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the image's corners by the given radius in pixels.
 */
public class CornerTransform extends BitmapTransformation {
    private static final byte[] ID = "support.CornerTransform".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    // Glide's caches tell transformations apart by these three.
    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Matches equals: only the radius varies between instances.
        return 31 * CornerTransform.class.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The key is the class id bytes followed by the radius as four big-endian bytes, so radius
        // 16 adds 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
