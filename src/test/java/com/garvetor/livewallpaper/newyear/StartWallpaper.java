package com.garvetor.livewallpaper.newyear;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start example, run by {@code mvn -B test -Dtest=StartWallpaper}: boots the device, shows the
 * wallpaper on a 480 by 800 surface for a few 100 ms steps and saves each drawn frame as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {
    @Test
    public void start() throws Exception {
        // Sends log output, including the Airpush line, to the console.
        ShadowLog.stream = System.out;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Lets the boot receiver run before the wallpaper starts.
        shadowOf(Looper.getMainLooper()).idle();

        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(480, 800);
        WallpaperService.Engine engine = holder.attach();
        engine.onVisibilityChanged(true);
        // Five 100 ms steps, after the frames posted on attach and on showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        engine.onVisibilityChanged(false);
        engine.onDestroy();

        // The path is relative, so it resolves against the working directory, usually the project
        // root.
        File dir = new File("target/frames");
        // The result is unchecked; if the folder is still missing, FileOutputStream throws.
        dir.mkdirs();
        for (int i = 0; i < holder.posted.size(); i++) {
            File png = new File(dir, "frame" + i + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                holder.posted.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn frame saved: " + png.getAbsolutePath());
        }
    }
}
