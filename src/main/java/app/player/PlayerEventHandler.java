/*
 * Implements three callback interfaces in one class. Owner and payload are cast separately in each
 * method, and kind picks a body inside invoke and onCategorySelected. On a category pick, the
 * chosen group of the ChannelRepository owner is scanned for episode tags. If any name has one,
 * the group is regrouped by series title and season into new ChannelGroups, copied into the static
 * ChannelRepository.seriesCategories and shown in the fragment's series and channel lists;
 * otherwise seriesCategories is emptied and the caller's plain channel list is shown. The menu
 * handler applies and stores a playback speed on the owning PlayerActivity.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.drarito.tv.PlayerActivity;
import com.drarito.tv.R;

import app.binding.ListPanelBinding;
import app.binding.RecyclerPanelBinding;
import app.common.AppPreferences;
import model.Channel;
import model.ChannelGroup;
import model.ChannelRepository;
import app.player2.CategoryAdapter;
import app.player2.FavoriteCategoryAdapter;
import app.player2.SimpleChannelAdapter;
import app.player3.ChannelListFragment;
import app.player3.MainAdapterFunction;
import app.player3.MainFragment;
import app.player3.SeriesAdapterFunction;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlayerEventHandler implements ListenerSet.Event, PopupMenu.OnMenuItemClickListener, FavoriteCategoryAdapter.OnCategorySelectedListener {
    // Selects which of the callback bodies this instance runs
    public final int kind;
    /**
     * In onCategorySelected this is the ChannelRepository whose groups are indexed. In
     * onMenuItemClick it is the PlayerActivity whose player and settings are changed.
     */
    public final Object owner;
    /**
     * In onCategorySelected this is the fragment whose binding is updated: a ChannelListFragment
     * for kind 1 and a MainFragment for every other kind. In onMenuItemClick it is the View that
     * the speed and more menus are shown from again.
     */
    public final Object payload;

    /**
     * Arguments are owner, kind, payload. No pairing of kind and types is checked here, so a wrong
     * combination surfaces only as a ClassCastException when a callback runs.
     */
    public PlayerEventHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        // Both the kind 3 case and the default return at once, so this event has no effect for any
        // kind.
        switch (this.kind) {
            case 3:
                return;
            default:
                return;
        }
    }

    /**
     * channelList and groupIndex reach an adapter only in the plain fallbacks. flag is forwarded
     * unchanged to every adapter and adapter function built here.
     */
    @Override
    public final void onCategorySelected(int groupIndex, ArrayList channelList, boolean flag) {
        // This starts as the immutable empty map. It is replaced by a LinkedHashMap only when the
        // group's channels can be read again, and an empty map produces no series groups.
        Map map = Collections.emptyMap();
        Object target = this.payload;
        Object source = this.owner;
        switch (this.kind) {
            case 1: {
                ChannelRepository channelRepository = (ChannelRepository) source;
                Intrinsics.checkNotNullParameter(channelRepository, "$playlistSet");
                // Kind 1 drives a ChannelListFragment with a ListPanelBinding. The default case
                // below repeats the same steps for a MainFragment.
                ChannelListFragment fragment = (ChannelListFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // groupIndex indexes the repository's group list directly, so it must be in range
                // for getGroups(). The get(...) check throws if the entry at that index is null.
                Object selected = channelRepository.getGroups().get(groupIndex);
                Intrinsics.checkNotNullExpressionValue(selected, "get(...)");
                ChannelGroup channelGroup = (ChannelGroup) selected;
                ArrayList<Channel> channels = channelGroup.getChannels();
                // A null or empty channel list skips detection and goes straight to the plain
                // fallback after the loop.
                if (channels != null && !channels.isEmpty()) {
                    Iterator<Channel> it = channels.iterator();
                    // The scan looks only for the first name that carries an episode tag. One
                    // match is enough to regroup the whole group, including channels that have no
                    // tag. Null names are skipped here.
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String name = it.next().getName();
                        if (name != null) {
                            // Flag 66 is Pattern.CASE_INSENSITIVE (2) plus Pattern.UNICODE_CASE
                            // (64). So "s2_ep5" and "S02 EP05" match, while "S02E05" does not,
                            // because the letters "Ep" are required after the season digits.
                            Pattern episodePattern = Pattern.compile("S\\d+[_ ]?Ep\\d+", 66);
                            Intrinsics.checkNotNullExpressionValue(episodePattern, "compile(...)");
                            if (episodePattern.matcher(name).find()) {
                                // Group the episodes by the title in front of the episode tag
                                Iterable groupChannels = channelGroup.getChannels();
                                // If this second read returns null, map keeps its initial Collections.emptyMap()
                                // value.
                                if (groupChannels != null) {
                                    // A LinkedHashMap keeps series in the order their first
                                    // channel appears in the group. That order becomes the order
                                    // of the series list.
                                    map = new LinkedHashMap();
                                    for (Object channel : groupChannels) {
                                        String title = ((Channel) channel).getName();
                                        if (title == null) {
                                            // Channels with a null name all share the literal key
                                            // Unknown.
                                            title = "Unknown";
                                        }
                                        Pattern titlePattern = Pattern.compile("(S\\d+[_ ]?Ep\\d+)", 66);
                                        Intrinsics.checkNotNullExpressionValue(titlePattern, "compile(...)");
                                        Matcher matcher = titlePattern.matcher(title);
                                        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                                        // find(0) resets the matcher and searches from the start
                                        // of the name, so only the first episode tag decides the
                                        // prefix.
                                        MatchResult match = !matcher.find(0) ? null : matcher.toMatchResult();
                                        if (match != null) {
                                            // Example: "Lost S01 Ep02" matches at index 5, the
                                            // prefix "Lost " trims to "Lost", and the channel
                                            // joins the Lost bucket. A name without a tag keeps
                                            // its full text as the key, so it becomes a series of
                                            // its own. A name that starts with its tag gets an
                                            // empty key.
                                            String prefix = title.substring(0, match.start());
                                            Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                                            String trimmed = StringsKt.trim((CharSequence) prefix).toString();
                                            if (trimmed != null) {
                                                title = trimmed;
                                            }
                                        }
                                        // Channels whose trimmed prefixes are equal share one
                                        // list, in the order they were met.
                                        Object bucket = map.get(title);
                                        if (bucket == null) {
                                            bucket = new ArrayList();
                                            map.put(title, bucket);
                                        }
                                        ((List) bucket).add(channel);
                                    }
                                }
                                // Split each series by season
                                ArrayList seriesGroups = new ArrayList();
                                // Series are visited in map order, and each one yields one or more
                                // ChannelGroups.
                                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                    String seriesName = (String) entry.getKey();
                                    List episodes = (List) entry.getValue();
                                    // Seasons within a series also keep first-seen order, so
                                    // season groups follow the order of each season's first
                                    // episode.
                                    LinkedHashMap seasons = new LinkedHashMap();
                                    for (Object episode : episodes) {
                                        String episodeName = ((Channel) episode).getName();
                                        if (episodeName == null) {
                                            episodeName = "";
                                        }
                                        // S(\d+) takes the first S followed by digits anywhere in
                                        // the name, title included, and matches without regard to
                                        // case. "Lost S01 Ep02" gives "Season 01" with its leading
                                        // zero kept, so names tagged S1 and S01 land in different
                                        // buckets.
                                        Pattern seasonPattern = Pattern.compile("S(\\d+)", 66);
                                        Intrinsics.checkNotNullExpressionValue(seasonPattern, "compile(...)");
                                        Matcher seasonMatcher = seasonPattern.matcher(episodeName);
                                        Intrinsics.checkNotNullExpressionValue(seasonMatcher, "matcher(...)");
                                        MatchResult seasonMatch = !seasonMatcher.find(0) ? null : seasonMatcher.toMatchResult();
                                        // A name with no S-and-digits run falls into "Season 1",
                                        // the same key that a tag S1 produces.
                                        String seasonName = seasonMatch == null ? "Season 1" : "Season " + seasonMatch.group(1);
                                        Object seasonBucket = seasons.get(seasonName);
                                        if (seasonBucket == null) {
                                            seasonBucket = new ArrayList();
                                            seasons.put(seasonName, seasonBucket);
                                        }
                                        ((List) seasonBucket).add(episode);
                                    }
                                    List expanded;
                                    // A series with two or more seasons becomes one group per
                                    // season, named like "Lost - Season 01". A series with one
                                    // season stays a single group named just "Lost" that holds all
                                    // its episodes.
                                    if (seasons.size() > 1) {
                                        ArrayList seasonGroups = new ArrayList(seasons.size());
                                        expanded = seasonGroups;
                                        for (Map.Entry seasonEntry : (Set<Map.Entry>) seasons.entrySet()) {
                                            String seasonKey = (String) seasonEntry.getKey();
                                            List seasonEpisodes = (List) seasonEntry.getValue();
                                            ChannelGroup seasonGroup = new ChannelGroup();
                                            seasonGroup.setName(seriesName + " - " + seasonKey);
                                            // Each season group gets its own new ArrayList built
                                            // from its bucket.
                                            seasonGroup.setChannels(new ArrayList(seasonEpisodes));
                                            seasonGroups.add(seasonGroup);
                                        }
                                    } else {
                                        // Single-season series are wrapped in an immutable
                                        // singleton list so that both branches feed the same
                                        // addAll below.
                                        ChannelGroup seriesGroup = new ChannelGroup();
                                        seriesGroup.setName(seriesName);
                                        seriesGroup.setChannels(new ArrayList(episodes));
                                        expanded = Collections.singletonList(seriesGroup);
                                    }
                                    // seriesGroups ends up flat: each series' groups follow
                                    // directly after the previous series' groups.
                                    seriesGroups.addAll(expanded);
                                }
                                if (!seriesGroups.isEmpty()) {
                                    // seriesCategories is a static list shared through
                                    // ChannelRepository. It is emptied before the new groups are
                                    // added, so it holds only this selection's series, and both
                                    // fallbacks empty it too.
                                    ArrayList repositoryGroups = ChannelRepository.seriesCategories;
                                    repositoryGroups.clear();
                                    repositoryGroups.addAll(seriesGroups);
                                    // fragment.binding is read and null-checked again before each
                                    // use. A null binding makes the Kotlin intrinsic throw
                                    // UninitializedPropertyAccessException, so the throw null
                                    // after it is never reached.
                                    ListPanelBinding listPanelBinding = fragment.binding;
                                    if (listPanelBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The series list is shown only when grouping produced groups.
                                    listPanelBinding.seriesList.setVisibility(View.VISIBLE);
                                    ListPanelBinding categoryBinding = fragment.binding;
                                    if (categoryBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The CategoryAdapter receives the same seriesGroups list
                                    // whose contents were just copied into seriesCategories,
                                    // together with a SeriesAdapterFunction holding the fragment
                                    // and flag.
                                    CategoryAdapter categoryAdapter = new CategoryAdapter(seriesGroups, new SeriesAdapterFunction(fragment, flag));
                                    categoryBinding.seriesList.setAdapter(categoryAdapter);
                                    // The channel list opens on firstGroup's episodes, and a null
                                    // channel list is replaced by Collections.emptyList(). This adapter gets
                                    // index 0 and true, where the plain fallback passes groupIndex
                                    // and false.
                                    ChannelGroup firstGroup = (ChannelGroup) seriesGroups.get(0);
                                    ListPanelBinding channelBinding = fragment.binding;
                                    if (channelBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Collection firstChannels = firstGroup.getChannels();
                                    if (firstChannels == null) {
                                        firstChannels = Collections.emptyList();
                                    }
                                    // The first group's channels are copied into a new ArrayList
                                    // for the adapter. This path sets the channelsList adapter
                                    // directly and leaves fragment.channelAdapter unchanged,
                                    // unlike both fallbacks.
                                    SimpleChannelAdapter simpleChannelAdapter = new SimpleChannelAdapter(new ArrayList(firstChannels), 0, flag, true);
                                    channelBinding.channelsList.setAdapter(simpleChannelAdapter);
                                    return;
                                }
                                // This is reached only when grouping produced no groups. The
                                // series list is hidden and the plain channelList
                                // is shown at groupIndex.
                                ChannelRepository.seriesCategories.clear();
                                ListPanelBinding listPanelBinding = fragment.binding;
                                if (listPanelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                listPanelBinding.seriesList.setVisibility(View.GONE);
                                SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(channelList, groupIndex, flag, false);
                                // The adapter is stored on the fragment before it is bound through
                                // setSecondAdapter, so the field and the bound adapter are the
                                // same instance.
                                fragment.channelAdapter = channelAdapter;
                                ListPanelBinding channelBinding = fragment.binding;
                                if (channelBinding != null) {
                                    channelBinding.setSecondAdapter(channelAdapter);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                // This plain fallback is reached when the group's channel list is null or empty,
                // or when no name has an episode tag. It clears the series data, hides the series
                // list and shows channelList at groupIndex.
                ChannelRepository.seriesCategories.clear();
                ListPanelBinding listPanelBinding = fragment.binding;
                if (listPanelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                listPanelBinding.seriesList.setVisibility(View.GONE);
                SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(channelList, groupIndex, flag, false);
                fragment.channelAdapter = channelAdapter;
                ListPanelBinding channelBinding = fragment.binding;
                if (channelBinding != null) {
                    channelBinding.setSecondAdapter(channelAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Every kind other than 1 lands here. It runs the same steps against a MainFragment
            // and its RecyclerPanelBinding, with MainAdapterFunction instead of
            // SeriesAdapterFunction.
            default: {
                ChannelRepository channelRepository = (ChannelRepository) source;
                Intrinsics.checkNotNullParameter(channelRepository, "$playlistSet");
                MainFragment fragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Object selected = channelRepository.getGroups().get(groupIndex);
                Intrinsics.checkNotNullExpressionValue(selected, "get(...)");
                ChannelGroup channelGroup = (ChannelGroup) selected;
                ArrayList<Channel> channels = channelGroup.getChannels();
                if (channels != null && !channels.isEmpty()) {
                    Iterator<Channel> it = channels.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String name = it.next().getName();
                        // Unlike kind 1, a null name is scanned as an empty string. That string
                        // never matches the tag, so the outcome is the same.
                        if (name == null) {
                            name = "";
                        }
                        Pattern episodePattern = Pattern.compile("S\\d+[_ ]?Ep\\d+", 66);
                        Intrinsics.checkNotNullExpressionValue(episodePattern, "compile(...)");
                        if (episodePattern.matcher(name).find()) {
                            // Group the episodes by the title in front of the episode tag
                            Iterable groupChannels = channelGroup.getChannels();
                            // If this second read returns null, map stays empty and seriesGroups
                            // stays empty, so control reaches the clear-and-hide block after the
                            // series block.
                            if (groupChannels != null) {
                                map = new LinkedHashMap();
                                for (Object channel : groupChannels) {
                                    String title = ((Channel) channel).getName();
                                    if (title == null) {
                                        title = "Unknown";
                                    }
                                    Pattern titlePattern = Pattern.compile("(S\\d+[_ ]?Ep\\d+)", 66);
                                    Intrinsics.checkNotNullExpressionValue(titlePattern, "compile(...)");
                                    Matcher matcher = titlePattern.matcher(title);
                                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                                    MatchResult match = !matcher.find(0) ? null : matcher.toMatchResult();
                                    if (match != null) {
                                        String prefix = title.substring(0, match.start());
                                        Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                                        String trimmed = StringsKt.trim((CharSequence) prefix).toString();
                                        if (trimmed != null) {
                                            title = trimmed;
                                        }
                                    }
                                    Object bucket = map.get(title);
                                    if (bucket == null) {
                                        bucket = new ArrayList();
                                        map.put(title, bucket);
                                    }
                                    ((List) bucket).add(channel);
                                }
                            }
                            // Split each series by season
                            ArrayList seriesGroups = new ArrayList();
                            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                String seriesName = (String) entry.getKey();
                                List episodes = (List) entry.getValue();
                                LinkedHashMap seasons = new LinkedHashMap();
                                for (Object episode : episodes) {
                                    String episodeName = ((Channel) episode).getName();
                                    if (episodeName == null) {
                                        episodeName = "";
                                    }
                                    Pattern seasonPattern = Pattern.compile("S(\\d+)", 66);
                                    Intrinsics.checkNotNullExpressionValue(seasonPattern, "compile(...)");
                                    Matcher seasonMatcher = seasonPattern.matcher(episodeName);
                                    Intrinsics.checkNotNullExpressionValue(seasonMatcher, "matcher(...)");
                                    MatchResult seasonMatch = !seasonMatcher.find(0) ? null : seasonMatcher.toMatchResult();
                                    String seasonName = seasonMatch == null ? "Season 1" : "Season " + seasonMatch.group(1);
                                    Object seasonBucket = seasons.get(seasonName);
                                    if (seasonBucket == null) {
                                        seasonBucket = new ArrayList();
                                        seasons.put(seasonName, seasonBucket);
                                    }
                                    ((List) seasonBucket).add(episode);
                                }
                                List expanded;
                                if (seasons.size() > 1) {
                                    ArrayList seasonGroups = new ArrayList(seasons.size());
                                    expanded = seasonGroups;
                                    for (Map.Entry seasonEntry : (Set<Map.Entry>) seasons.entrySet()) {
                                        String seasonKey = (String) seasonEntry.getKey();
                                        List seasonEpisodes = (List) seasonEntry.getValue();
                                        ChannelGroup seasonGroup = new ChannelGroup();
                                        seasonGroup.setName(seriesName + " - " + seasonKey);
                                        seasonGroup.setChannels(new ArrayList(seasonEpisodes));
                                        seasonGroups.add(seasonGroup);
                                    }
                                } else {
                                    ChannelGroup seriesGroup = new ChannelGroup();
                                    seriesGroup.setName(seriesName);
                                    seriesGroup.setChannels(new ArrayList(episodes));
                                    expanded = Collections.singletonList(seriesGroup);
                                }
                                seriesGroups.addAll(expanded);
                            }
                            // seriesGroups is non-empty whenever map got at least one entry,
                            // because each series adds at least one group.
                            if (!seriesGroups.isEmpty()) {
                                ArrayList repositoryGroups = ChannelRepository.seriesCategories;
                                repositoryGroups.clear();
                                repositoryGroups.addAll(seriesGroups);
                                RecyclerPanelBinding recyclerPanelBinding = fragment.binding;
                                if (recyclerPanelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                recyclerPanelBinding.seriesList.setVisibility(View.VISIBLE);
                                RecyclerPanelBinding categoryBinding = fragment.binding;
                                if (categoryBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // MainAdapterFunction takes the fragment and flag, just as
                                // SeriesAdapterFunction does in kind 1.
                                CategoryAdapter categoryAdapter = new CategoryAdapter(seriesGroups, new MainAdapterFunction(fragment, flag));
                                categoryBinding.seriesList.setAdapter(categoryAdapter);
                                ChannelGroup firstGroup = (ChannelGroup) seriesGroups.get(0);
                                RecyclerPanelBinding channelBinding = fragment.binding;
                                if (channelBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Collection firstChannels = firstGroup.getChannels();
                                if (firstChannels == null) {
                                    firstChannels = Collections.emptyList();
                                }
                                SimpleChannelAdapter simpleChannelAdapter = new SimpleChannelAdapter(new ArrayList(firstChannels), 0, flag, true);
                                channelBinding.channelsList.setAdapter(simpleChannelAdapter);
                                return;
                            }
                            // This is reached only when seriesGroups is empty. It takes the same
                            // steps as the fallback at the end of this case.
                            ChannelRepository.seriesCategories.clear();
                            RecyclerPanelBinding recyclerPanelBinding = fragment.binding;
                            if (recyclerPanelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            recyclerPanelBinding.seriesList.setVisibility(View.GONE);
                            SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(channelList, groupIndex, flag, false);
                            fragment.channelAdapter = channelAdapter;
                            RecyclerPanelBinding channelBinding = fragment.binding;
                            if (channelBinding != null) {
                                channelBinding.setSecondAdapter(channelAdapter);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                // This is reached when the group's channel list is null or empty, or when no name
                // holds an episode tag.
                ChannelRepository.seriesCategories.clear();
                RecyclerPanelBinding recyclerPanelBinding = fragment.binding;
                if (recyclerPanelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recyclerPanelBinding.seriesList.setVisibility(View.GONE);
                SimpleChannelAdapter channelAdapter = new SimpleChannelAdapter(channelList, groupIndex, flag, false);
                fragment.channelAdapter = channelAdapter;
                RecyclerPanelBinding channelBinding = fragment.binding;
                if (channelBinding != null) {
                    channelBinding.setSecondAdapter(channelAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    /**
     * Owner is cast to PlayerActivity and payload to View regardless of kind, so only instances
     * built with that pair work as this menu listener. The method always returns true, which marks
     * the click as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        PlayerActivity playerActivity = (PlayerActivity) this.owner;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        View view = (View) this.payload;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(menuItem, "m");
        int itemId = menuItem.getItemId();
        // The item id maps to one of ten fixed speeds, from 0.25 to 5.0. Any other id gives 0.0,
        // which the check below treats as no change.
        float speed = itemId != R.id.speed_0_25 ? itemId != R.id.speed_0_5 ? itemId != R.id.speed_0_75 ? itemId != R.id.speed_1 ? itemId != R.id.speed_1_25 ? itemId != R.id.speed_1_5 ? itemId != R.id.speed_1_75 ? itemId != R.id.speed_2 ? itemId != R.id.speed_3 ? itemId != R.id.speed_5 ? 0.0f : 5.0f : 3.0f : 2.0f : 1.75f : 1.5f : 1.25f : 1.0f : 0.75f : 0.5f : 0.25f;
        AppPreferences appPreferences = playerActivity.settings;
        // A speed is applied only when it differs from the stored SPEED_MODE (1.0 when unset) and
        // is not 0.0. Example: with 1.0 stored, the 1.5 item sets the player to 1.5, saves 1.5 and
        // reshows the speed menu. Picking 1.5 again then does nothing, and the speed menu is not
        // reshown.
        if ((appPreferences.prefs.getFloat("SPEED_MODE", 1.0f) != speed) && speed != 0.0f) {
            SimpleExoPlayer simpleExoPlayer = playerActivity.player;
            // With no player the new speed is still saved and the menu reshown, so it is applied
            // only through the stored preference.
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
            }
            SharedPreferences.Editor editor = appPreferences.editor;
            editor.putFloat("SPEED_MODE", speed);
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next click already compares against the new value.
            editor.apply();
            // The speed menu is reshown from the same view only after a change.
            playerActivity.showSpeedMenu(view);
        }
        // speed_back is checked separately by id and opens the more menu from the same view.
        if (menuItem.getItemId() == R.id.speed_back) {
            playerActivity.showMoreMenu(view);
        }
        return true;
    }
}
