package com.example.a96;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in its host, Robolectric: starts the ad server stand-in on this machine, points
 * the app at it, launches LoginActivity as Android would and prints the screen and the outcome of
 * the ad config fetch. Not part of `mvn test`; the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AdServer server = new AdServer(Paths.get("stubs/adserver/ad-config.json"));
        System.setProperty("pocket.server", server.start());
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.findViewById(android.R.id.content), "  ");
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PocketSdk");
            for (int i = 0; i < 100 && logs.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                logs = ShadowLog.getLogsForTag("PocketSdk");
            }
            System.out.println("Ad config fetch: " + (logs.isEmpty() ? "no answer" : logs.get(0).msg));
            System.out.println("Cached config: " + activity.getSharedPreferences("pocket_ad",
                    Context.MODE_PRIVATE).getString("ad_config", "(none)"));
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
