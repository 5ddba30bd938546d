/*
 * Hosts a SimpleChannelAdapter in a RecyclerView inside a bare activity and checks what its cards
 * and its SimpleChannelMenuListener do. A click on a card starts PlayerActivity with a ChannelRef
 * at the card's index, whether the VPN network is reported as disconnected or is absent
 * altogether. The menu listener toggles the channel in ChannelRepository.favorites, rewrites
 * Favorite.json in the files directory on each toggle, and sends MAIN_CALLBACK intents through
 * LocalBroadcastManager. In the favourites view, removing the last favourite leaves the list with
 * no rows. ChannelRepository's static favourites and selection are replaced or cleared in each
 * test before use.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;
import app.model.ChannelRef;
import model.Channel;
import model.ChannelRepository;
import com.drarito.tv.model.FavoriteList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.player.MultiChannelInsertExtras;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A channel card's actions: a click plays it; the long-press menu adds / removes the favourite in Favorite.json and asks for the multi-channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCardActionsTest {
    /** A device with no VPN reports the VPN network as disconnected; Robolectric has none at all. */
    @Before
    public void noVpn() {
        // ShadowNetworkInfo.newInstance takes the detailed state, network type, subtype 0,
        // available true and the coarse state; both state arguments say disconnected.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void longPressMenuTogglesFavouriteAndAsksForMultiChannel() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Channel channel = new Channel("City News", "https://primary-stream.example/live/DEMO2099/city-news.m3u8", null, "city-news", null, null, null);
        ArrayList<Channel> channels = new ArrayList<>(List.of(channel));
        // The third and fourth constructor arguments are both false here. The second test passes
        // true in the third place for the favourites view.
        SimpleChannelAdapter adapter = new SimpleChannelAdapter(channels, 0, false, false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout pass so the holder at position 0 exists for
        // findViewHolderForAdapterPosition.
        ShadowLooper.idleMainLooper();
        List<Intent> sent = new ArrayList<>();
        // Collects every MAIN_CALLBACK broadcast in arrival order; the final assertions expect
        // exactly three.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("MAIN_CALLBACK"));
        // A fresh favourite list and an empty selection, so the file contents and the broadcast
        // count depend only on this test.
        ChannelRepository.favorites = new FavoriteList();
        ChannelRepository.selectedChannels.clear();

        // a click plays it (no VPN here); the long press opens the channel menu
        SimpleChannelAdapter.SimpleChannelHolder card = (SimpleChannelAdapter.SimpleChannelHolder) list.findViewHolderForAdapterPosition(0);
        // The card's root container carries the click; the started intent must name PlayerActivity
        // and carry a ChannelRef at index 0.
        card.binding.containerLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so the next click's intent is read
        // afresh below.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, ((ChannelRef) play.getParcelableExtra("PLAYER_PARCELABLE")).getIndex());
        // a device with no VPN network at all plays it too
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);
        // With the VPN entry set to null, which stands for a device with no VPN network, a click
        // must still start PlayerActivity.
        card.binding.containerLayout.performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The long click opens the real popup. The test then inflates channel_menu on its own
        // PopupMenu to get items with the same ids, and passes them straight to a listener for
        // this channel.
        card.binding.containerLayout.performLongClick();
        PopupMenu popup = new PopupMenu(activity, list);
        popup.inflate(R.menu.channel_menu);
        Menu menu = popup.getMenu();
        File saved = new File(activity.getFilesDir(), "Favorite.json");
        SimpleChannelMenuListener listener = new SimpleChannelMenuListener(adapter, ChannelRepository.selectedChannels, channel, ChannelRepository.favorites, 0);

        // The first click on menu_add_favorite adds the channel and writes its name to
        // Favorite.json. The second click on the same item removes it and rewrites the file
        // without the name, so the item works as a toggle.
        listener.onMenuItemClick(menu.findItem(R.id.menu_add_favorite));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("City News"));
        assertTrue(ChannelRepository.favorites.channels.contains(channel));
        listener.onMenuItemClick(menu.findItem(R.id.menu_add_favorite));
        assertFalse(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("City News"));

        listener.onMenuItemClick(menu.findItem(R.id.add_multi));
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so the intents
        // reach sent only after idling.
        ShadowLooper.idleMainLooper();
        // The order follows the three actions: add, then remove, then the multi-channel request,
        // whose intent carries the channel that MultiChannelInsertExtras reads back.
        assertEquals(3, sent.size());
        assertEquals("REFRESH_FAVORITE", sent.get(0).getStringExtra("MAIN_CALLBACK"));
        assertEquals("REMOVE_FAVORITE", sent.get(1).getStringExtra("MAIN_CALLBACK"));
        assertEquals("INSERT_MULTICH", sent.get(2).getStringExtra("MAIN_CALLBACK"));
        assertEquals(channel, MultiChannelInsertExtras.getInsertedChannel(sent.get(2)));
    }

    @Test
    public void removingTheLastFavouriteInTheFavouritesViewEmptiesTheList() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Channel channel = new Channel("City News", "https://primary-stream.example/live/DEMO2099/city-news.m3u8", null, "city-news", null, null, null);
        ChannelRepository.favorites = new FavoriteList();
        ChannelRepository.favorites.channels.add(channel);
        // This adapter gets true in the third place, the setting this test treats as the
        // favourites view; the channel is also put in favorites so that removing it leaves none.
        SimpleChannelAdapter favourites = new SimpleChannelAdapter(new ArrayList<>(List.of(channel)), 0, true, false);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(favourites);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        // One row is laid out before the removal.
        assertEquals(1, list.getLayoutManager().getChildCount());

        new SimpleChannelMenuListener(favourites, ChannelRepository.selectedChannels, channel, ChannelRepository.favorites, 0)
                .onMenuItemClick(new RoboMenuItem(R.id.menu_add_favorite));
        ShadowLooper.idleMainLooper();
        // After another layout pass no row remains, so the removal also emptied the adapter's
        // list.
        assertEquals(0, list.getLayoutManager().getChildCount());
    }
}
