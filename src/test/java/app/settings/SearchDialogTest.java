/*
 * Loads a playlist over HTTP into the static ChannelRepository.current, opens the search dialog in
 * a bare host activity, types a query and clicks the single result. The test then checks that the
 * player activity is started with a ChannelRef that leads back to the matched channel. The click
 * is repeated after the VPN network info is removed entirely, so both VPN states must start the
 * player. The main looper is idled after each UI step so that posted work runs before the next
 * assertion.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.player2.ChannelAdapter;
import app.playlist.Playlist;

import com.drarito.tv.PlayerActivity;
import app.model.ChannelRef;
import model.ChannelRepository;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Search: a channel found by name in the loaded playlist, and opened. */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {
    /** A device with no VPN reports the VPN network as disconnected; Robolectric has none at all. */
    @Before
    public void noVpn() {
        // The shadow of the application's connectivity service gets, for TYPE_VPN, a network info
        // that is DISCONNECTED both in state and detailed state, and available.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void findsAChannelByNameAndOpensIt() throws Exception {
        // The server is started before the URL below is opened, since the playlist text is read
        // from that stream.
        stubs.server.StubServer.start();
        try (InputStream in = new URL("https://primary-stream.example/clo/livev2/DEMO2099/1.m3u8").openStream()) {
            // Progress messages are ignored; the ChannelRef checked below is resolved against this
            // static field.
            ChannelRepository.current = Playlist.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p -> Unit.INSTANCE);
        }
        // A plain AppCompatActivity is enough as host: the dialog uses its fragment manager, and
        // the shadow records the activities it starts.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        SearchDialogFragment search = new SearchDialogFragment();
        search.show(host.getSupportFragmentManager(), null);
        // Runs the pending show transaction so the binding exists before text is set on it.
        shadowOf(Looper.getMainLooper()).idle();

        // A lowercase query that must match "Weather Now", checked through the ref below.
        search.binding.editText.setText("weather");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.binding.recyclerView.getVisibility());
        // Exactly one hit; its holder at position 0 is clicked through its container layout.
        assertEquals(1, search.searchAdapter.getItemCount());
        ((ChannelAdapter.ChannelHolder) search.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.containerLayout.performClick();

        // The shadow hands back the recorded intent instead of launching anything.
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        ChannelRef ref = play.getParcelableExtra("PLAYER_PARCELABLE");
        // The ref holds a group position and a channel index into ChannelRepository.current, which
        // together must point at the searched channel.
        assertEquals("Weather Now", ChannelRepository.current.getGroups().get(ref.getPosition()).getChannels().get(ref.getIndex()).getName());
        // a device with no VPN network at all opens it too
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        ((ChannelAdapter.ChannelHolder) search.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.containerLayout.performClick();
        // With the VPN entry set to null the same click must still start the player.
        assertEquals(PlayerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
