/*
 * Drives the settings dialog in a bare host activity and checks what each page writes to the
 * default shared preferences and what it broadcasts locally. setUp registers a receiver that
 * collects the MAIN_CALLBACK string of every local broadcast, so tests can assert that saving
 * reports once and cancelling reports nothing. open shows the dialog and then switches the pager
 * to a page: 0 edits sources, 1 holds the switches, 2 shows the account line and the about text.
 * tearDown destroys the host and puts back the process-wide default night mode, which the dark
 * mode switch and the boot receiver both change.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.binding.SearchResultsBinding;
import app.binding.SourceCheckItemBinding;
import app.binding.SourcesListBinding;
import app.binding.TabsPagerBinding;
import app.common.AppPreferences;

import com.drarito.tv.LaunchAtBootReceiver;
import com.drarito.tv.MainActivity;
import com.drarito.tv.R;
import com.drarito.tv.SplashActivity;
import com.drarito.tv.model.Sources;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings dialog, its sources and about pages, and start at boot. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    /**
     * The default night mode from before the test; it is static, process-wide state that would
     * otherwise leak into later tests.
     */
    private int nightMode;
    private SharedPreferences prefs;
    private final List<String> callbacks = new ArrayList<>();

    @Before
    public void setUp() {
        nightMode = AppCompatDelegate.getDefaultNightMode();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        prefs = PreferenceManager.getDefaultSharedPreferences(host);
        // Only local broadcasts with this action are seen, and the extra stored under the same key
        // says what changed.
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callbacks.add(intent.getStringExtra("MAIN_CALLBACK"));
            }
        }, new IntentFilter("MAIN_CALLBACK"));
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Idles twice: once so the show transaction attaches the view and its binding, and once so the
     * page switch settles.
     */
    private SettingsDialogFragment open(int page) {
        SettingsDialogFragment dialog = new SettingsDialogFragment();
        dialog.show(host.getSupportFragmentManager(), null);
        idle();
        pager(dialog).viewPager.setCurrentItem(page);
        idle();
        return dialog;
    }

    private static TabsPagerBinding pager(SettingsDialogFragment dialog) {
        // The dialog's root view was inflated with data binding, so its binding can be recovered
        // from the view.
        return DataBindingUtil.getBinding(dialog.requireView());
    }

    private static void idle() {
        // Advances the main looper by 100 ms, so posts delayed within that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void switchesAreSavedAndTheScreensTold() {
        SettingsDialogFragment dialog = open(1);
        // Both switches start off; only the right button saves them, and the single
        // MAIN_UI_CHANGED shows that launch at boot sends no broadcast of its own.
        dialog.pages[1].requireView().findViewById(R.id.horizontalSwitch).performClick();
        dialog.pages[1].requireView().findViewById(R.id.launchAtBootSwitch).performClick();
        pager(dialog).rightButton.performClick();
        idle();
        assertTrue(prefs.getBoolean("USE_HORIZONTAL", false));
        assertTrue(prefs.getBoolean("LAUNCH_AT_BOOT", false));
        assertEquals(List.of("MAIN_UI_CHANGED"), callbacks);
    }

    @Test
    public void darkModeRestartsThroughTheSplash() {
        SettingsDialogFragment dialog = open(1);
        // Acts at once without the right button: it saves DARK_MODE, sets night mode globally,
        // starts the splash with theme_change and finishes the host.
        dialog.pages[1].requireView().findViewById(R.id.darkModeSwitch).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("theme_change", false));
        assertTrue(prefs.getBoolean("DARK_MODE", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(host.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static long devicePosts() {
        List<String> log = (List<String>) System.getProperties().get("stubs.server.log");
        // Counts logged POSTs to the device endpoint for code LIVE2099, working on a copy of the
        // shared log; the count is 0 when no log is set.
        return log == null ? 0 : new ArrayList<>(log).stream().filter(l -> l.startsWith("POST /api/device/LIVE2099")).count();
    }

    @Test
    public void accountLinesFromTheServerAndTheDeviceRegistered() throws Exception {
        stubs.server.StubServer.start();
        // The ANDROID_ID and the EDITABLE_SOURCE code are what the account page sends and shows.
        Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "5e77in65dev1ce");
        prefs.edit().putString("EDITABLE_SOURCE", "LIVE2099").commit();
        // A baseline is taken because the log can already hold posts from earlier tests in this
        // process.
        long before = devicePosts();
        SettingsDialogFragment dialog = open(2);
        // Polls up to 200 times, sleeping 20 ms and idling each time, until a new POST is logged
        // and the info view has text, since the reply arrives asynchronously.
        for (int i = 0; i < 200 && (devicePosts() == before || dialog.infoView.getText().length() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Expire = 30 Jun 2099 | 1 Dev | ID = xxxxxdev1ce", dialog.infoView.getText().toString());
        // Opening the page registers the device exactly once.
        assertEquals(before + 1, devicePosts());
    }

    /** Turns the VOD group on and puts in another access code. */
    private static void editSources(SettingsDialogFragment dialog) {
        SearchResultsBinding page = DataBindingUtil.getBinding(dialog.pages[0].requireView());
        // Child 1 of the sources list is the VOD group.
        SourcesListBinding vod = DataBindingUtil.getBinding(page.recyclerView.getChildAt(1));
        vod.checkBox.performClick();
        // Typed with a space; the saved value LIVE2099 shows the space is removed.
        page.editText.setText("LIVE 2099");
        page.button.performClick();
        idle();
    }

    @Test
    public void sourcesAndCodeSavedOrLeftAsTheyWereOnCancel() {
        prefs.edit().putString("EDITABLE_SOURCE", "DEMO2099").commit();
        SettingsDialogFragment dialog = open(0);
        editSources(dialog);
        // The code is saved as soon as its button is pressed, before the dialog is confirmed.
        assertEquals("LIVE2099", prefs.getString("EDITABLE_SOURCE", null));
        // Cancel puts the old code back, writes no sources list, leaves VOD inactive and
        // broadcasts nothing.
        pager(dialog).leftButton.performClick();
        idle();
        assertEquals("DEMO2099", prefs.getString("EDITABLE_SOURCE", null));
        assertNull(prefs.getString("SOURCES_PLAYLIST", null));
        assertFalse(new AppPreferences().getSources().get(1).getActive());
        assertTrue(callbacks.isEmpty());

        dialog = open(0);
        editSources(dialog);
        SearchResultsBinding page = DataBindingUtil.getBinding(dialog.pages[0].requireView());
        // The toggle sets HIDE_CODE, so the LIVE label shows the code masked; the long click on
        // the LIVE row comes before its nested list is used.
        page.toggle.performClick();
        ((SourcesListBinding) DataBindingUtil.getBinding(page.recyclerView.getChildAt(0))).checkBox.performLongClick();
        idle();
        SourcesListBinding live = DataBindingUtil.getBinding(page.recyclerView.getChildAt(0));
        assertTrue(prefs.getBoolean("HIDE_CODE", false));
        assertEquals("LIVE [>********<]", live.checkBox.getText().toString());
        ((SourceCheckItemBinding) DataBindingUtil.getBinding(live.recyclerView.getChildAt(1))).checkBox.performClick();
        // After the second item in LIVE's nested list is unticked, saving stores LIVE and VOD on,
        // the third source off, LIVE's first item on and its second off, and sends a single
        // UPDATE_PLAYLIST.
        pager(dialog).rightButton.performClick();
        idle();
        assertEquals("LIVE2099", prefs.getString("EDITABLE_SOURCE", null));
        Sources[] saved = new Gson().fromJson(prefs.getString("SOURCES_PLAYLIST", null), Sources[].class);
        assertTrue(saved[0].getActive() && saved[1].getActive() && !saved[2].getActive());
        assertTrue(saved[0].getList().get(0).getActive() && !saved[0].getList().get(1).getActive());
        assertTrue(new AppPreferences().getSources().get(1).getActive());
        assertEquals(List.of("UPDATE_PLAYLIST"), callbacks);
    }

    @Test
    public void aboutPageShown() {
        SettingsDialogFragment dialog = open(2);
        assertEquals("iTv v175 b675", ((TextView) dialog.pages[2].requireView().findViewById(R.id.text_about_version)).getText().toString());
    }

    @Test
    public void bootOpensTheHomeScreenOnlyWithTheSettingAndAppliesDarkMode() {
        Application app = RuntimeEnvironment.getApplication();
        prefs.edit().putBoolean("DARK_MODE", true).commit();
        // Without LAUNCH_AT_BOOT the receiver starts nothing, but it still applies the saved dark
        // mode.
        new LaunchAtBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        prefs.edit().putBoolean("LAUNCH_AT_BOOT", true).commit();
        // This pass goes through a real broadcast, so it relies on the receiver being registered
        // for the boot action.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
