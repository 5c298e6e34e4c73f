package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvira.flyingromio.Activities.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: launches the manifest's launcher activity and writes a PNG of
 * its screen to target/start-screen.png. Not a test: the test command leaves it out (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // setup() creates, starts and resumes the activity and lays out its window.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The decor view is laid out by now, so the bitmap takes the screen's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Frames of the intro animations, then the settled screen.
        for (int frame = 0; frame < 80; frame++) {
            // 80 frames of 20 ms give the intro animations 1.6 s of simulated time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // Cleared each frame so transparent areas don't keep the previous frame's pixels.
            bitmap.eraseColor(0);
            screen.draw(new Canvas(bitmap));
        }
        // Under Robolectric a view whose shared Animation has ended elsewhere stays at its first
        // frame, so the settled screen is drawn without the finished intro animations.
        for (View view : new View[] {activity.gameTextLayout, activity.playButton, activity.policyButton, activity.rateButton, activity.shareButton}) {
            view.clearAnimation();
        }
        bitmap.eraseColor(0);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; FileOutputStream throws if
        // target does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartActivity is up; its screen is in " + png.getAbsolutePath());
    }
}
