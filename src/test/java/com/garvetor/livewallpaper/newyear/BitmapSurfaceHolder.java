/*
 * Gives tests a SurfaceHolder backed by one Bitmap so they can read what the wallpaper engine
 * draws. attach creates the service's engine, then calls onCreate and then onSurfaceChanged with
 * the bitmap's size, the order a host uses before drawing starts. Each lockCanvas wraps the same
 * bitmap in a new Canvas, and each post appends to posted, so tests count frames and inspect them
 * in drawing order.
 */
package com.garvetor.livewallpaper.newyear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The wallpaper host's surface: draws into a Bitmap and keeps a copy of each posted frame. */
class BitmapSurfaceHolder implements SurfaceHolder {
    /**
     * Shared drawing target, whose size from the constructor is the size attach reports to the
     * engine.
     */
    final Bitmap bitmap;
    final List<Bitmap> posted = new ArrayList<>();

    BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Does what the wallpaper host does on binding: creates the engine and hands it this surface. */
    WallpaperService.Engine attach() {
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(this);
        engine.onSurfaceChanged(this, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
        return engine;
    }

    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    /**
     * Copying matters: storing the bitmap itself would make every entry show the latest drawing.
     */
    @Override public void unlockCanvasAndPost(Canvas canvas) { posted.add(bitmap.copy(bitmap.getConfig(), false)); }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public Surface getSurface() { return null; }
    @Override public boolean isCreating() { return false; }
    @Override public void addCallback(Callback callback) {}
    @Override public void removeCallback(Callback callback) {}
    @Override public void setType(int type) {}
    @Override public void setFixedSize(int width, int height) {}
    @Override public void setSizeFromLayout() {}
    @Override public void setFormat(int format) {}
    @Override public void setKeepScreenOn(boolean screenOn) {}
}
