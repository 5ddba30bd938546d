/*
 * Exercises MultiPlayerActivity and its PlaybackAdapter with three channels from the stub server's
 * MAIN playlist. Setup fetches the playlist with OkHttp, parses it with Playlist.parse, and keeps
 * the first three channels in ChannelRepository.selectedChannels. It then starts the activity,
 * which fills PlaybackAdapter's static players, trackSelectors and listeners lists, one entry per
 * selected channel. Tests act on views, holders and menu listeners, then check those static lists,
 * the layout manager, player state and saved preferences. Teardown destroys the activity unless a
 * test already did, and clears the selection.
 */
package app.player2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.MultiPlayerActivity;
import com.drarito.tv.R;
import model.ChannelGroup;
import model.ChannelRepository;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.binding.PlayerControlsBinding;
import app.playlist.Playlist;
import app.settings.TrackSelectionDialog;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The multi-player with three channels of the stub's MAIN playlist selected, and its track dialog. */
@RunWith(RobolectricTestRunner.class)
public class MultiPlayerTest {
    /**
     * Kept so tests can pause, stop, destroy or recreate the activity and read the new instance
     * afterwards.
     */
    private ActivityController<MultiPlayerActivity> controller;
    private MultiPlayerActivity activity;

    @Before
    public void startWithThreeChannels() throws Exception {
        stubs.server.StubServer.start();
        // The stub server answers this request, and body().string() reads the whole playlist text
        // synchronously.
        String text = new OkHttpClient().newCall(new Request.Builder().url("https://primary-stream.example/clo/livev2/DEMO2099/1.m3u8").build()).execute().body().string();
        ChannelRepository.selectedChannels.clear();
        // The progress callback does nothing and returns Unit.INSTANCE, as a Kotlin function type
        // requires.
        for (ChannelGroup group : Playlist.parse(text, progress -> Unit.INSTANCE).getGroups()) {
            ChannelRepository.selectedChannels.addAll(group.getChannels());
        }
        // Truncates the selection to three channels; the parsed playlist must yield at least
        // three, or subList throws.
        ChannelRepository.selectedChannels.subList(3, ChannelRepository.selectedChannels.size()).clear();
        // setup runs the activity through create, start and resume, so the adapter and its players
        // exist before any test body runs.
        controller = Robolectric.buildActivity(MultiPlayerActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void finish() {
        // Some tests destroy the activity themselves, and the guard keeps teardown from driving
        // that controller through its lifecycle a second time.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
        ChannelRepository.selectedChannels.clear();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private PlaybackAdapter adapter() {
        return (PlaybackAdapter) list().getAdapter();
    }

    private PlayerControlsBinding controls(int position) {
        // holders is indexed by adapter position. The first child of the exo_controller view is
        // the root of the bound control layout, so getBinding returns its PlayerControlsBinding.
        View controller = adapter().holders.get(position).playerView.findViewById(R.id.exo_controller);
        return DataBindingUtil.getBinding(((ViewGroup) controller).getChildAt(0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idling the main looper and sleeping 50 ms, about 20 s in all, for
        // work that finishes off the main thread and posts back.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playsEachChannelAndFocusUnmutesIt() throws Exception {
        // One player per selected channel, shown in a grid.
        assertEquals(3, PlaybackAdapter.players.size());
        assertEquals(3, list().getChildCount());
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        // each player loads its channel's playlist from the stub server
        waitFor(() -> PlaybackAdapter.players.stream().allMatch(p -> p.getCurrentManifest() != null));
        // Each player's controls show its own channel's name; holder 1 shows the second selected
        // channel.
        assertEquals(ChannelRepository.selectedChannels.get(1).getName(), controls(1).titleView.getText().toString());

        View second = adapter().holders.get(1).focusTarget;
        // Focusing a player sets its volume to 1 and mutes the others to 0, as checked on the
        // first player.
        second.requestFocus();
        assertEquals(1f, PlaybackAdapter.players.get(1).getVolume(), 0f);
        assertEquals(0f, PlaybackAdapter.players.get(0).getVolume(), 0f);
        // a click on the focused player shows it alone in the single-column list
        second.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(adapter().gridEnabled);
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);
        // Back returns the adapter to grid mode instead of finishing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(adapter().gridEnabled);
    }

    @Test
    public void aRebindKeepsOneHolderAndOneListenerPerPlayer() {
        // Rebinding position 1 must not add a holder or a listener. The counts stay at three, and
        // each visible holder's binding is the same object the adapter stores for that position.
        adapter().notifyItemChanged(1);
        ShadowLooper.idleMainLooper();
        assertEquals(3, adapter().holders.size());
        assertEquals(3, PlaybackAdapter.listeners.size());
        for (int i = 0; i < 3; i++) {
            assertSame(((PlaybackAdapter.PlayerViewHolder) list().findViewHolderForAdapterPosition(i)).binding, adapter().holders.get(i));
        }
    }

    @Test
    public void fivePlayersSitTwoByTwoWithTheLastAcross() {
        // Appends copies of the first two channels to reach five. TOGGLE_VIEW with RESET_PLAYER
        // makes the adapter rebuild its players from the selection.
        ChannelRepository.selectedChannels.addAll(new ArrayList<>(ChannelRepository.selectedChannels.subList(0, 2)));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("TOGGLE_VIEW").putExtra("RESET_PLAYER", true));
        ShadowLooper.idleMainLooper();
        assertEquals(5, PlaybackAdapter.players.size());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list().getLayoutManager()).getSpanSizeLookup();
        int[] sizes = new int[5];
        for (int i = 0; i < 5; i++) sizes[i] = spans.getSpanSize(i);
        // Each of the first four players takes one span, and the odd fifth takes two, giving two
        // rows of two and one full-width row.
        assertArrayEquals(new int[] {1, 1, 1, 1, 2}, sizes);
    }

    @Test
    public void aClosedMultiPlayerBuildsNoPlayersOnALaterReset() {
        controller.pause().stop().destroy();
        // After destroy, the reset broadcast must leave the static players list empty rather than
        // rebuilding it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("TOGGLE_VIEW").putExtra("RESET_PLAYER", true));
        ShadowLooper.idleMainLooper();
        assertEquals(0, PlaybackAdapter.players.size());
    }

    @Test
    public void removeThenResetWithAnotherQuality() {
        ExoPlayer second = PlaybackAdapter.players.get(1);
        View anchor = adapter().holders.get(1).menuAnchor;
        // The long press only opens the popup; the delete item is then passed straight to a
        // PlayerOptionsListener for position 1.
        assertTrue(adapter().holders.get(1).focusTarget.performLongClick()); // opens the options popup
        new PlayerOptionsListener(1, adapter(), anchor, second).onMenuItemClick(new RoboMenuItem(R.id.menu_delete));
        ShadowLooper.idleMainLooper();
        // Deleting removes that player from the static list and its row from the RecyclerView.
        assertEquals(2, PlaybackAdapter.players.size());
        assertFalse(PlaybackAdapter.players.contains(second));
        assertEquals(2, list().getChildCount());

        // 480p: saved, then every player is rebuilt from the selection with that size limit
        ExoPlayer first = PlaybackAdapter.players.get(0);
        // mode_layout_2 on the settings listener stores the choice, then triggers the rebuild.
        new PlayerSettingsMenuListener(0, adapter(), anchor, first).onMenuItemClick(new RoboMenuItem(R.id.mode_layout_2));
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The choice is stored as 2 under the key_zoom_crop preference; the default of 1 would
        // show it was never written.
        assertEquals(2, prefs.getInt(activity.getString(R.string.key_zoom_crop), 1));
        // Three players again: the rebuild starts from selectedChannels, which still holds three
        // channels, and puts a new player instance at position 0.
        assertEquals(3, PlaybackAdapter.players.size());
        assertNotSame(first, PlaybackAdapter.players.get(0));
        // The stored choice becomes a maximum video width of 640 on the rebuilt first track
        // selector.
        assertEquals(640, ((DefaultTrackSelector) PlaybackAdapter.trackSelectors.get(0)).getParameters().maxVideoWidth);
    }

    @Test
    public void errorRetriesAfterTheCountdownFiveTimes() {
        ExoPlayer player = PlaybackAdapter.players.get(0);
        PlaybackAdapter.PlayerViewHolder holder = (PlaybackAdapter.PlayerViewHolder) list().findViewHolderForAdapterPosition(0);
        // A separate PlayerListener on the same player and holder drives the error path directly,
        // without a real stream failure.
        PlayerListener listener = new PlayerListener(adapter(), holder, controls(0), 0, player);
        PlaybackException error = new PlaybackException("stub", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        // Six rounds. After each error the error view shows, and the player is still idle at 4 s.
        // At 5 s it has been prepared again and is buffering in rounds 0 to 4, while in round 5 it
        // stays idle, so retries stop after five.
        for (int retry = 0; retry < 6; retry++) {
            // stop returns the player to idle, so each round starts from the same state.
            player.stop();
            listener.onPlayerError(error);
            assertEquals(View.VISIBLE, holder.binding.errorView.getVisibility());
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(Player.STATE_IDLE, player.getPlaybackState());
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // prepared again after 5 s, up to five times
            assertEquals(retry < 5 ? Player.STATE_BUFFERING : Player.STATE_IDLE, player.getPlaybackState());
        }
    }

    @Test
    public void resizeChoiceIsSavedAndReadBack() {
        // The mode button opens the resize menu. CompositeCallback then handles the deinterlace
        // item, which here sets resize mode 3 on the players, checked on the third holder.
        controls(0).modeButton.performClick();
        new CompositeCallback(adapter()).onMenuItemClick(new RoboMenuItem(R.id.deinterlace));
        ShadowLooper.idleMainLooper();
        assertEquals(3, adapter().holders.get(2).playerView.getResizeMode());

        // After recreation, the adapter's selectedIndex holds 3 again and the new holders start in
        // that mode, so the choice survives the activity.
        controller.recreate();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(3), adapter().selectedIndex.getValue());
        assertEquals(3, adapter().holders.get(0).playerView.getResizeMode());
    }

    @Test
    public void trackDialogAppliesTheChosenTrack() throws Exception {
        DefaultTrackSelector selector = (DefaultTrackSelector) PlaybackAdapter.trackSelectors.get(0);
        // Mapped track info exists only once the first player has prepared its media.
        waitFor(() -> selector.getCurrentMappedTrackInfo() != null);
        controls(0).tracksButton.performClick();
        ShadowLooper.idleMainLooper();
        TrackSelectionDialog dialog = null;
        // The tracks button shows TrackSelectionDialog as a fragment, which is found by its type
        // among the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackSelectionDialog) dialog = (TrackSelectionDialog) fragment;
        }
        // rendererStates is keyed by renderer index; the test takes its first page and that page's
        // key.
        TrackSelectionDialog.RendererTracksFragment page = dialog.rendererStates.valueAt(0);
        int renderer = dialog.rendererStates.keyAt(0);
        TrackGroupArray groups = selector.getCurrentMappedTrackInfo().getTrackGroups(renderer);
        // Simulates choosing track 0 of group 0 on that page. The OK button applies it, after
        // which the selector holds an override whose first track is 0.
        page.onTrackSelectionChanged(false, Collections.singletonMap(groups.get(0), new TrackSelectionOverride(groups.get(0), 0)));
        dialog.getView().findViewById(R.id.track_selection_dialog_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, selector.getParameters().getSelectionOverride(renderer, groups).tracks[0]);
    }
}
