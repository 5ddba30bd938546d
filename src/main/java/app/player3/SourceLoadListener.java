/*
 * Receives callbacks from a SourceLoader and turns them into progress updates and follow-up tasks
 * on a MainFragment. Each repository that loads is merged into the one held in source. Completion
 * and failure hand their work to the main thread, and a failure also reschedules the fragment's
 * refresh task.
 */
package app.player3;

import app.common.SourceLoader;
import app.player2.ActionRunnable;
import app.playlist.Playlist;

import com.drarito.tv.App;

import model.ChannelRepository;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import app.task.FragmentRunnable;

/**
 * Forwards source-loading callbacks to a MainFragment. The progress counters live on the fragment.
 */
public final class SourceLoadListener implements SourceLoader.SourceLoaderListener {

    public final MainFragment owner;

    public final ChannelRepository source;

    public SourceLoadListener(MainFragment mainFragment, ChannelRepository channelRepository) {

        this.owner = mainFragment;
        this.source = channelRepository;
    }

    /**
     * Posts the merged repository to the main thread as TaskRunnable selector 4.
     */
    @Override
    public final void onFinished() {
        MainFragment mainFragment = this.owner;
        App.Companion.runOnMainThread(new TaskRunnable(mainFragment, 4, this.source));
    }

    /**
     * Reports the current counts with the new message, only while the fragment is attached and has
     * a view.
     */
    @Override
    public final void showStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        MainFragment mainFragment = this.owner;
        if (mainFragment.isAdded() && mainFragment.getView() != null) {
            mainFragment.reportProgress(mainFragment.loadedSources, mainFragment.totalSources, str);
        }
    }

    /**
     * The counter rises before reporting, so with 2 of 5 loaded the text reads "Loading source
     * 3/5..."; a null repository is counted too, but posts FragmentRunnable selector 3 instead of
     * merging.
     */
    @Override
    public final void onSourceLoaded(ChannelRepository channelRepository) {
        MainFragment mainFragment = this.owner;
        int i = mainFragment.loadedSources + 1;
        mainFragment.loadedSources = i;
        int i2 = mainFragment.totalSources;
        mainFragment.reportProgress(i, i2, "Loading source " + i + '/' + i2 + "...");
        if (channelRepository != null) {
            Playlist.appendPlaylist(this.source, channelRepository);
            return;
        }
        if (mainFragment.isAdded()) {
            App.Companion.runOnMainThread(new FragmentRunnable(3, mainFragment));
        }
    }

    /**
     * Removing refreshTask before posting it leaves a single pending copy on the handler instead
     * of stacking duplicates.
     */
    @Override
    public final void onLoadFailed(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        MainFragment mainFragment = this.owner;
        Handler handler = mainFragment.handler;
        handler.removeCallbacks(mainFragment.refreshTask);
        handler.post(mainFragment.refreshTask);
        App.Companion.runOnMainThread(new ActionRunnable(mainFragment, 1, str));
    }
}
