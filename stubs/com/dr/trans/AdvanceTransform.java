// Stand-in for com.dr.trans' AdvanceTransform (a B4A wrapper library no registry serves), written from its callers.
package com.dr.trans;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Makes Picasso transformations. */
public class AdvanceTransform {
    /** Rounds the image's corners by radius pixels, drawn margin pixels inside its edges. */
    public Transformation Transform(final int margin, final int radius) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(out).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                        source.getHeight() - margin), radius, radius, paint);
                source.recycle();
                return out;
            }

            @Override
            public String key() { return "rounded(margin=" + margin + ", radius=" + radius + ")"; }
        };
    }
}
