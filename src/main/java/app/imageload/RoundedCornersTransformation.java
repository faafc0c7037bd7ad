/*
 * Crops a bitmap, centred, to the aspect ratio of the requested output size. It draws the crop
 * through a rounded-rectangle path with four separate corner radii into a pooled or new ARGB_8888
 * bitmap. The radii are given in output pixels and are scaled to crop pixels before drawing.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import s2.k_2;

import u2.v_2;

public final class RoundedCornersTransformation implements k_2 {
    /**
     * Obtained once in the constructor and used both to request the output bitmap and to wrap the
     * result.
     */
    public final v2.a_2 bitmapPool;
    public float topLeftRadius; // 左上半径
    public float bottomLeftRadius; //左下半径
    public float topRightRadius; //右上半径
    public float bottomRightRadius; //右下半径

    public RoundedCornersTransformation(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        bitmapPool = com.bumptech.glide.c_2.a(context).a;
        this.topLeftRadius = topLeftRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public v_2 a(com.bumptech.glide.f_2 context, v_2 resource, int outWidth, int outHeight) {
        // The crop size below keeps the output aspect ratio while fitting inside the source.
        Bitmap source = (Bitmap) resource.get();
        int sourceWidth;
        int sourceHeight;
        // For landscape output, with a 1000x800 source and 400x200 output, rate is 0.5, so the
        // crop is 1000x500. If that height exceeded the source height, the height would be clamped
        // and the width recomputed from the ratio.
        if (outWidth > outHeight) {
            sourceHeight = outHeight;
            float rate = (float) sourceHeight / outWidth;
            sourceWidth = source.getWidth();
            sourceHeight = (int) (source.getWidth() * rate);
            if (sourceHeight > source.getHeight()) {
                sourceHeight = source.getHeight();
                sourceWidth = (int) (source.getHeight() * ((float) outWidth / outHeight));
            }
        } else if (outWidth < outHeight) {
            float rate = (float) outWidth / outHeight;
            sourceHeight = source.getHeight();
            sourceWidth = (int) (source.getHeight() * rate);
            if (sourceWidth > source.getWidth()) {
                sourceWidth = source.getWidth();
                sourceHeight = (int) (source.getWidth() * ((float) outHeight / outWidth));
            }
        } else {
            // Square output takes the largest centred square, so a 1000x800 source gives 800x800.
            sourceHeight = sourceWidth = Math.min(source.getWidth(), source.getHeight());
        }
        // rate converts output pixels to crop pixels: a 500-pixel crop height over a 200-pixel
        // output gives 2.5, so a radius of 10 becomes 25. The fields are overwritten, so each call
        // scales already scaled values again.
        float rate = (float) sourceHeight / outHeight;
        topLeftRadius = rate * topLeftRadius;
        bottomLeftRadius = rate * bottomLeftRadius;
        topRightRadius = rate * topRightRadius;
        bottomRightRadius = rate * bottomRightRadius;

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Tries the pool first and creates a new bitmap only when the pool returns null.
        Bitmap bitmap = bitmapPool.h(sourceWidth, sourceHeight, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(sourceWidth, sourceHeight, config);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets are half the leftover size on each axis, and translating the shader by
        // their negatives centres the crop. A 1000x800 source with a 1000x500 crop gives dx 0 and
        // dy 150.
        int dx = (source.getWidth() - sourceWidth) / 2;
        int dy = (source.getHeight() - sourceHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rectangle spans the whole output bitmap, which has the crop size.
        RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawPath(getPath(rect), paint);
        source = bitmap;
        return B2.d_2.b(source, bitmapPool);
    }

    /**
     * No bytes are written to the digest, so the radii do not feed into it.
     */
    @Override
    public void b(MessageDigest digest) {

    }

    private Path getPath(RectF rect) {
        // Path.addRoundRect reads x and y radius pairs clockwise from top-left: top-left,
        // top-right, bottom-right, bottom-left, which gives circular corners.
        float[] radius = new float[]{
                topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        };
        Path path = new Path();
        path.addRoundRect(rect, radius, Path.Direction.CW);
        return path;
    }
}
