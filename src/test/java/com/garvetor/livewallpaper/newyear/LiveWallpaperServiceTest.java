/*
 * Drives the wallpaper engine on a 240 by 320 bitmap surface and moves the main looper's clock
 * forward with step to check frame timing, tree order, pausing and scaling. Tests read the posted
 * frames and decode which tree is shown from one pixel's green channel. Clearing the painting's
 * static initialized flag before each test makes the next attach decode the trees again for its
 * own surface size.
 */
package com.garvetor.livewallpaper.newyear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder(240, 320);

    @Before
    public void decodeForThisSize() {
        LiveWallpaperPainting.initialized = false;
    }

    private static void step(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The placeholder tree i is green 70 + 8 i; its middle lies at (120, 200) on a 240 by 320 surface. */
    private static int treeShown(Bitmap frame) {
        // Inverts green = 70 + 8 i, so a green of 94 gives (94 - 70) / 8 = 3.
        return (Color.green(frame.getPixel(120, 200)) - 70) / 8;
    }

    private Bitmap last() {
        return holder.posted.get(holder.posted.size() - 1);
    }

    @Test
    public void pickerFindsTheWallpaperWithItsLabelAndDescription() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        WallpaperInfo info = new WallpaperInfo(context, found.get(0));
        assertEquals(LiveWallpaperService.class.getName(), info.getServiceName());
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(context.getString(R.string.description), info.loadDescription(context.getPackageManager()));
    }

    @Test
    public void drawsTheNextTreeAndAFrameBarEvery100msAndWrapsAfterTheLastTree() {
        WallpaperService.Engine engine = holder.attach();
        // attach alone has already posted a frame, showing tree 1.
        assertEquals(1, treeShown(last()));
        engine.onVisibilityChanged(true);
        // Becoming visible draws at once, before any delay passes.
        assertEquals(2, treeShown(last()));
        step(100);
        assertEquals(3, treeShown(last()));
        // Row 320 / 20 + 1 = 17 in the middle column lies in the frame bar and must be fully
        // opaque.
        assertEquals(255, Color.alpha(last().getPixel(120, 320 / 20 + 1)));
        step(99);
        // At 199 ms the next frame is still 1 ms away, so only the three frames so far exist.
        assertEquals(3, holder.posted.size());
        step(2100);
        // The clock reaches 2299 ms, posting frames at 200 through 2200 ms, which is 21 more; tree
        // 3 + 21 = 24 wraps to 0.
        assertEquals(0, treeShown(last()));
    }

    @Test
    public void hiddenPausesShownResumesDestroyedStops() {
        WallpaperService.Engine engine = holder.attach();
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        step(1000);
        // Only the attach frame and the frame posted on becoming visible exist; nothing is drawn
        // while hidden.
        assertEquals(2, holder.posted.size());
        engine.onVisibilityChanged(true);
        step(100);
        // Resuming posts one frame at once and one 100 ms later, making four.
        assertEquals(4, holder.posted.size());
        engine.onDestroy();
        step(1000);
        // After destruction no further frames are posted.
        assertEquals(4, holder.posted.size());
    }

    @Test
    public void landscapeTreesKeepTwoToThree() {
        new BitmapSurfaceHolder(480, 320).attach();
        // 213 is two thirds of the 320 height, truncated; tree 23 is the last tree.
        assertEquals(213, LiveWallpaperPainting.tree[0].getWidth());
        assertEquals(256, LiveWallpaperPainting.tree[23].getHeight());
    }
}
