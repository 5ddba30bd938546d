package com.drarito.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import app.common.NetworkChangeCallback;
import app.common.SourceLoader;
import model.ChannelRepository;
import com.drarito.tv.model.Source;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here. Not a test: it asserts nothing and is left out of
 * the test run. It starts an activity (SplashActivity by default) or hosts a fragment in a plain
 * AppCompatActivity, runs the main looper, follows the activities it starts, and prints the toasts,
 * dialogs and visible text.
 *
 *   mvn test -Dtest=Launcher [-Dlaunch=ChannelActivity] [-Dextras=CATEGORY=0,FAVORITE=false]
 *            [-Dprefs=settings.txt] [-Dload=playlist URL with %s for the code [-Dselect=N]] [-Dseconds=10]
 *
 * -Dlaunch names an activity or fragment class (a simple name is looked up in com.drarito.tv);
 * -Dprefs names a file of KEY=value lines seeded into the default settings before the start;
 * -Dload loads one source with the app's SourceLoader first, as a home screen does before its cards
 * open ChannelActivity or the player; -Dselect puts its first N channels in the multi-channel
 * selection, which PlayerActivity (one) and MultiPlayerActivity (several) play when started directly.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private int toasts;
    private final List<Dialog> dialogs = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        stubs.server.StubServer.start();
        // A device with no VPN reports the VPN network as disconnected; Robolectric has none at all.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
        // A network comes up: the platform calls the app's callback (MainActivity registers it), which
        // looks up the address the home screens' footer shows with the clock.
        new NetworkChangeCallback().onAvailable(ShadowNetwork.newInstance(1));
        String prefsFile = System.getProperty("prefs", "");
        if (!prefsFile.isEmpty()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
            for (String line : Files.readAllLines(Paths.get(prefsFile))) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
                    if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
                    else editor.putString(key, value);
                }
            }
            editor.commit();
        }
        // A device always has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
        String load = System.getProperty("load", "");
        if (!load.isEmpty()) {
            // What a home screen loads before its cards open ChannelActivity or the player.
            CountDownLatch done = new CountDownLatch(1);
            new SourceLoader().prepare(List.of(new Source("launcher", load, true)), new SourceLoader.SourceLoaderListener() {
                @Override public void onFinished() { done.countDown(); }
                @Override public void showStatus(String message) { }
                @Override public void onSourceLoaded(ChannelRepository playlist) { if (playlist != null) ChannelRepository.current = playlist; }
                @Override public void onLoadFailed(String message) { System.out.println("[launcher] load failed: " + message); }
            }).start(false);
            done.await(30, TimeUnit.SECONDS);
            // -Dselect=N: the first N channels of the first group, as the multi-channel bar holds them.
            for (int i = 0; i < Integer.getInteger("select", 0); i++) {
                ChannelRepository.selectedChannels.add(ChannelRepository.current.getGroups().get(0).getChannels().get(i));
            }
        }
        String name = System.getProperty("launch", "SplashActivity");
        Class<?> type = Class.forName(name.contains(".") ? name : "com.drarito.tv." + name);
        Activity activity;
        if (Activity.class.isAssignableFrom(type)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            for (String extra : System.getProperty("extras", "").split(",")) {
                int eq = extra.indexOf('=');
                if (eq < 0) continue;
                String key = extra.substring(0, eq), value = extra.substring(eq + 1);
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            activity = start(type, intent);
        } else {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
            System.out.println("[launcher] hosting " + type.getName());
            activity = host;
        }
        int seconds = Integer.parseInt(System.getProperty("seconds", "10"));
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(100); // background loads run on real threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            report();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(Class.forName(next.getComponent().getClassName()), next);
            }
        }
        System.out.println("[launcher] after " + seconds + " s, " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + " shows:");
        printText(activity.getWindow().getDecorView(), "  ");
    }

    private Activity start(Class<?> type, Intent intent) {
        System.out.println("[launcher] start " + type.getSimpleName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        report();
        return activity;
    }

    private void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[launcher] toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialogs.contains(dialog) || dialog.getWindow() == null) continue;
            dialogs.add(dialog);
            System.out.println("[launcher] dialog:");
            printText(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void printText(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i), indent);
        }
    }
}
