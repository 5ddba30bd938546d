/*
 * Receives SourceLoader callbacks for a ChannelListFragment and merges each loaded source into the
 * repository given at construction. Each loaded source increments the fragment's loadedCount and
 * posts progress. A null result schedules FragmentRunnable type 2 while the fragment is added.
 * When loading finishes, the merged repository goes to TaskRunnable type 3 on the main thread. An
 * error restarts the fragment's refreshTimer and shows the error snackbar through TaskRunnable
 * type 1.
 */
package app.player3;

import com.drarito.tv.App;

import app.task.FragmentRunnable;
import app.common.SourceLoader;
import app.playlist.Playlist;

import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;

public final class SourceLoaderListenerImpl implements SourceLoader.Listener {
    public final ChannelListFragment owner;
    public final ChannelRepository source;

    public SourceLoaderListenerImpl(ChannelListFragment channelListFragment, ChannelRepository channelRepository) {
        this.owner = channelListFragment;
        this.source = channelRepository;
    }

    @Override
    public final void onLoadingFinished() {
        // Hands over the same repository that onSourceLoaded appended into, so type 3 sees every
        // merged source.
        App.AppUtils.runOnMainThread(new TaskRunnable(this.owner, 3, this.source));
    }

    @Override
    public final void onDebugStatus(String str) {
        Intrinsics.checkNotNullParameter("message", str);
        ChannelListFragment channelListFragment = this.owner;
        // Debug messages are dropped unless the fragment is added and still has a view; the counts
        // stay as they are.
        if (channelListFragment.isAdded() && channelListFragment.getView() != null) {
            channelListFragment.postProgress(channelListFragment.loadedCount, channelListFragment.totalChannels, str);
        }
    }

    @Override
    public final void onSourceLoaded(ChannelRepository channelRepository) {
        ChannelListFragment channelListFragment = this.owner;
        // Incremented before progress is posted, so the first source reports 1 of the total, for
        // example "Loading source 1/3...".
        int loaded = channelListFragment.loadedCount + 1;
        channelListFragment.loadedCount = loaded;
        int total = channelListFragment.totalChannels;
        channelListFragment.postProgress(loaded, total, "Loading source " + loaded + "/" + total + "...");
        if (channelRepository != null) {
            // A loaded source is appended into the shared repository; a null result counts toward
            // progress but adds nothing.
            Playlist.appendPlaylist(this.source, channelRepository);
        } else if (channelListFragment.isAdded()) {
            App.AppUtils.runOnMainThread(new FragmentRunnable(2, channelListFragment));
        }
    }

    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter("message", str);
        ChannelListFragment channelListFragment = this.owner;
        // Removing pending runs first means repeated errors queue refreshTimer once instead of
        // stacking posts.
        channelListFragment.handler.removeCallbacks(channelListFragment.refreshTimer);
        channelListFragment.handler.post(channelListFragment.refreshTimer);
        App.AppUtils.runOnMainThread(new TaskRunnable(channelListFragment, 1, str));
    }
}
