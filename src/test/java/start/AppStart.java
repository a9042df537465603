package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import garteto.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.bangla.literature.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The README's start command, not a test: it does the host's part of running the app. It starts the
 * stand-in server, launches the launcher activity from the launcher intent, lets the clock run and
 * starts each activity the app asks for, and saves a PNG of every screen it reaches under
 * target/screens.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final int MAX_SCREENS = 8;
    private static final long SCREEN_SECONDS = 30;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start(0);
        new AppSettings(app).setApiBaseUrl(server.getBaseUrl());
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends when a screen starts nothing within its time (run gives null) or after 8 screens.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type =
                    getClass().getClassLoader().loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and visible, so the window is attached.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = run(activity);
            save(activity, new File(screens, screen + "-" + type.getSimpleName() + ".png"));
        }
        server.stop();
    }

    /** Runs the main looper, in step with the background threads, until the app starts another screen. */
    private static Intent run(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_SECONDS * 1000;
        while (System.currentTimeMillis() < end) {
            // Advances the paused looper clock 100 ms per pass; the 20 ms sleep gives background
            // threads real time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Removes the intent from the queue, so each start is seen once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor not yet laid out has zero size, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
