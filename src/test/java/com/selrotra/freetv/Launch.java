package com.selrotra.freetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): the backend stand-in serves stubs/backend, Android's launcher starts
 * the manifest's MAIN/LAUNCHER activity, and the screen that the splash leads on to is printed
 * with the texts on it. Run by `mvn -q test -Dtest=Launch`; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port; the property has to be set before the splash is
        // built.
        HttpServer server = Backend.start(0, Paths.get("stubs/backend"));
        System.setProperty("freetv.backend", Backend.url(server));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The class name comes from the manifest's MAIN/LAUNCHER entry and is loaded by
        // reflection, so the test names no activity itself.
        String splash = context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        Robolectric.buildActivity(Class.forName(splash).asSubclass(Activity.class),
                launcher.setClassName(context, splash)).setup();

        // nextStarted gives null if nothing starts within ten seconds, and next.getComponent()
        // then throws a NullPointerException.
        Intent next = AppRun.nextStarted();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Running the tasks still queued, such as ad loads that the stub networks post to the main
        // looper, before the screen's texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop(0);
    }

    /**
     * Depth first: a view that is not VISIBLE is skipped with all its children, and a TextView
     * with text is printed but not descended into.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
