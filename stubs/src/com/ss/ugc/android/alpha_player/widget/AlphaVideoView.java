// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): the view a gift video is
// shown in. The decoder draws the packed frame (alpha mask in the left half, colour in the right)
// into a nearly invisible TextureView; each new frame is combined into one ARGB bitmap and drawn
// fitted by the data source's scale type.
package com.ss.ugc.android.alpha_player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public class AlphaVideoView extends FrameLayout {

    /** Told when the decoder's surface is ready or gone. */
    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceDestroyed();
    }

    private final TextureView decoderTarget;
    private final FrameView frameView;
    private SurfaceListener surfaceListener;
    private Surface surface;
    private ScaleType scaleType = ScaleType.ScaleAspectFill;

    public AlphaVideoView(Context context) {
        super(context);
        decoderTarget = new TextureView(context);
        // Kept on screen (a fully transparent view gets no new frames) but practically invisible.
        decoderTarget.setAlpha(0.01f);
        frameView = new FrameView(context);
        addView(decoderTarget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decoderTarget.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceAvailable(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surfaceListener != null) {
                    surfaceListener.onSurfaceDestroyed();
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                frameView.compose(decoderTarget.getBitmap());
            }
        });
    }

    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
        if (listener != null && surface != null) {
            listener.onSurfaceAvailable(surface);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.ScaleAspectFill : scaleType;
        frameView.invalidate();
    }

    public void addParentView(ViewGroup parent) {
        if (getParent() == parent) {
            return;
        }
        removeParentView(null);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Leaves parent (or any parent when null). */
    public void removeParentView(ViewGroup parent) {
        if (getParent() instanceof ViewGroup && (parent == null || getParent() == parent)) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Clears the last frame, e.g. when a video ends. */
    public void clearFrame() {
        frameView.clear();
    }

    private final class FrameView extends View {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Matrix matrix = new Matrix();
        private Bitmap frame;
        private int[] packed;
        private int[] combined;

        FrameView(Context context) {
            super(context);
        }

        /**
         * Each frame is copied out of the TextureView and combined pixel by pixel on the thread
         * that delivers the texture update, where AlphaPlayer's own GL views merge the two halves
         * in a shader, so the cost here grows with the frame's size.
         */
        void compose(Bitmap source) {
            if (source == null || source.getWidth() < 2) {
                return;
            }
            int width = source.getWidth() / 2;
            int height = source.getHeight();
            int size = source.getWidth() * height;
            if (packed == null || packed.length != size) {
                packed = new int[size];
                combined = new int[width * height];
            }
            source.getPixels(packed, 0, source.getWidth(), 0, 0, source.getWidth(), height);
            for (int y = 0; y < height; y++) {
                int row = y * source.getWidth();
                for (int x = 0; x < width; x++) {
                    int alpha = (packed[row + x] >> 16) & 0xff;
                    combined[y * width + x] = (alpha << 24) | (packed[row + width + x] & 0x00ffffff);
                }
            }
            if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
                frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            frame.setPixels(combined, 0, width, 0, 0, width, height);
            source.recycle();
            invalidate();
        }

        void clear() {
            frame = null;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float sx = getWidth() / (float) frame.getWidth();
            float sy = getHeight() / (float) frame.getHeight();
            float scaleX;
            float scaleY;
            switch (scaleType) {
                case ScaleToFill:
                    scaleX = sx;
                    scaleY = sy;
                    break;
                case ScaleAspectFitCenter:
                case TopFit:
                case BottomFit:
                case LeftFit:
                case RightFit:
                    scaleX = scaleY = Math.min(sx, sy);
                    break;
                default:
                    scaleX = scaleY = Math.max(sx, sy);
                    break;
            }
            float drawnWidth = frame.getWidth() * scaleX;
            float drawnHeight = frame.getHeight() * scaleY;
            float dx = (getWidth() - drawnWidth) / 2f;
            float dy = (getHeight() - drawnHeight) / 2f;
            switch (scaleType) {
                case TopFit:
                case TopFill:
                    dy = 0;
                    break;
                case BottomFit:
                case BottomFill:
                    dy = getHeight() - drawnHeight;
                    break;
                case LeftFit:
                case LeftFill:
                    dx = 0;
                    break;
                case RightFit:
                case RightFill:
                    dx = getWidth() - drawnWidth;
                    break;
                default:
                    break;
            }
            matrix.reset();
            matrix.setScale(scaleX, scaleY);
            matrix.postTranslate(dx, dy);
            canvas.drawBitmap(frame, matrix, paint);
        }
    }
}
