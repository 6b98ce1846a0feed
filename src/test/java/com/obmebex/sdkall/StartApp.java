/*
 * Drives the app under Robolectric: it finds clickable views by their text, clicks them, waits for
 * background server calls to finish, and follows any activity a click starts. Shared state lives
 * in the static top and started fields and in statics of SdkServer, VivoRequest and VivoUnionSDK,
 * which launch resets before each run. The helpers act on the topmost showing dialog if there is
 * one, otherwise on the current activity.
 */
package com.obmebex.sdkall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.sdkall.sdk.activity.PrivacyActivity;
import com.obmebex.sdkall.sdk.request.VivoRequest;
import com.obmebex.sdkall.server.SdkServer;
import com.obmebex.sdkall.utils.Utils;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, and the tests' helpers: starts the server stand-in, launches PrivacyActivity,
 * taps the views named in -Dtaps (a text or a star's "n星") on the window on top, and prints that
 * window's texts after each tap; -Dapexl=1 and the like set the server's answers. Run:
 * mvn -q test -Dtest=StartApp -Dtaps=同意,登录,登录
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The activity the helpers act on; it is replaced whenever a tap starts an activity that names
     * a component.
     */
    public static Activity top;
    /**
     * The last started intent that named no component, or null; launch clears it.
     */
    public static Intent started;

    @Test
    public void start() throws Exception {
        launch();
        // Each public field of SdkServer is set from the system property of the same name, parsed
        // by the field's type: a String as is, an int by Integer.valueOf, anything else as a
        // boolean. For example, -Dapexl=1 sets apexl to "1".
        for (Field answer : SdkServer.class.getFields()) {
            String value = System.getProperty(answer.getName());
            if (value != null) {
                answer.set(null, answer.getType() == String.class ? value
                        : answer.getType() == int.class ? Integer.valueOf(value) : Boolean.valueOf(value));
            }
        }
        print("启动");
        // Empty names are skipped, so a missing -Dtaps or a trailing comma adds no tap.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (!name.isEmpty()) {
                tap(name);
                print(name);
            }
        }
    }

    /** Resets what lives on between tests. */
    public static Activity launch() throws Exception {
        SdkServer.start(Utils.getMeTaData(RuntimeEnvironment.getApplication(), "com_game_url"));
        SdkServer.reset();
        Field instance = VivoRequest.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls VivoRequest's private static instance field through reflection, so nothing held
        // there carries over from an earlier run.
        instance.set(null, null);
        VivoRequest.regId = "";
        VivoUnionSDK.payResultCode = -1;
        VivoUnionSDK.missedOrders.clear();
        started = null;
        // setup takes the activity through create, start and resume, and the result becomes top.
        return top = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    public static void openMain() throws Exception {
        launch();
        tap("同意");
    }

    public static void tap(String... names) throws Exception {
        for (String name : names) {
            tap(name);
        }
    }

    private static void tap(String name) throws Exception {
        // Searches the top window depth-first and clicks the first clickable view whose text
        // matches; any later matches are ignored.
        for (View view : views(window(), new ArrayList<View>())) {
            if (view.isClickable() && name.equals(text(view))) {
                view.performClick();
                settle();
                // Takes one started intent per tap: one with a component is built and becomes top,
                // and one without, such as the app store intent, is kept in started.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    // Settles again so that work queued by the new activity's setup, such as its
                    // init request, finishes before the next tap.
                    settle();
                } else if (next != null) {
                    System.out.println("-> " + (started = next));
                }
                return;
            }
        }
        throw new AssertionError("no " + name + " in:\n" + texts(window()));
    }

    /** Runs the UI thread until no server call is under way, then 500 ms of delayed work. */
    public static void settle() throws Exception {
        // quiet counts passes in a row with no thread named "Api " running, and two are needed,
        // because a call that ends during one pass has its reply posted to the UI thread and run
        // by the next idle. For example, a live thread, then done, then done gives quiet 0, 1, 2,
        // and the loop ends.
        for (int quiet = 0; quiet < 2; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet++;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                quiet = thread.getName().startsWith("Api ") ? 0 : quiet;
            }
        }
        // Then advances the UI clock by 500 ms, running tasks posted with delays up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static View window() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Checks the newest dialog first, so a dialog opened over another wins, and dismissed
        // dialogs are passed over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return top.getWindow().getDecorView();
    }

    private static List<View> views(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static String text(View view) {
        // The content description wins over the text, so a star is matched by "n星" rather than by
        // its glyph.
        CharSequence text = view.getContentDescription() != null ? view.getContentDescription()
                : view instanceof TextView ? ((TextView) view).getText() : "";
        return text.toString();
    }

    public static String texts(View window) {
        StringBuilder out = new StringBuilder();
        for (View view : views(window, new ArrayList<View>())) {
            if (view.isShown() && !text(view).isEmpty()) {
                // Clickable views are shown in brackets so the output shows what can be tapped.
                out.append(view.isClickable() ? "[" + text(view) + "]" : text(view)).append('\n');
            }
        }
        return out.toString();
    }

    public static String log() {
        // Always reads the activity's own window, even with a dialog on top, so MainActivity's
        // callback log can be read.
        return texts(top.getWindow().getDecorView());
    }

    private static void print(String step) {
        System.out.println("== " + step + ": " + top.getClass().getSimpleName()
                + (window() == top.getWindow().getDecorView() ? "" : " (dialog)") + "\n" + texts(window())
                + "server calls: " + SdkServer.received);
        // Cleared after printing, so each step shows only the server calls it caused.
        SdkServer.received.clear();
    }
}
