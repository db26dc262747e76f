package com.drarelor.snf.ykao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.snf.ykao.activity.SplashActivity;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app here, with Robolectric as Android: the replacement servers of stubs/server run,
 * the maker-backend params come from stubs/bfy-params.json (or -Dbfy.params), App is created and
 * SplashActivity launched; the main looper runs as time passes and each activity the app starts is
 * started in turn. Then it prints the screen that is up with its visible texts and writes its
 * picture to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.seconds=3]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** An activity the launcher started, with the one that started it (null for the first). */
    private static class Started {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;

        Started(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private final List<Started> running = new ArrayList<>();

    @Test
    public void start() throws Exception {
        startServers();
        launch(SplashActivity.class, null);
        Activity top = runFor(Long.getLong("start.seconds", 3) * 1000);
        System.out.println("Screen: " + top.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
        }
        System.out.println("Texts: " + String.join(" | ", texts(top.getWindow().getDecorView(), new ArrayList<>())));
        picture(top, dialog, "target/screen.png");
        System.out.println("Picture: target/screen.png");
    }

    /** Starts the replacement servers of stubs/server once per JVM and names the params file. */
    public static void startServers() throws Exception {
        if (System.getProperty("bfy.params") == null) {
            System.setProperty("bfy.params", "stubs/bfy-params.json");
        }
        try {
            Class.forName("ReplacementServer").getMethod("start", int.class, java.nio.file.Path.class)
                    .invoke(null, 18080, Paths.get("stubs/server"));
        } catch (java.lang.reflect.InvocationTargetException alreadyRunning) {
            // the port is taken: a server started before (another sandbox or the README command)
        }
    }

    /** Creates, starts and resumes an activity, as Android does for a started intent. */
    public Activity launch(Class<? extends Activity> type, Intent intent) {
        return launch(type, intent, null);
    }

    private Activity launch(Class<? extends Activity> type, Intent intent, Activity caller) {
        ActivityController<? extends Activity> below = running.isEmpty() ? null : top().controller;
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(new Started(controller, caller, intent));
        if (below != null) {
            below.stop();
        }
        return controller.get();
    }

    private Started top() {
        return running.get(running.size() - 1);
    }

    /**
     * Runs the main looper for the given app time in 100 ms steps, letting background threads
     * deliver. Starts each activity the app starts (the one below pauses and stops); an activity
     * that finishes hands its result to its caller and is destroyed, and the one below it resumes.
     * Returns the activity on top.
     */
    @SuppressWarnings("unchecked")
    public Activity runFor(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Started s : new ArrayList<>(running)) {
                Intent next = shadowOf(s.controller.get()).getNextStartedActivity();
                // an intent with no component (the system's permission screen) starts nothing here
                if (next != null && next.getComponent() != null) {
                    launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next, s.controller.get());
                }
            }
            for (Started s : new ArrayList<>(running)) {
                Activity activity = s.controller.get();
                if (activity.isFinishing()) {
                    boolean wasTop = s == top();
                    if (wasTop) {
                        s.controller.pause();
                    }
                    running.remove(s);
                    if (s.caller != null && !s.caller.isFinishing()) {
                        shadowOf(s.caller).receiveResult(s.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    if (wasTop && !running.isEmpty()) {
                        top().controller.restart().resume();
                    }
                    (wasTop ? s.controller.stop() : s.controller).destroy();
                }
            }
        }
        return running.isEmpty() ? null : top().controller.get();
    }

    /** Destroys every activity still running, the top one first. */
    public void closeAll() {
        for (int i = running.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = running.get(i).controller;
            (i == running.size() - 1 ? c.pause().stop() : c).destroy();
        }
        running.clear();
    }

    /** The texts of the views that are shown, in tree order. */
    public static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void picture(Activity activity, Dialog dialog, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
