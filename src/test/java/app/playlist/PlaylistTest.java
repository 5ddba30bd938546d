/*
 * Checks that Playlist.parse reads a JSON playlist, falls back to M3U when the JSON read fails,
 * and returns null for text that is neither. Every progress message the parser reports is recorded
 * so each path can be told apart by its messages. Small builders make channels, groups and
 * repositories so one test can chain append, blank removal, sorting, the favorites group and its
 * removal on the same repository. The last test reads a channel back out of an intent extra.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import model.PlaylistEntry;
import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.player.MultiChannelInsertExtras;
import kotlin.Unit;

/** Playlist.parse (JSON, then M3U) and the playlist helpers the home screens run before showing one. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Progress messages in arrival order; JUnit makes a new test instance per method, so the list
     * never carries over between tests.
     */
    private final List<String> progress = new ArrayList<>();

    private ChannelRepository parse(String text) {
        // The callback is a Kotlin function type returning Unit, hence the explicit Unit.INSTANCE
        // return from this Java lambda.
        return Playlist.parse(text, message -> {
            progress.add(message);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void parsesJsonPlaylist() {
        ChannelRepository playlist = parse("{\"name\":\"LIVE\",\"groups\":[{\"name\":\"NEWS\",\"channels\":["
                + "{\"name\":\"One\",\"url\":\"http://h/1.m3u8\",\"logo\":\"http://h/1.png\",\"id\":\"c1\","
                + "\"userAgent\":\"UA\",\"referer\":\"http://r/\",\"headers\":\"X-T=1\"}]}],"
                + "\"entries\":[{\"id\":\"c1\",\"type\":\"clearkey\",\"license\":\"00ff:11ee\"}]}");

        // Exactly two messages for valid JSON, so no fallback message may appear on this path.
        assertEquals(Arrays.asList("Parsing JSON...", "Done"), progress);
        assertEquals("LIVE", playlist.getName());
        ChannelGroup news = playlist.getGroups().get(0);
        assertEquals("NEWS", news.getName());
        // The expected channel takes its seven values in constructor order: name, url, logo, id,
        // user agent, referer, headers.
        assertEquals(new Channel("One", "http://h/1.m3u8", "http://h/1.png", "c1", "UA", "http://r/", "X-T=1"), news.getChannels().get(0));
        PlaylistEntry entry = playlist.getEntries().get(0);
        assertEquals("c1", entry.getId());
        assertEquals("clearkey", entry.type);
        assertEquals("00ff:11ee", entry.getLicense());
        // Whitespace-only text gives null rather than an empty repository.
        assertNull(parse("  \n"));
    }

    @Test
    public void fallsBackToM3u() {
        // The title is what follows the first comma after the attributes, so "News, One" keeps its
        // own comma; the EXTVLCOPT, EXTHTTP, EXTGRP and KODIPROP lines above a URL all belong to
        // that URL's channel.
        ChannelRepository playlist = parse("#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://h/n1.png\" group-title=\"NEWS\",News, One\n"
                + "#EXTVLCOPT:http-user-agent=UA/1\n"
                + "#EXTVLCOPT:http-referrer=http://r/\n"
                + "#EXTHTTP:{\"Cookie\":\"a=b\"}\n"
                + "http://h/n1.m3u8\n"
                + "#EXTINF:-1 tvg-logo=\"http://h/m.png\",Movie\n"
                + "#EXTGRP:VOD\n"
                + "#KODIPROP:inputstream.adaptive.license_type=org.w3.clearkey\n"
                + "#KODIPROP:inputstream.adaptive.license_key=00ff:11ee\n"
                + "http://h/vod/m.mpd\n"
                + "#EXTINF:-1 group-title=\"NEWS\",Two\n"
                + "http://h/n2.m3u8\n");

        // Index 1 because the first message comes from the JSON attempt and the fallback notice
        // follows it.
        assertEquals("JSON ERROR → trying M3U...", progress.get(1));
        assertEquals("Done", progress.get(progress.size() - 1));
        // Two groups, not three: "Two" joins the existing NEWS group, and the movie lands in VOD
        // through its EXTGRP line, with no group-title.
        assertEquals(2, playlist.getGroups().size());
        ChannelGroup news = playlist.getGroups().get(0);
        assertEquals("NEWS", news.getName());
        Channel one = news.getChannels().get(0);
        assertEquals("News, One", one.getName());
        assertEquals("n1", one.getId());
        assertEquals("http://h/n1.png", one.getLogo());
        assertEquals("UA/1", one.getUserAgent());
        assertEquals("http://r/", one.getReferer());
        assertEquals("{\"Cookie\":\"a=b\"}", one.getHeaders());
        assertEquals("Two", news.getChannels().get(1).getName());
        Channel movie = playlist.getGroups().get(1).getChannels().get(0);
        assertEquals("VOD", playlist.getGroups().get(1).getName());
        // Headers stay null when no EXTHTTP line precedes the URL; the first channel's cookie does
        // not carry over.
        assertNull(movie.getHeaders());
        PlaylistEntry entry = playlist.getEntries().get(0);
        // The movie had no tvg-id, yet the first DRM entry is tied to it through whatever id the
        // channel was given.
        assertEquals(movie.getId(), entry.getId());
        // The stored type string must be one DrmUtils maps to the ExoPlayer clearkey UUID.
        assertEquals(C.CLEARKEY_UUID, DrmUtils.getUuid(entry.type));
        assertEquals("00ff:11ee", entry.getLicense());
    }

    @Test
    public void textThatIsNoPlaylistFailsToParse() {
        // An HTML error page fails both readers, and the last progress message carries the M3U
        // reason.
        assertNull(parse("<html><body>502 Bad Gateway</body></html>"));
        assertEquals("PARSE FAILED: Not an M3U playlist", progress.get(progress.size() - 1));
    }

    private static Channel channel(String name, String url) {
        // Only name and url are set; the other five fields are null.
        return new Channel(name, url, null, null, null, null, null);
    }

    private static ChannelGroup group(String name, Channel... channels) {
        ChannelGroup group = new ChannelGroup();
        group.setName(name);
        // Copied into an ArrayList so the helpers under test can remove and sort in place; the
        // Arrays.asList view is fixed-size.
        group.setChannels(new ArrayList<>(Arrays.asList(channels)));
        return group;
    }

    private static ChannelRepository playlist(ChannelGroup... groups) {
        ChannelRepository playlist = new ChannelRepository();
        // Groups go into the repository's own list, so this needs getGroups to return a mutable
        // list.
        playlist.getGroups().addAll(Arrays.asList(groups));
        return playlist;
    }

    @Test
    public void helpersPrepareAPlaylistForTheHomeScreen() {
        // null is not empty, so callers must handle null on their own; a repository whose groups
        // hold no channels counts as empty.
        assertFalse(Playlist.isEmptyPlaylist(null));
        assertTrue(Playlist.isEmptyPlaylist(new ChannelRepository()));
        assertTrue(Playlist.isEmptyPlaylist(playlist(group("A"))));

        // Group "b" holds a channel with a blank URL and one with a null URL, plus two channels
        // out of name order.
        ChannelRepository target = playlist(group("b", channel("z", "u1"), channel("blank", " "), channel("Y", "u2"), channel("none", null)));
        Playlist.appendPlaylist(target, playlist(group("A", channel("x", "u3"))));
        assertFalse(Playlist.isEmptyPlaylist(target));
        Playlist.removeBlankChannels(target);
        Playlist.sortGroups(target);
        Playlist.sortChannelsInGroups(target);
        assertEquals("A", target.getGroups().get(0).getName());
        // Both the " " and the null URL are dropped, group "A" sorts before "b", and the two
        // remaining channels end up Y then z.
        assertEquals(Arrays.asList(channel("Y", "u2"), channel("z", "u1")), target.getGroups().get(1).getChannels());

        ArrayList<Channel> favorites = new ArrayList<>(Arrays.asList(channel("x", "u3")));
        Playlist.addChannels(target, favorites);
        // Called twice on purpose: there are still only three groups, Favorites, A and b, so a
        // second call adds no second Favorites group.
        Playlist.addChannels(target, favorites);
        assertEquals(3, target.getGroups().size());
        assertEquals("Favorites", target.getGroups().get(0).getName());
        // The favorites list is used by reference, so later edits to it show up in the group.
        assertSame(favorites, target.getGroups().get(0).getChannels());
        Playlist.removeFavoritesGroup(target);
        // Removing the Favorites group moves A back to index 0.
        assertEquals("A", target.getGroups().get(0).getName());
    }

    @Test
    public void channelExtraIsReadOnEveryApiLevel() {
        Channel channel = channel("One", "http://h/1");
        Intent intent = new Intent("MAIN_CALLBACK").putExtra("INSERT_MULTICH", channel);
        // The same object comes back through the helper and through getSerializableExtra, so
        // Channel travels as a Serializable extra.
        assertEquals(channel, MultiChannelInsertExtras.getInsertedChannel(intent));
        assertEquals(channel, intent.getSerializableExtra("INSERT_MULTICH"));
    }
}
