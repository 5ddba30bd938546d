/*
 * Tests PlayerActivity started directly with a ChannelRef extra, on playlists fetched from the
 * stub server. Before each test, loadPlaylists builds one repository holding the live groups, then
 * the west movies, then the series groups, and makes it ChannelRepository.current. group and
 * channel turn names into the indexes a ChannelRef needs. closePlayers stops every activity built
 * here and resets the static repository, series list, selection and startup flag, which would
 * otherwise carry into later tests. await advances the main looper in steps while real threads do
 * the fetching, and stubGot searches the request log the stub server keeps in a system property.
 */
package com.drarito.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import model.Channel;
import model.ChannelGroup;
import app.model.ChannelRef;
import model.ChannelRepository;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AppPreferences;
import app.playlist.Playlist;

/** The player, started directly on channels of the stub server's playlists. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Before
    public void loadPlaylists() throws Exception {
        // The server must be running before the HTTP fetches below.
        stubs.server.StubServer.start();
        // Playlist.parse takes a Kotlin function as its second argument; from Java the lambda
        // ignores its string and returns Unit.INSTANCE.
        ChannelRepository live = Playlist.parse(get("https://primary-stream.example/clo/livev2/DEMO2099/1.m3u8"), s -> kotlin.Unit.INSTANCE);
        ChannelRepository vod = Playlist.parse(get("https://primary-stream.example/clo/vod/DEMO2099/series.m3u8"), s -> kotlin.Unit.INSTANCE);
        // Append order matters: the live groups come first and the movies after them, so a sublist
        // ending at WEST MOVIES holds only live groups.
        Playlist.appendPlaylist(live, Playlist.parse(get("https://primary-stream.example/clo/vod/DEMO2099/west.m3u8"), s -> kotlin.Unit.INSTANCE));
        Playlist.appendPlaylist(live, vod);
        ChannelRepository.current = live;
    }

    private static String get(String url) throws Exception {
        // This is a blocking HTTP call made through OkHttp to the stub server.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private static int group(String name) {
        List<ChannelGroup> groups = ChannelRepository.current.getGroups();
        // The search is linear and returns the first group with that name.
        for (int i = 0; i < groups.size(); i++) if (name.equals(groups.get(i).getName())) return i;
        // An unknown name fails with the name as its message.
        throw new AssertionError(name);
    }

    private static int channel(int group, String name) {
        List<Channel> channels = ChannelRepository.current.getGroups().get(group).getChannels();
        for (int i = 0; i < channels.size(); i++) if (name.equals(channels.get(i).getName())) return i;
        throw new AssertionError(name);
    }

    /**
     * Each controller is kept so that closePlayers can take its activity through the rest of the
     * lifecycle.
     */
    private final List<ActivityController<PlayerActivity>> started = new ArrayList<>();

    private PlayerActivity start(int group, int index, boolean series) {
        // The third field marks the reference as pointing into the series categories rather than
        // the repository's groups, as the series test below relies on.
        return start(new ChannelRef(group, index, series));
    }

    /** A null ref: opened from the multi-channel bar. */
    private PlayerActivity start(ChannelRef ref) {
        Intent intent = new Intent().putExtra("PLAYER_PARCELABLE", ref);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent);
        // The controller is recorded before setup, so closePlayers also reaches an activity that
        // finishes during its start.
        started.add(controller);
        return controller.setup().get();
    }

    private PlayerActivity start(int group, int index) {
        return start(group, index, false);
    }

    /** The players stop and the shared state goes back to a fresh start, for the tests that follow. */
    @After
    public void closePlayers() {
        // Pause, stop and destroy follow the lifecycle order, so each player is released before
        // the next test.
        for (ActivityController<PlayerActivity> controller : started) controller.pause().stop().destroy();
        ChannelRepository.current = new ChannelRepository();
        ChannelRepository.seriesCategories.clear();
        ChannelRepository.selectedChannels.clear();
        // The flag is set back to true, the value a fresh start of the activity sees.
        PlayerActivity.isStartupPending = true;
    }

    /** Runs the main looper (and the clock the player's thread reads) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time and advances the looper clock by 100 ms, for at
        // most 400 rounds: about 8 s of real time and 40 s of looper time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // If the condition still fails after the last round, the assertion fails the test.
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static boolean stubGot(String line) {
        List<String> log = (List<String>) System.getProperties().get("stubs.server.log");
        // Before the server has logged anything the property is absent, so this counts as not
        // found.
        if (log == null) return false;
        // The loop holds the list's own lock while iterating, because requests can be logged from
        // other threads during the loop.
        synchronized (log) {
            // Both sides are lowercased so that header names match whatever case the server logged
            // them in.
            for (String request : log) if (request.toLowerCase().contains(line.toLowerCase())) return true;
        }
        return false;
    }

    @Test
    public void playsTheChannelWithItsHeadersAndSavesIt() throws Exception {
        int news = group("NEWS");
        int weather = channel(news, "Weather Now");
        PlayerActivity activity = start(news, weather);
        // The player fetches the stream asynchronously, so the test waits until the stub has
        // logged the request.
        await(() -> stubGot("GET /live/DEMO2099/weather-now.m3u8"));
        assertTrue(stubGot("user-agent: StubPlayer/1.0"));
        assertTrue(stubGot("referer: https://primary-stream.example/"));
        assertNotEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        assertEquals("Weather Now", activity.bindingRoot.channelNameText.getText().toString());

        // Starting a channel saves it as last watched, with the group index as position and the
        // channel index as index.
        ChannelRef last = new AppPreferences().getLastWatched();
        assertEquals(news, last.getPosition());
        assertEquals(weather, last.getIndex());

        int general = group("GENERAL");
        // Choosing a channel through the playlist adapter's listener switches playback; that
        // channel's requests carry its own token header.
        activity.plAdapter.listener.onSelect(general, channel(general, "Channel One"));
        await(() -> stubGot("x-stub-token: one"));
    }

    @Test
    public void previousNextAndGroupSwitch() throws Exception {
        int news = group("NEWS");
        PlayerActivity activity = start(news, 0);
        Channel first = activity.currentItem;
        // As the assertions show, 1 steps to the next channel and 0 steps back.
        activity.changeChannel(1);
        assertEquals(ChannelRepository.current.getGroups().get(news).getChannels().get(1), activity.currentItem);
        activity.changeChannel(0);
        assertEquals(first, activity.currentItem);
        // Stepping back from the first channel stays on it, so there is no wrap to the end of the
        // group.
        activity.changeChannel(0);
        assertEquals(first, activity.currentItem);

        // The group buttons reload the adapter with the neighbouring group's channels
        // asynchronously, hence the waits.
        activity.bindingRoot.nextButton.performClick();
        await(() -> activity.plAdapter.channels.equals(ChannelRepository.current.getGroups().get(news + 1).getChannels()));
        assertEquals(news + 1, activity.currentGroupIndex);
        activity.bindingRoot.prevButton.performClick();
        await(() -> activity.plAdapter.channels.equals(ChannelRepository.current.getGroups().get(news).getChannels()));
        // Selecting within the group takes effect at once, with no wait needed.
        activity.plAdapter.listener.onSelect(news, 1);
        assertEquals(ChannelRepository.current.getGroups().get(news).getChannels().get(1), activity.currentItem);
    }

    @Test
    public void aFilmWatchedLastOpensNothingFromTheLiveGroups() {
        int west = group("WEST MOVIES");
        // Playing the first film saves it as last watched, with the WEST MOVIES index as its
        // group.
        start(west, 0);
        ChannelRepository live = new ChannelRepository();
        // Keeping only the groups before WEST MOVIES leaves the saved group index past the end of
        // the list.
        live.getGroups().addAll(ChannelRepository.current.getGroups().subList(0, west));
        ChannelRepository.current = live;
        // With no such group the activity finishes at once and shows no toast.
        assertTrue(start(new AppPreferences().getLastWatched()).isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void groupStepsFromAChannelOutsideTheGroups() {
        Channel outside = new Channel();
        outside.setName("Elsewhere");
        outside.setUrl("https://primary-stream.example/live/DEMO2099/city-news.m3u8");
        ChannelRepository.selectedChannels.add(outside);
        // A null ref plays from the selection, and this channel belongs to no group.
        PlayerActivity activity = start(null);
        activity.bindingRoot.prevButton.performClick();
        activity.bindingRoot.nextButton.performClick();
        // One step back and one step forward leave the group index at 0.
        assertEquals(0, activity.currentGroupIndex);
    }

    @Test
    public void aSeriesQueuePlaysFromTheSeriesGroups() {
        ChannelGroup season = new ChannelGroup();
        season.setName("Harbor Lights - Season 01");
        int series = group("SERIES");
        season.getChannels().addAll(ChannelRepository.current.getGroups().get(series).getChannels().subList(0, 2));
        ChannelRepository.seriesCategories.clear();
        ChannelRepository.seriesCategories.add(season);
        // With the series flag set, group 0 means the first series category, not the repository's
        // first group, so index 1 is the season's second episode.
        PlayerActivity activity = start(0, 1, true);
        assertEquals(season.getChannels().get(1), activity.currentItem);
        activity.plAdapter.listener.onSelect(0, 0);
        // Selecting from the list keeps the season as the current group.
        assertEquals(season, activity.currentGroup);
        assertEquals(season.getChannels().get(0), activity.currentItem);
    }

    @Test
    public void errorDialogRetriesAndExits() throws Exception {
        ChannelGroup broken = new ChannelGroup();
        broken.setName("BROKEN");
        Channel missing = new Channel();
        missing.setName("Gone");
        missing.setUrl("https://primary-stream.example/live/DEMO2099/gone.m3u8");
        broken.getChannels().add(missing);
        ChannelRepository.current.getGroups().add(broken);
        // The broken group was appended last, so its index is one less than the group count.
        PlayerActivity activity = start(ChannelRepository.current.getGroups().size() - 1, 0);

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SimpleExoPlayer failed = activity.player;
        // As asserted, the negative button retries and builds a new player instance.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(failed, activity.player);

        // The retry fails again and raises a new dialog, distinct from the first.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // The positive button closes the player.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoPanelComesFromTheMovieDatabase() throws Exception {
        int series = group("SERIES");
        PlayerActivity activity = start(series, channel(series, "Harbor Lights S01 Ep02"));
        // The info panel fills asynchronously from a lookup by title, so the test waits for the
        // episode title.
        await(() -> activity.bindingRoot.episodeText.getText().toString().equals("Fog Bell"));
        assertEquals("Drama, Crime • 2018", activity.bindingRoot.genreText.getText().toString());
        assertEquals("⭐ 7.9", activity.bindingRoot.ratingText.getText().toString());

        int west = group("WEST MOVIES");
        activity.plAdapter.listener.onSelect(west, channel(west, "Silent Harbor (2019)"));
        await(() -> activity.bindingRoot.genreText.getText().toString().equals("Thriller • 2019"));
        // For a film the episode line is hidden, and the overview shows the plot instead.
        assertEquals(android.view.View.GONE, activity.bindingRoot.episodeText.getVisibility());
        assertEquals("A diver witnesses a crime no one else heard.", activity.bindingRoot.overviewText.getText().toString());
    }
}
