/*
 * Connects the platform's wallpaper lifecycle to a LiveWallpaperPainting. Each engine builds one
 * painting on its surface, then forwards resume or pause on visibility changes, size changes,
 * touches and destruction to it. The painting is assigned in onCreate, so the other callbacks need
 * the host to have called onCreate first.
 */
package com.garvetor.livewallpaper.newyear;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new PaintingEngine();
    }

    private class PaintingEngine extends Engine {
        private LiveWallpaperPainting painting;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            painting = new LiveWallpaperPainting(surfaceHolder, getApplicationContext());
            // Without this the host delivers no touches to onTouchEvent, so doTouchEvent would not
            // be reached.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            painting.stopPainting();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                painting.resumePainting();
            } else {
                painting.pausePainting();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            painting.setSurfaceSize(width, height);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            painting.doTouchEvent(event);
        }
    }
}
