/*
 * Static table of stream playlist sources, built once when the class loads. Seven Sources groups
 * are created, each a labelled list of Source entries whose URL carries one %s format placeholder.
 * The groups are gathered into a single list in a fixed order: the primary live and VOD groups,
 * one backup server, then a live and a VOD group for each of two mirrors. Only the first group,
 * LIVE, is created with the true flag; the other six pass false. The class also exposes a user
 * agent string and a fixed character string as public constants.
 */
package app.player;

import android.os.Build;

import com.drarito.tv.model.Source;
import com.drarito.tv.model.Sources;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class StreamSourceRegistry {
    /**
     * Shared instance. Every member is static, so the instance holds no state of its own.
     */
    public static final StreamSourceRegistry INSTANCE = new StreamSourceRegistry();

    /**
     * Built from a char array once, at class load, and constant for the life of the process.
     */
    public static final String charArrayText = new String(new char[] { 
        'x', 'o', 'f', 'o', 'z', 'i', 'f', 'o',
        'x', 'h', 'h', 'k', 'k', 'i', 'o', 'p',
        'n', 'd', 'p', 'l', 'e', 'p', 'a', 'j',
        'k', 'l', 'k', 's', 'l', 'n', 'k', 'l',
        'a', 'x', 'x', 'x', 'z', 'z', 'q', 'e',
        'p', 'w', 'e', 'i', 'o', 'p', 'z', 'z',
        'z', 'a', 'q', 'e', 'r', 'b', 'c', 'n',
        'z', 'a', 'a', 'm', 'n', 's', 'j', 'd',
        's', 'i', 'd', 's', 'f', 'u', 't', 'y',
        'w', 'a', 'l', 'j', 's', 'u', 'y', 'g',
        'x', 'n', 'j', 'c', 'u', 'o', 'w', 'q',
        'e', 'n', 'j', 'd', 'h', 'g', 'u', 't',
        'i', 'p', 's', 'j', 'x', 'b', 'y', 'r',
        'j', 'a', 'k', 's', 'h', 'u', 's', 'd',
        'f', 'c', 'n', 's', 'd', 'j', 'k', 'a',
        'n', 'k', 'j', 'n', 'u', 'i', 'q', 'w',
        'e', 'u', 'q', 'e', 'w', 't'
    });

    /**
     * Combines the device's Android release, read at class load, with fixed client and
     * player-library tokens. For example, on a device reporting release 11 the middle reads
     * "(Linux;Android 11)".
     */
    public static final String userAgent = "OTT Xgator/Pro (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.13.2";

    /**
     * Assigned once in the static block. The list is a mutable ArrayList, so any change made
     * through it is seen by every caller.
     */
    public static final ArrayList<Sources> sources;

    static {
        // Each live group has the same five channels: MAIN, CHINA, MUSIC, KIDS and SPORT, numbered
        // 1 to 5 in the playlist path.
        Sources live = new Sources("LIVE", true);
        live.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("MAIN", "https://primary-stream.example/clo/livev2/%s/1.m3u8", true),
            new Source("CHINA", "https://primary-stream.example/clo/livev2/%s/2.m3u8", true),
            new Source("MUSIC", "https://primary-stream.example/clo/livev2/%s/3.m3u8", true),
            new Source("KIDS", "https://primary-stream.example/clo/livev2/%s/4.m3u8", true),
            new Source("SPORT", "https://primary-stream.example/clo/livev2/%s/5.m3u8", true)
        }));
        Unit unit = Unit.INSTANCE;

        // Each VOD group has seven categories, WEST through SERIES, and each category's playlist
        // is named after it in lower case.
        Sources vod = new Sources("VOD", false);
        vod.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("WEST", "https://primary-stream.example/clo/vod/%s/west.m3u8", true),
            new Source("INDO", "https://primary-stream.example/clo/vod/%s/indo.m3u8", true),
            new Source("CHINA", "https://primary-stream.example/clo/vod/%s/china.m3u8", true),
            new Source("KOREA", "https://primary-stream.example/clo/vod/%s/korea.m3u8", true),
            new Source("JAPAN", "https://primary-stream.example/clo/vod/%s/japan.m3u8", true),
            new Source("KIDS", "https://primary-stream.example/clo/vod/%s/kids.m3u8", true),
            new Source("SERIES", "https://primary-stream.example/clo/vod/%s/series.m3u8", true)
        }));

        // The backup group has a single MAIN entry on a plain http address with an explicit port.
        // Its %s sits as a path segment before m3u_plus, not before an .m3u8 file.
        Sources backup = new Sources("BACKUP SERVER", false);
        backup.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("MAIN", "http://203.0.113.10:80/playlist/%s/m3u_plus", true)
        }));

        // Same five entries and paths as LIVE, on a different host.
        Sources serverBLive = new Sources("SERVER B LIVE", false);
        serverBLive.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("MAIN", "https://mirror-b.example/clo/livev2/%s/1.m3u8", true),
            new Source("CHINA", "https://mirror-b.example/clo/livev2/%s/2.m3u8", true),
            new Source("MUSIC", "https://mirror-b.example/clo/livev2/%s/3.m3u8", true),
            new Source("KIDS", "https://mirror-b.example/clo/livev2/%s/4.m3u8", true),
            new Source("SPORT", "https://mirror-b.example/clo/livev2/%s/5.m3u8", true)
        }));

        // Same seven entries and paths as VOD, on the same host as SERVER B LIVE.
        Sources serverBVod = new Sources("SERVER B VOD", false);
        serverBVod.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("WEST", "https://mirror-b.example/clo/vod/%s/west.m3u8", true),
            new Source("INDO", "https://mirror-b.example/clo/vod/%s/indo.m3u8", true),
            new Source("CHINA", "https://mirror-b.example/clo/vod/%s/china.m3u8", true),
            new Source("KOREA", "https://mirror-b.example/clo/vod/%s/korea.m3u8", true),
            new Source("JAPAN", "https://mirror-b.example/clo/vod/%s/japan.m3u8", true),
            new Source("KIDS", "https://mirror-b.example/clo/vod/%s/kids.m3u8", true),
            new Source("SERIES", "https://mirror-b.example/clo/vod/%s/series.m3u8", true)
        }));

        // Same five entries and paths as LIVE, on a third host.
        Sources serverCLive = new Sources("SERVER C LIVE", false);
        serverCLive.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("MAIN", "https://mirror-c.example/clo/livev2/%s/1.m3u8", true),
            new Source("CHINA", "https://mirror-c.example/clo/livev2/%s/2.m3u8", true),
            new Source("MUSIC", "https://mirror-c.example/clo/livev2/%s/3.m3u8", true),
            new Source("KIDS", "https://mirror-c.example/clo/livev2/%s/4.m3u8", true),
            new Source("SPORT", "https://mirror-c.example/clo/livev2/%s/5.m3u8", true)
        }));

        // Same seven entries and paths as VOD, on the same host as SERVER C LIVE.
        Sources serverCVod = new Sources("SERVER C VOD", false);
        serverCVod.setList(CollectionsKt.arrayListOf(new Source[] {
            new Source("WEST", "https://mirror-c.example/clo/vod/%s/west.m3u8", true),
            new Source("INDO", "https://mirror-c.example/clo/vod/%s/indo.m3u8", true),
            new Source("CHINA", "https://mirror-c.example/clo/vod/%s/china.m3u8", true),
            new Source("KOREA", "https://mirror-c.example/clo/vod/%s/korea.m3u8", true),
            new Source("JAPAN", "https://mirror-c.example/clo/vod/%s/japan.m3u8", true),
            new Source("KIDS", "https://mirror-c.example/clo/vod/%s/kids.m3u8", true),
            new Source("SERIES", "https://mirror-c.example/clo/vod/%s/series.m3u8", true)
        }));

        // Callers see the groups by index in this order: 0 LIVE, 1 VOD, 2 BACKUP SERVER, 3 and 4
        // the B groups, and 5 and 6 the C groups. Inserting a group shifts every later index.
        sources = CollectionsKt.arrayListOf(new Sources[] {
            live, vod, backup, serverBLive, serverBVod, serverCLive, serverCVod
        });
    }
}
