/*
 * Animates a wallpaper on a SurfaceHolder by cycling 24 tree images centred horizontally and
 * overlaying one of seven frame images picked at random. setSurfaceSize stores the size, decodes
 * the images into static arrays on its first call, and draws. Each doDraw locks the canvas, paints
 * one step, posts it, and then queues mDraw on the Handler 100 ms later while mVisible holds, so
 * the loop keeps itself going. pausePainting and stopPainting end the loop by clearing mVisible
 * and dropping the queued callback, and resumePainting restarts it by drawing at once.
 */
package com.garvetor.livewallpaper.newyear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperPainting extends Thread {

    /**
     * These arrays are shared by every instance, so all wallpapers reuse images scaled to the
     * first surface size that any of them saw.
     */
    static Bitmap tree[] = new Bitmap[24];
    static Bitmap frame[] = new Bitmap[7];
    /**
     * Set by the first setSurfaceSize, after which later calls skip decoding even if the size has
     * changed, so the trees keep their first scale.
     */
    static boolean initialized = false;
    static Bitmap snowflake = null;

    private int width, height;
    /**
     * Created with no looper argument, so mDraw runs on the looper of the thread that built this
     * object.
     */
    private final Handler mHandler = new Handler();
    private Context context;
    /**
     * tIndex picks the tree step and fIndex picks the overlay; both start at 0.
     */
    private int tIndex, fIndex;
    private boolean mVisible;

    private SurfaceHolder surfaceHolder;

    public LiveWallpaperPainting(SurfaceHolder surfaceHolder, Context context) {
        tIndex = 0;
        fIndex = 0;
        this.surfaceHolder = surfaceHolder;
        this.context = context;
    }

    public void pausePainting() {
        mVisible = false;
        // Without removing the queued mDraw, one more draw would still run and, if visibility were
        // later restored, could start a second loop.
        mHandler.removeCallbacks(mDraw);
    }

    public void resumePainting() {
        mVisible = true;
        doDraw();
    }

    public void stopPainting() {
        mVisible = false;
        mHandler.removeCallbacks(mDraw);
    }

    public void doDraw() {
        Canvas c = null;
        try {
            c = surfaceHolder.lockCanvas();
            if (c != null) {
                doDraw(c);
            }
        } finally {
            // do this in a finally so that if an exception is thrown
            // during the above, we don't leave the Surface in an
            // inconsistent state
            if (c != null) {
                surfaceHolder.unlockCanvasAndPost(c);
            }
        }
        // Reschedule the next redraw
        mHandler.removeCallbacks(mDraw);
        // The removal just above keeps at most one redraw queued even when resumePainting or
        // setSurfaceSize draw while one is already pending; the 100 ms delay gives about ten
        // frames a second.
        if (mVisible) {
            mHandler.postDelayed(mDraw, 100);
        }
    }

    public void setSurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Every tree is scaled with the width and height stored just above, so those fields must
        // be set before this runs.
        if (!initialized) {
            tree[0] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree0));
            tree[1] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree1));
            tree[2] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree2));
            tree[3] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree3));
            tree[4] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree4));
            tree[5] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree5));
            tree[6] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree6));
            tree[7] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree7));
            tree[8] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree8));
            tree[9] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree9));
            tree[10] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree10));
            tree[11] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree11));
            tree[12] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree12));
            tree[13] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree13));
            tree[14] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree14));
            tree[15] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree15));
            tree[16] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree16));
            tree[17] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree17));
            tree[18] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree18));
            tree[19] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree19));
            tree[20] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree20));
            tree[21] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree21));
            tree[22] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree22));
            tree[23] = scaleTree(BitmapFactory.decodeResource(context.getResources(), R.drawable.tree23));
        }
        if (!initialized) {
            frame[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame0);
            frame[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame1);
            frame[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame2);
            frame[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame3);
            frame[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame4);
            frame[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame5);
            frame[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.frame6);
        }
        initialized = true;
        // Draws at once at the new size rather than waiting for the next scheduled tick.
        doDraw();
    }

    /**
     * Touches are ignored, since the body is empty.
     */
    public void doTouchEvent(MotionEvent event) {
    }

    private void doDraw(Canvas canvas) {
        // With a width or height of 0, as before the first setSurfaceSize, nothing is drawn, so
        // the image arrays are never read while still null.
        if (canvas != null && width > 0 && height > 0) {
            // The index moves before drawing, so the first frame shown is tree[1], and it wraps
            // from 23 back to 0.
            tIndex++;
            if (tIndex >= tree.length)
                tIndex = 0;
            // A new overlay is chosen only on even steps, so each overlay stays on screen for two
            // frames, about 200 ms.
            if (tIndex % 2 == 0) {
                fIndex = (int) (Math.random() * frame.length);
                if (fIndex >= frame.length)
                    fIndex = frame.length - 1;
            }
            // On a 1280x720 surface a 480-wide tree is drawn at x = 640 - 240 = 400 and y = 720 /
            // 6 = 120.
            canvas.drawBitmap(tree[tIndex], width / 2 - tree[tIndex].getWidth() / 2, height / 6, null);
            canvas.drawBitmap(frame[fIndex], 0, height / 20, null);
        }
    }

    private final Runnable mDraw = new Runnable() {
        public void run() {
            doDraw();
        }
    };

    /**
     * Landscape sizes get a narrower tree: for 1280x720, h = 720 - 144 = 576 and w = 720 / 1.5 =
     * 480, while a 720x1280 portrait surface gives 720x1024.
     */
    private Bitmap scaleTree(Bitmap in) {
        if (width > height) {
            int h = height - height / 5;
            int w = (int) (height / 1.5);
            return Bitmap.createScaledBitmap(in, w, h, false);
        } else
            return Bitmap.createScaledBitmap(in, width, height - height / 5, false);
    }
}
