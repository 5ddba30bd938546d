/*
 * Builds and edits the ChannelRepository that holds a playlist's channel groups and entries. parse
 * turns raw text into a repository, trying JSON with Gson and then the M3U parser. The other
 * methods change a repository in place: they drop channels with blank URLs, sort groups and
 * channels by name, merge in a second repository, and add or remove the favorites group, which
 * both sides expect at index 0. Most methods return without changes when the repository is null.
 */
package app.playlist;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import model.PlaylistEntry;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import parser.M3uParser;

public final class Playlist {
    public static final void addChannels(ChannelRepository channelRepository, ArrayList<Channel> channels) {
        Intrinsics.checkNotNullParameter(channels, "channels");
        if (channelRepository == null) {
            return;
        }
        // An existing favorites group keeps its place and only has its channel list replaced, so
        // repeated calls never stack a second favorites group at the front.
        if (!channelRepository.getGroups().isEmpty() && GroupUtils.isFavoritesGroup(channelRepository.getGroups().get(0))) {
            channelRepository.getGroups().get(0).setChannels(channels);
        } else {
            GroupUtils.addFavoritesGroup(channelRepository.getGroups(), channels);
        }
    }

    public static final void appendPlaylist(ChannelRepository target, ChannelRepository source) {
        if (source == null) {
            return;
        }
        ArrayList<ChannelGroup> sourceGroups = source.getGroups();
        ArrayList<ChannelGroup> targetGroups = target.getGroups();
        // Source groups are appended after the target's existing ones in their original order, and
        // a null target list is skipped.
        if (targetGroups != null) {
            targetGroups.addAll(sourceGroups);
        }
        ArrayList<PlaylistEntry> sourceEntries = source.getEntries();
        ArrayList<PlaylistEntry> targetEntries = target.getEntries();
        if (targetEntries != null) {
            targetEntries.addAll(sourceEntries);
        }
    }

    // True when there are no groups, or a single group without channels.
    public static final boolean isEmptyPlaylist(ChannelRepository channelRepository) {
        ArrayList<ChannelGroup> groups;
        ArrayList<Channel> channels;
        // A null repository or null group list fails both clauses and yields false, as does a
        // single group whose channel list is null. Two groups that are both empty also yield
        // false, because a channel list is checked only when there is exactly one group.
        if ((channelRepository == null || (groups = channelRepository.getGroups()) == null || !groups.isEmpty()) && (channelRepository == null || (groups = channelRepository.getGroups()) == null || groups.size() != 1 || (channels = channelRepository.getGroups().get(0).getChannels()) == null || !channels.isEmpty())) {
            return false;
        }
        return true;
    }

    public static final void removeFavoritesGroup(ChannelRepository channelRepository) {
        if (channelRepository == null) {
            return;
        }
        // Looks only at index 0, where addChannels and addFavoritesGroup place the group.
        if (!channelRepository.getGroups().isEmpty() && GroupUtils.isFavoritesGroup(channelRepository.getGroups().get(0))) {
            channelRepository.getGroups().remove(0);
        }
    }

    // Removes in place every channel matched by BlankChannelPredicate, keeping the order of the rest.
    public static final void removeBlankChannels(ChannelRepository channelRepository) {
        int lastIndex;
        if (channelRepository == null) {
            return;
        }
        // The group count is read once, and removing channels never changes it.
        int size = channelRepository.getGroups().size();
        for (int i = 0; i < size; i++) {
            List list = channelRepository.getGroups().get(i).getChannels();
            // A group whose channel list is null fails here with an exception instead of being
            // skipped.
            Intrinsics.checkNotNull(list);
            BlankChannelPredicate predicate = BlankChannelPredicate.INSTANCE;
            Intrinsics.checkNotNullParameter(predicate, "predicate");
            int length = 0;
            // Compacts the list in one pass: each kept channel is copied down to the write
            // position length, so afterwards the first length slots hold the survivors in their
            // original order.
            IntIterator it = new IntRange(0, CollectionsKt.getLastIndex(list)).iterator();
            while (it.hasNext()) {
                int index = it.nextInt();
                Object obj = list.get(index);
                if (!((Boolean) predicate.invoke(obj)).booleanValue()) {
                    if (length != index) {
                        list.set(length, obj);
                    }
                    length++;
                }
            }
            // The leftover tail is removed from the last index down to length, so no element
            // shifts. For example, [A, blank, B] becomes [A, B, B] after the pass with length 2,
            // and one removal gives [A, B].
            if (length < list.size() && length <= (lastIndex = CollectionsKt.getLastIndex(list))) {
                while (true) {
                    list.remove(lastIndex);
                    if (lastIndex == length) {
                        break;
                    } else {
                        lastIndex--;
                    }
                }
            }
        }
    }

    public static final void sortChannelsInGroups(ChannelRepository channelRepository) {
        if (channelRepository == null) {
            return;
        }
        int size = channelRepository.getGroups().size();
        for (int i = 0; i < size; i++) {
            ArrayList<Channel> channels = channelRepository.getGroups().get(i).getChannels();
            // Lists of zero or one channel are already ordered and are skipped.
            if (channels != null && channels.size() > 1) {
                // Uses the same rule as ChannelNameComparator: names lowered with the root locale,
                // null names first. The sort is stable, so channels whose names differ only in
                // case keep their relative order.
                CollectionsKt.sortWith(channels, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        String lowerName = null;
                        String name = ((Channel) obj).getName();
                        if (name != null) {
                            lowerName = name.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                        }
                        String otherLowerName = null;
                        String otherName = ((Channel) obj2).getName();
                        if (otherName != null) {
                            otherLowerName = otherName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(otherLowerName, "toLowerCase(...)");
                        }
                        return ComparisonsKt.compareValues(lowerName, otherLowerName);
                    }
                });
            }
        }
    }

    public static final void sortGroups(ChannelRepository channelRepository) {
        if (channelRepository == null) {
            return;
        }
        ArrayList<ChannelGroup> groups = channelRepository.getGroups();
        // Sorting by name can move a favorites group off index 0, where addChannels and
        // removeFavoritesGroup look for it, so the order of these calls decides whether it is
        // found again.
        if (groups != null && groups.size() > 1) {
            CollectionsKt.sortWith(groups, new Comparator() {
                @Override
                public final int compare(Object obj, Object obj2) {
                    String lowerName = null;
                    String name = ((ChannelGroup) obj).getName();
                    if (name != null) {
                        lowerName = name.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                    }
                    String otherLowerName = null;
                    String otherName = ((ChannelGroup) obj2).getName();
                    if (otherName != null) {
                        otherLowerName = otherName.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(otherLowerName, "toLowerCase(...)");
                    }
                    return ComparisonsKt.compareValues(lowerName, otherLowerName);
                }
            });
        }
    }

    // Tries JSON first and falls back to M3U; progress messages go to the callback.
    public static final ChannelRepository parse(String str, Function1<? super String, Unit> onProgress) {
        // Blank input returns null at once, without any progress message.
        if (!StringsKt.isBlank(str)) {
            try {
                onProgress.invoke("Parsing JSON...");
                // Any exception from Gson, including one for malformed JSON, sends control to the
                // M3U attempt below.
                ChannelRepository channelRepository = new Gson().fromJson(str, ChannelRepository.class);
                onProgress.invoke("Done");
                return channelRepository;
            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "JSON error";
                }
                Log.e("Playlist", "JSON failed: " + message);
                onProgress.invoke("JSON ERROR → trying M3U...");
                try {
                    onProgress.invoke("Parsing M3U...");
                    // The progress callback is handed to the M3U parser as well, and the messages
                    // sent here bracket whatever it reports.
                    ChannelRepository parsed = new M3uParser().parse(str, onProgress);
                    onProgress.invoke("Done");
                    return parsed;
                } catch (Exception e2) {
                    String message2 = e2.getMessage();
                    String error = message2 != null ? message2 : "M3U error";
                    Log.e("Playlist", "M3U failed: " + error);
                    // When both formats fail the caller gets null, and the last progress message
                    // carries the M3U error text, or "M3U error" if the exception had no message.
                    onProgress.invoke("PARSE FAILED: " + error);
                    return null;
                }
            }
        }
        return null;
    }
}
