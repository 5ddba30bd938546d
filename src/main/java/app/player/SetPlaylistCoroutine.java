/*
 * Runs as a coroutine body that loads one ChannelGroup into PlayerActivity's playlist panel and
 * selects the current channel in it. It shows the group name, disables the secondary group control
 * and shows the loading view. It then refills the activity's PlayerChannelAdapter from either the
 * series categories or the current repository groups. Next it finds the index of the activity's
 * current channel, scrolls the queue list to it and selects it, then hides the loading view and
 * re-enables the control. The body never suspends, so all of this happens within a single
 * invokeSuspend call.
 */
package app.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.drarito.tv.PlayerActivity;

import app.binding.PlayerBindingBase;
import app.player2.PlayerChannelAdapter;
import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.drarito.tv.PlayerActivity$setPlaylist$1", f = "PlayerActivity.kt", l = {}, m = "invokeSuspend")
public final class SetPlaylistCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerActivity activity;
    public final ChannelGroup playlist;

    public SetPlaylistCoroutine(
            PlayerActivity playerActivity,
            ChannelGroup channelGroup,
            Continuation<? super SetPlaylistCoroutine> continuation
    ) {
        // Hands the continuation to SuspendLambda with arity 2, matching the two-argument invoke.
        super(2, (Continuation) continuation);
        this.activity = playerActivity;
        this.playlist = channelGroup;
    }

    // Builds a fresh instance for the given continuation and runs its body with Unit. create
    // ignores the scope, so only the continuation, activity and playlist carry over.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        SetPlaylistCoroutine coroutine = (SetPlaylistCoroutine)
                create(
                        (Continuation) obj2,
                        scope
                );
        Unit unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    // Copies activity and playlist into a new instance bound to the continuation; obj is not read.
    public final Continuation create(Continuation continuation, Object obj) {
        return new SetPlaylistCoroutine(this.activity, this.playlist, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return create(continuation, obj);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        PlayerActivity playerActivity = this.activity;
        PlayerBindingBase binding2 = playerActivity.bindingRoot;
        // Every bindingRoot and plAdapter read is checked. An unset one throws
        // UninitializedPropertyAccessException, and the throw null after it is never reached.
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        ChannelGroup channelGroup = this.playlist;
        binding2.groupNameText.setText(channelGroup.getName());
        PlayerBindingBase binding = playerActivity.bindingRoot;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // The control stays disabled for the whole reload and is re-enabled only as the last step.
        binding.groupSecondary.setEnabled(false);
        PlayerBindingBase binding3 = playerActivity.bindingRoot;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // It is undone with View.GONE near the end.
        binding3.loadingView.setVisibility(View.VISIBLE);
        ArrayList<ChannelGroup> groups = ChannelRepository.seriesCategories;
        // Series groups are indexed in ChannelRepository.seriesCategories and all others in the
        // current repository's groups. indexOf gives -1 when the group is not in the list
        // searched.
        boolean contains = groups.contains(channelGroup);
        List<Channel> channels = channelGroup.getChannels();
        // A group without channels is treated as empty.
        if (channels == null) {
            channels = new ArrayList<>();
        }
        List<Channel> list = channels;
        int groupIndex = contains
                ? groups.indexOf(channelGroup)
                : ChannelRepository.current.getGroups().indexOf(channelGroup);
        PlayerChannelAdapter channelAdapter2 = playerActivity.plAdapter;
        if (channelAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plAdapter");
            throw null;
        }
        ArrayList<Channel> channelsCopy = new ArrayList<>(list);
        // currentGroup and, below, selectedGroup both receive the same index, which can be -1.
        channelAdapter2.currentGroup = groupIndex;
        ArrayList items = channelAdapter2.channels;
        items.clear();
        if (contains) {
            // For series, the channels are re-read from seriesCategories at groupIndex. The bounds
            // guard means -1 or an out-of-range index leaves the list empty. Other groups use the
            // copied channels.
            if (groupIndex >= 0 && groupIndex < groups.size()) {
                Collection groupChannels = groups.get(groupIndex).getChannels();
                items.addAll(groupChannels == null ? CollectionsKt.emptyList() : groupChannels);
            }
        } else if (!channelsCopy.isEmpty()) {
            items.addAll(channelsCopy);
        }
        channelAdapter2.selectedGroup = groupIndex;
        // A value of -1 clears the adapter's selection until selectItem sets it below.
        channelAdapter2.selectedPosition = -1;
        channelAdapter2.notifyDataSetChanged();
        // Searches linearly for the current channel by key. With keys [a, b, c] and current key b,
        // position ends at 1, and with no match it becomes -1. A null currentItem compares against
        // null, so it matches the first channel whose key is null.
        Iterator<Channel> it = list.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                position = -1;
                break;
            }
            String key = it.next().getKey();
            Channel channel = playerActivity.currentItem;
            if (Intrinsics.areEqual(key, channel != null ? channel.getKey() : null)) {
                break;
            }
            position++;
        }
        Integer found = new Integer(position);
        // A miss (-1) becomes null and then 0, so the list falls back to its first row.
        if (found.intValue() == -1) {
            found = null;
        }
        int selectedPosition = found != null ? found.intValue() : 0;
        PlayerBindingBase binding4 = playerActivity.bindingRoot;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        // Scrolling is attempted only when the queue list already has a layout manager.
        if (binding4.queueList.getLayoutManager() != null) {
            PlayerBindingBase binding5 = playerActivity.bindingRoot;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            }
            binding5.queueList.scrollToPosition(selectedPosition);
            PlayerBindingBase binding6 = playerActivity.bindingRoot;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            }
            // Besides the immediate scroll, the same scroll is posted to the view as
            // ViewUpdateRunnable kind 0, so it is repeated on a later pass of the view's message
            // queue.
            ViewUpdateRunnable scrollTask = new ViewUpdateRunnable(selectedPosition, 0, playerActivity);
            binding6.queueList.post(scrollTask);
        }
        PlayerChannelAdapter channelAdapter22 = playerActivity.plAdapter;
        if (channelAdapter22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plAdapter");
            throw null;
        }
        // Marks groupIndex and selectedPosition as the selected item in the adapter.
        channelAdapter22.selectItem(groupIndex, selectedPosition);
        PlayerBindingBase binding7 = playerActivity.bindingRoot;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }
        binding7.loadingView.setVisibility(View.GONE);
        PlayerBindingBase binding8 = playerActivity.bindingRoot;
        // Returns Unit as the coroutine's result once the control is re-enabled.
        if (binding8 != null) {
            binding8.groupSecondary.setEnabled(true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
        throw null;
    }
}
