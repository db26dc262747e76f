/*
 * Rounds a bitmap's corners for Glide. The constructor turns the dp radius into pixels once, and
 * transform hands that pixel radius to Glide's rounded-corners helper. equals, hashCode and
 * updateDiskCacheKey all key on the class id plus the same pixel radius, so Glide keeps cached
 * results of different radii apart and reuses results of equal ones.
 */
package com.drarelor.snf.ykao.wighet;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.drarelor.snf.ykao.wighet.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Rounded to whole pixels: 6 dp at density 2.75 is 16.5, stored as 17. Two instances whose
        // dp values round to the same pixel count are equal.
        this.radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The pixel radius goes in after the id as four big-endian bytes, so the disk key changes
        // whenever the radius does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
