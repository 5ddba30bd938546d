/*
 * Hosts MainFragment, ChannelListFragment and CategoriesFragment directly in a bare
 * AppCompatActivity and runs them against the stub server. host writes the access code and sources
 * JSON into default preferences before building the activity, so each screen reads them on its
 * first load. setUp resets ChannelRepository.current and favorites and reports a disconnected VPN.
 * Loads finish on real threads, so tests poll with await, which alternates sleeping with advancing
 * the main looper. The tests cover spinner counts, group and channel lists, favourites, the
 * notice, clock and address footer, timers stopped with the view, last-watched startup, the
 * invalid-code dialog and MAIN_CALLBACK broadcasts.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ClickableRowBinding;
import app.binding.ItemRowBinding;
import androidx.databinding.DataBindingUtil;
import app.common.IpFetchCallback;
import app.common.NetworkState;
import app.player2.SimpleChannelMenuListener;
import app.player2.SimpleChannelAdapter;
import com.drarito.tv.R;
import com.drarito.tv.ChannelActivity;
import com.drarito.tv.PlayerActivity;
import model.Channel;
import app.model.ChannelRef;
import model.ChannelGroup;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;
import model.PlaylistEntry;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The three home screens hosted directly (the launcher's way past the licence gate), on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /** The sources setting a user makes: live MAIN (M3U) and SPORT (JSON), VOD WEST and SERIES. */
    static final String SOURCES = "[{\"name\":\"LIVE\",\"active\":true,\"list\":["
            + "{\"name\":\"MAIN\",\"path\":\"https://primary-stream.example/clo/livev2/%s/1.m3u8\",\"active\":true},"
            + "{\"name\":\"SPORT\",\"path\":\"https://primary-stream.example/clo/livev2/%s/5.m3u8\",\"active\":true}]},"
            + "{\"name\":\"VOD\",\"active\":true,\"list\":["
            + "{\"name\":\"WEST\",\"path\":\"https://primary-stream.example/clo/vod/%s/west.m3u8\",\"active\":true},"
            + "{\"name\":\"SERIES\",\"path\":\"https://primary-stream.example/clo/vod/%s/series.m3u8\",\"active\":true}]}]";

    private ActivityController<AppCompatActivity> host;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        stubs.server.StubServer.start();
        // The repository's current and favorites are static, so each test starts with an empty
        // playlist and no favourites.
        ChannelRepository.current = new ChannelRepository();
        ChannelRepository.favorites = new FavoriteList();
        // A device without a VPN: the screens' VPN refusal reads this entry.
        Context app = RuntimeEnvironment.getApplication();
        // The same disconnected VPN entry as in the card tests; tests that set this entry to null
        // model a device with no VPN network at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private <T extends Fragment> T host(T fragment, String code, String sources) {
        // Both values are committed before the activity exists, so the fragment's first load sees
        // them. Passing null as the code removes the key, as SharedPreferences.Editor defines.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("EDITABLE_SOURCE", code).putString("SOURCES_PLAYLIST", sources).commit();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
        // commitNow attaches the fragment synchronously, so its view and binding exist when host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** A host left alive would be recreated by a later test's night-mode change. */
    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
    }

    /** Loads run on real threads and post back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds, about 15 s. Each round sleeps 100 ms for background work, then
        // advances the main looper's clock by 100 ms so posted results and delayed callbacks run.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(List<ChannelGroup> groups) {
        List<String> names = new ArrayList<>();
        for (ChannelGroup group : groups) names.add(group.getName());
        return names;
    }

    @Test
    public void mainFragmentCountsTheKindsAndSplitsSeriesIntoShowsAndSeasons() throws Exception {
        MainFragment fragment = host(new MainFragment(), "DEMO2099", SOURCES);
        // A non-null playlist together with a GONE overlay marks the end of a load.
        await(() -> fragment.playlist != null && fragment.binding.overlayFrame.getVisibility() == View.GONE);
        Spinner spinner = fragment.binding.categorySpinner;
        // Spinner labels give each kind and its count after " || ". SERIES counts 2 shows, while
        // seriesCategories below has three entries because Harbor Lights is split into two
        // seasons.
        assertEquals(Arrays.asList("LIVE || 5", "VOD || 2", "SERIES || 2"),
                Arrays.asList(spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2)));
        // On this screen current's groups hold only the three groups NEWS, GENERAL and SPORT, in
        // that order.
        assertEquals(Arrays.asList("NEWS", "GENERAL", "SPORT"), names(ChannelRepository.current.getGroups()));
        // The group list shows them; a click on a group puts its channels in the grid.
        RecyclerView groups = fragment.binding.groupsList;
        await(() -> groups.getChildCount() == 3);
        ClickableRowBinding general = DataBindingUtil.getBinding(groups.getChildAt(1));
        // GENERAL holds one channel, so the grid ends with a single card.
        general.containerLayout.performClick();
        await(() -> fragment.binding.channelsList.getAdapter().getItemCount() == 1);

        // Position 2 is the SERIES kind. Selecting it shows seriesList, and the channel grid then
        // holds 2 items.
        spinner.setSelection(2);
        await(() -> fragment.binding.seriesList.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Harbor Lights - Season 01", "Harbor Lights - Season 02", "Desert Code"),
                names(ChannelRepository.seriesCategories));
        assertEquals(2, fragment.binding.channelsList.getAdapter().getItemCount());
    }

    @Test
    public void aCardPlaysItsOwnChannelAfterTheFirstFavourite() throws Exception {
        MainFragment fragment = host(new MainFragment(), "DEMO2099", SOURCES);
        RecyclerView groups = fragment.binding.groupsList;
        await(() -> groups.getChildCount() == 3);
        ((ClickableRowBinding) DataBindingUtil.getBinding(groups.getChildAt(1))).containerLayout.performClick();
        RecyclerView grid = fragment.binding.channelsList;
        await(() -> grid.getChildCount() == 1);
        SimpleChannelAdapter cards = (SimpleChannelAdapter) grid.getAdapter();
        Channel shown = cards.channels.get(0);
        // The card's long-press menu: Add to favorites.
        PopupMenu menu = new PopupMenu(activity, grid);
        menu.inflate(R.menu.channel_menu);
        // Adding the first favourite puts a Favorites group at index 0 of current's groups, which
        // moves every other group up by one.
        new SimpleChannelMenuListener(cards, ChannelRepository.selectedChannels, shown, ChannelRepository.favorites, 0)
                .onMenuItemClick(menu.getMenu().findItem(R.id.menu_add_favorite));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Favorites", ChannelRepository.current.getGroups().get(0).getName());

        // The grid may rebind after the favourite is added, so the holder is fetched again before
        // the click.
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        ((SimpleChannelAdapter.SimpleChannelHolder) grid.findViewHolderForAdapterPosition(0)).binding.containerLayout.performClick();
        ChannelRef ref = shadowOf(activity).getNextStartedActivity().getParcelableExtra("PLAYER_PARCELABLE");
        // The started ChannelRef's position and index, resolved against the groups as they now
        // stand with Favorites in front, must reach the channel that was shown.
        assertEquals(shown, ChannelRepository.current.getGroups().get(ref.getPosition()).getChannels().get(ref.getIndex()));
    }

    @Test
    public void theShownPlaylistKeepsTheDrmEntriesOnBothScreens() throws Exception {
        // Both screens get the same seeded repository: a NEWS group with one .mpd channel and a
        // PlaylistEntry whose id matches it. After hosting, the entries must still be exactly that
        // one entry.
        for (Fragment screen : new Fragment[] {new MainFragment(), new ChannelListFragment()}) {
            ChannelGroup live = new ChannelGroup();
            live.setName("NEWS");
            live.getChannels().add(new Channel("Locked", "https://primary-stream.example/live/locked.mpd", null, "locked", null, null, null));
            PlaylistEntry entry = new PlaylistEntry();
            entry.setId("locked");
            ChannelRepository.current = new ChannelRepository();
            ChannelRepository.current.getGroups().add(live);
            ChannelRepository.current.getEntries().add(entry);
            host(screen, "DEMO2099", SOURCES);
            assertEquals(Arrays.asList(entry), ChannelRepository.current.getEntries());
            // Tears down inside the loop so the next screen gets a fresh host; setting host to
            // null keeps @After from destroying this one again.
            tearDown();
            host = null;
        }
    }

    @Test
    public void mainFragmentShowsTheNoticeClockAndAddress() throws Exception {
        MainFragment fragment = host(new MainFragment(), "DEMO2099", SOURCES);
        // The notice from the stub server scrolls in the marquee text.
        await(() -> fragment.binding.marqueeText.getText().toString().startsWith("Stub server notice"));
        // The address lookup is started by hand. The footer then ends with the address in
        // parentheses, here 127.0.0.1.
        NetworkState.fetchIp();
        await(() -> fragment.binding.footerText.getText().toString().endsWith("(127.0.0.1)"));
        // The status text shows the date and time as four-digit year, month and day, then " | ",
        // then hours, minutes and seconds.
        assertTrue(fragment.binding.statusText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\| \\d\\d:\\d\\d:\\d\\d"));
        // One observer follows the address, however many times the clock has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A one-element array, so the anonymous watcher can increment a count the test reads.
        int[] footerWrites = {0};
        fragment.binding.footerText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { footerWrites[0]++; }
        });
        // Setting the same value notifies every observer. Exactly one footer write proves the
        // three seconds of clock ticks left a single address observer.
        NetworkState.ipAddress.setValue(NetworkState.ipAddress.getValue());
        assertEquals(1, footerWrites[0]);
    }

    @Test
    public void anIpLookupErrorReplyPublishesTheDeviceAddressAsAFailedLookupDoes() throws Exception {
        Call call = new OkHttpClient().newCall(new Request.Builder().url(NetworkState.IP_LOOKUP_URL).build());
        IpFetchCallback callback = new IpFetchCallback();
        // A failed lookup publishes an address read from the device, which the test saves as
        // deviceAddress.
        callback.onFailure(call, new IOException("unreachable"));
        shadowOf(Looper.getMainLooper()).idle();
        String deviceAddress = NetworkState.ipAddress.getValue();
        // A marker value, so the next check shows that the error reply wrote the address instead
        // of leaving the old value.
        NetworkState.ipAddress.setValue("none yet");
        // An HTTP 500 reply with an empty body must publish the same device address as the failure
        // did.
        callback.onResponse(call, new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                .code(500).message("Server Error").body(ResponseBody.create("", null)).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(deviceAddress, NetworkState.ipAddress.getValue());
    }

    @Test
    public void bothScreensEndTheLoadOfAPlaylistWithNoLiveGroupOnADeviceWithNoVpnNetwork() throws Exception {
        // Setting the VPN entry to null means the device has no VPN network at all.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        // A setting with only a VOD source, so the loaded playlist has no live group. Each screen
        // must still hide its overlay, and both list VOD with 2 at spinner position 1.
        String vodOnly = "[{\"name\":\"VOD\",\"active\":true,\"list\":["
                + "{\"name\":\"WEST\",\"path\":\"https://primary-stream.example/clo/vod/%s/west.m3u8\",\"active\":true}]}]";
        MainFragment main = host(new MainFragment(), "DEMO2099", vodOnly);
        await(() -> main.playlist != null && main.binding.overlayFrame.getVisibility() == View.GONE);
        assertEquals("VOD || 2", main.binding.categorySpinner.getItemAtPosition(1));
        tearDown();
        ChannelListFragment list = host(new ChannelListFragment(), "DEMO2099", vodOnly);
        await(() -> list.playlist != null && list.binding.overlayFrame.getVisibility() == View.GONE);
        assertEquals("VOD || 2", list.binding.categorySpinner.getItemAtPosition(1));
    }

    @Test
    public void aScreenThatTakesOverAfterALoadKeepsEveryKind() throws Exception {
        MainFragment main = host(new MainFragment(), "DEMO2099", SOURCES);
        await(() -> main.playlist != null && main.binding.overlayFrame.getVisibility() == View.GONE);
        tearDown();
        // The layout setting changed: the other screen shows the playlist already loaded.
        ChannelListFragment list = host(new ChannelListFragment(), "DEMO2099", SOURCES);
        // ChannelListFragment is hosted without waiting for a load, yet its spinner already lists
        // all three kinds from the repository the previous screen filled.
        Spinner spinner = list.binding.categorySpinner;
        assertEquals(Arrays.asList("LIVE || 5", "VOD || 2", "SERIES || 2"),
                Arrays.asList(spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2)));
    }

    @Test
    public void bothScreensStopTheirTimersWithTheirView() throws Exception {
        MainFragment main = host(new MainFragment(), "DEMO2099", SOURCES);
        // Once loaded, each screen keeps a periodic callback, refreshTask or refreshTimer, pending
        // on its handler; after the view is destroyed it must no longer be pending.
        await(() -> main.playlist != null && main.handler.hasCallbacks(main.refreshTask));
        tearDown();
        assertFalse(main.handler.hasCallbacks(main.refreshTask));
        ChannelListFragment list = host(new ChannelListFragment(), "DEMO2099", SOURCES);
        await(() -> list.playlist != null && list.handler.hasCallbacks(list.refreshTimer));
        tearDown();
        host = null;
        assertFalse(list.handler.hasCallbacks(list.refreshTimer));
        // The clock stopped with them too: nothing waits to run later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // After advancing 31 s, the next scheduled main-looper task is due no later than now, so
        // no clock or refresh callback is still waiting.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());
    }

    @Test
    public void aFavouriteAddedWhileTheGroupsReloadComesFirst() throws Exception {
        MainFragment fragment = host(new MainFragment(), "DEMO2099", SOURCES);
        RecyclerView groups = fragment.binding.groupsList;
        await(() -> groups.getChildCount() == 3);
        ((ClickableRowBinding) DataBindingUtil.getBinding(groups.getChildAt(2))).containerLayout.performClick();
        // The favourite comes from the third group and is added straight to the list, without the
        // menu.
        ChannelRepository.favorites.channels.add(ChannelRepository.current.getGroups().get(2).getChannels().get(0));
        fragment.loadSources(false); // a reload empties the group list until it ends
        // sendBroadcastSync delivers at once while the reload is still running, so Favorites must
        // already be first in the adapter's categories and selected at position 0. The test then
        // waits for the reload to end.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "REFRESH_FAVORITE"));
        assertEquals("Favorites", fragment.adapter.categories.get(0).getName());
        assertEquals(0, fragment.adapter.selectedPosition);
        await(() -> fragment.binding.overlayFrame.getVisibility() == View.GONE);
    }

    @Test
    public void mainFragmentOpensTheLastWatchedChannelOnce() throws Exception {
        // LAST_WATCHED holds position 2 and index 1 as JSON. With OPEN_LAST_WATCHED true and
        // isStartupPending set, the screen starts PlayerActivity for that entry after loading.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("OPEN_LAST_WATCHED", true).putString("LAST_WATCHED", "{\"position\":2,\"index\":1}").commit();
        PlayerActivity.isStartupPending = true;
        MainFragment fragment = host(new MainFragment(), "DEMO2099", SOURCES);
        await(() -> fragment.playlist != null && fragment.binding.overlayFrame.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((ChannelRef) started.getParcelableExtra("PLAYER_PARCELABLE")).getPosition());
        // No second start follows, so the last-watched channel opens only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownCodeShowsTheErrorSnackbarThenTheEmptyPlaylistDialog() throws Exception {
        MainFragment fragment = host(new MainFragment(), null, SOURCES); // a fresh start: no code put in
        // The load without a code fails with HTTP 403. The snackbar shows that error, and the
        // empty-playlist dialog appears after it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = fragment.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(message.getText().toString().endsWith("HTTP 403 Invalid access code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment.snackbar.isShown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's buttons are positive EXIT, neutral Settings and negative Retry.
        assertEquals("EXIT", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Retry loads again from the start, and ends the same way.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry shows the overlay at once and loads again. That load fails the same way and shows
        // a second dialog.
        assertEquals(View.VISIBLE, fragment.binding.overlayFrame.getVisibility());
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
    }

    @Test
    public void channelListFragmentLoadsTheSourcesAndTheNotice() throws Exception {
        ChannelListFragment fragment = host(new ChannelListFragment(), "DEMO2099", SOURCES);
        await(() -> fragment.playlist != null && fragment.binding.overlayFrame.getVisibility() == View.GONE);
        assertEquals("VOD || 2", fragment.binding.categorySpinner.getItemAtPosition(1));
        assertEquals(Arrays.asList("NEWS", "GENERAL", "SPORT"), names(ChannelRepository.current.getGroups()));
        await(() -> fragment.binding.marqueeText.getText().toString().startsWith("Stub server notice"));
    }

    @Test
    public void categoriesFragmentCardsShowCountsAndOpenTheirGroup() throws Exception {
        // CategoriesFragment's binding gets its adapter only after the load, so the test waits for
        // it before reading cards.
        CategoriesFragment fragment = host(new CategoriesFragment(), "DEMO2099", SOURCES);
        await(() -> fragment.binding.adapter != null);
        RecyclerView cards = fragment.binding.categoriesList;
        await(() -> cards.findViewHolderForAdapterPosition(2) != null);
        View card = cards.findViewHolderForAdapterPosition(2).itemView;
        ItemRowBinding row = DataBindingUtil.getBinding(card);
        // The card at position 2 is SPORT, and its subtitle gives its channel count, 2.
        assertEquals("SPORT", row.titleText.getText().toString());
        assertEquals("2", row.subtitleText.getText().toString());

        card.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Clicking a card starts ChannelActivity with CATEGORY set to that group's index in
        // current's groups.
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SPORT", ChannelRepository.current.getGroups().get(started.getIntExtra("CATEGORY", -1)).getName());
        await(() -> fragment.binding.emptyText.getText().toString().startsWith("Stub server notice"));

        // The sort toggle turns category sorting on and loads again, sorted.
        fragment.binding.removeButton.performClick();
        // removeButton acts as the sort toggle on this screen. It shows a toast and loads again,
        // after which the groups are in alphabetical order and include SERIES and WEST MOVIES.
        assertEquals("Sorting ON", ShadowToast.getTextOfLatestToast());
        await(() -> names(ChannelRepository.current.getGroups()).equals(Arrays.asList("GENERAL", "NEWS", "SERIES", "SPORT", "WEST MOVIES")));
    }

    @Test
    public void categoriesFragmentFollowsTheMainCallbacks() throws Exception {
        CategoriesFragment fragment = host(new CategoriesFragment(), "DEMO2099", SOURCES);
        await(() -> fragment.binding.adapter != null);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // A Save that changed the sources loads them again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("SOURCES_PLAYLIST", SOURCES.replace("\"active\":true}]}]", "\"active\":false}]}]")).commit();
        // The committed setting is SOURCES with its last entry, SERIES, made inactive.
        // UPDATE_PLAYLIST loads again, and the groups then end with WEST MOVIES and have no SERIES
        // group.
        broadcasts.sendBroadcast(new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "UPDATE_PLAYLIST"));
        await(() -> names(ChannelRepository.current.getGroups()).equals(Arrays.asList("NEWS", "GENERAL", "SPORT", "WEST MOVIES")));
        // A first favourite puts its card in front.
        ChannelRepository.favorites.channels.add(ChannelRepository.current.getGroups().get(2).getChannels().get(0));
        // REFRESH_FAVORITE after the first favourite puts a Favorites group at index 0 of
        // current's groups.
        broadcasts.sendBroadcast(new Intent("MAIN_CALLBACK").putExtra("MAIN_CALLBACK", "REFRESH_FAVORITE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Favorites", ChannelRepository.current.getGroups().get(0).getName());
    }
}
