/*
 * Click listener for player navigation, one action per instance. Codes 0 and 2 restart playback
 * with arguments 0 and 1. Code 1 advances to the next group, code 3 shows the playback controls,
 * and any other code seeks back.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import com.google.android.exoplayer2.BasePlayer;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

import java.util.List;

import model.ChannelGroup;
import model.ChannelRepository;

public final class PlayerNavClickListener implements android.view.View.OnClickListener {

    public final PlayerActivity activity;
    public final int              action;

    public PlayerNavClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        PlayerActivity activity = this.activity;
        switch (action) {

            case 0 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.restartPlayback(0);
                return;
            }

            case 1 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Series categories are used when they contain the current group; otherwise the
                // current repository's groups are used. currentGroupIndex is read as a position in
                // whichever list is chosen.
                List list = ChannelRepository.seriesCategories;
                if (!list.contains(activity.currentGroup)) {
                    list = ChannelRepository.current.getGroups();
                }
                // Stops at the last group. With 4 groups and index 3, 3 >= 3 shows the no-next
                // message. At index 2, the index becomes 3 and group 3 loads. With an empty list
                // the bound is -1, so the message shows.
                if (activity.currentGroupIndex >= list.size() - 1) {
                    Toast.makeText(activity, R.string.msg_no_next, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The index is incremented before loadEpisodes runs, so it already names the
                    // new group during the load.
                    activity.loadEpisodes((ChannelGroup) list.get(++activity.currentGroupIndex));
                    return;
                }
            }

            case 2 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.restartPlayback(1);
                return;
            }

            case 3 -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.showPlaybackControls(true);
                return;
            }

            default -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                BasePlayer player = activity.player;
                if (player != null) {
                    player.seekBack();
                    return;
                }
                return;
            }
        }
    }
}
