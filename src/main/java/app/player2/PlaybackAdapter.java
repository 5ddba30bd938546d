/*
 * Builds one muted ExoPlayer for each channel in a list and binds each to a grid cell or a
 * full-screen cell of a RecyclerView. setupPlayers must run first: it sets context and
 * preferences, which the other methods throw on when unset, and fills the static players,
 * trackSelectors and mediaItems lists so that index i refers to the same channel in all three.
 * onBindViewHolder then attaches player i to a holder, wires the control buttons and focus-target
 * handlers, and records the holder's listener in the static listeners list. removeListeners and
 * releaseAll use those shared static lists to detach listeners and free every player.
 */
package app.player2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.ClearKey;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.drarito.tv.R;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.binding.ItemPlayerBinding;
import app.binding.PlayerControlsBinding;
import app.player.PayloadClickListener;
import app.player.MultiActionClickListener;
import app.player.StreamSourceRegistry;
import app.playlist.DrmUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import androidx.databinding.DataBindingUtil;
import com.google.gson.Gson;
import model.Channel;
import model.ChannelRepository;
import model.PlaylistEntry;
import okhttp3.OkHttpClient;
import androidx.appcompat.widget.PopupMenu;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;

/**
 * The item count comes from the static players list, so the adapter shows nothing until
 * setupPlayers has built at least one player.
 */
public final class PlaybackAdapter extends RecyclerView.Adapter {
    public Context context;
    public SharedPreferences preferences;
    public LocalBroadcastManager lbm;
    /**
     * Starts at 0 and is reloaded from the default_position preference in setupPlayers; each bound
     * holder observes it and passes the value to its PlayerView as the resize mode.
     */
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(Integer.valueOf(0));
    // Player listeners paired with the position of the player they were added to
    public static final ArrayList listeners;
    /**
     * Static, and replaced by a copy of the channel list on each setupPlayers call with a non-null
     * list; onBindViewHolder reads the channel name at the same index as the player.
     */
    public static ArrayList mediaItems;
    /**
     * Static and shared by every adapter instance; position i of the RecyclerView shows
     * players.get(i).
     */
    public static final ArrayList<ExoPlayer> players;
    /**
     * Gets one selector per channel, added just before that channel's player, so index i matches
     * players.
     */
    public static final ArrayList trackSelectors;
    /**
     * Indexed by adapter position and may hold null for positions not bound yet.
     */
    public final ArrayList<ItemPlayerBinding> holders = new ArrayList<>();
    /**
     * Position whose focus target takes focus when its holder is attached to the window.
     */
    public int focusedPosition;
    /**
     * While true, a player that is not ready still gets the transparent focus background instead
     * of the red one.
     */
    public boolean muted = true;
    /**
     * When true and more than one player exists, cells are half-screen tall, controllers are
     * hidden and the focus targets are shown.
     */
    public boolean gridEnabled = true;
    /**
     * A quarter of the screen width, set in onCreateViewHolder and used as side padding for a lone
     * last cell.
     */
    public int itemWidth;

    static {
        PlaybackAdapter.mediaItems = new ArrayList();
        players = new ArrayList();
        trackSelectors = new ArrayList();
        listeners = new ArrayList();
    }

    /**
     * Walks players with a running index and removes from each player every listener whose paired
     * position equals that index, then empties the list; nothing happens when the list is empty.
     */
    public static void removeListeners() {
        ArrayList listeners2 = PlaybackAdapter.listeners;
        if (listeners2.size() > 0) {
            int index = 0;
            for (Object next : PlaybackAdapter.players) {
                int index2 = index + 1;
                if (index >= 0) {
                    Player player = (ExoPlayer) next;
                    Iterator iterator2 = listeners2.iterator();
                    while (iterator2.hasNext()) {
                        Object element = iterator2.next();
                        if (((Number) ((Pair) element).getSecond()).intValue() == index) {
                            player.removeListener((Player.Listener) ((Pair) element).getFirst());
                        }
                    }
                    index = index2;
                } else {
                    // Reached only if the running index wraps past Integer.MAX_VALUE and turns
                    // negative.
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            listeners2.clear();
        }
    }

    /**
     * Detaches listeners first, then pauses and releases each player and empties players and
     * trackSelectors; mediaItems is left as it is.
     */
    public static void releaseAll() {
        removeListeners();
        ArrayList players2 = PlaybackAdapter.players;
        for (Object next : players2) {
            ExoPlayer exoPlayer = (ExoPlayer) next;
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
        }
        players2.clear();
        trackSelectors.clear();
    }

    @Override
    public final int getItemCount() {
        return PlaybackAdapter.players.size();
    }

    /**
     * Stores context, preferences and the broadcast manager, then rebuilds players from scratch:
     * each channel gets its own OkHttp client, request headers, media source, optional DRM session
     * manager, track selector and player, appended in list order. A null list leaves the players
     * list empty and mediaItems unchanged.
     */
    public final void setupPlayers(Context context, ArrayList arrayList) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
            this.preferences = defaultSharedPreferences;
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
            this.lbm = instance;
            SharedPreferences preferences2 = this.preferences;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Must run after preferences is assigned just above; a missing preference gives 0.
            this.selectedIndex.setValue(Integer.valueOf(preferences2.getInt(context.getString(R.string.default_position), 0)));
            ArrayList players2 = PlaybackAdapter.players;
            // These static lists are emptied before any new player is added, so indexes restart at
            // 0 and stay aligned with the new channel list.
            players2.clear();
            ArrayList trackSelectors2 = PlaybackAdapter.trackSelectors;
            trackSelectors2.clear();
            PlaybackAdapter.listeners.clear();
            if (arrayList != null) {
                PlaybackAdapter.mediaItems = new ArrayList(arrayList);
                Iterator<Channel> it = arrayList.iterator();
                while (it.hasNext()) {
                    Channel channel = it.next();
                    String userAgent = channel.getUserAgent();
                    // A channel without its own user agent falls back to the shared
                    // StreamSourceRegistry value.
                    if (userAgent == null) {
                        StreamSourceRegistry.INSTANCE.getClass();
                        userAgent = StreamSourceRegistry.userAgent;
                    }
                    String encodedUrl = channel.getEncodedUrl();
                    String url;
                    // The stored URL is URL-encoded and decoded as UTF-8; a channel with no URL
                    // gets an empty URI.
                    if (encodedUrl != null) {
                        url = URLDecoder.decode(encodedUrl, "utf-8");
                        Intrinsics.checkNotNullExpressionValue("decode(...)", url);
                    } else {
                        url = "";
                    }
                    MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                    Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");
                    Map<String, String> linkedHashMap = new LinkedHashMap<>();
                    String referer = channel.getReferer();
                    // Referer is put first, so a Referer entry in the headers field below
                    // overwrites it.
                    if (referer != null) {
                        linkedHashMap.put("Referer", referer);
                    }
                    String rawHeaders = channel.getHeaders();
                    if (rawHeaders != null) {
                        String headers = StringsKt.trim(rawHeaders).toString();
                        // Headers are either a JSON object or a single "name=value" pair
                        if (StringsKt.startsWith(headers, "{", false) && StringsKt.endsWith(headers, "}", false)) {
                            // Gson maps a JSON object into a Map whose numbers come back as
                            // Double, so a value 5 is sent as the string "5.0".
                            Object value = new Gson().fromJson(headers, Map.class);
                            Intrinsics.checkNotNullExpressionValue(value, "fromJson(...)");
                            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                                linkedHashMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                            }
                        } else {
                            // With no "=", both calls return the whole string, so "abc" becomes
                            // header abc with value abc, while "X-Token=abc" becomes X-Token with
                            // value abc.
                            linkedHashMap.put(StringsKt.substringBefore(headers, "=", headers), StringsKt.substringAfter(headers, "=", headers));
                        }
                    }
                    // The client follows HTTP and HTTPS redirects and retries failed connections;
                    // the same HTTP factory also carries the license requests below.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.followRedirects(true);
                    builder.followSslRedirects(true);
                    builder.retryOnConnectionFailure(true);
                    OkHttpDataSource.Factory httpDataSourceFactory = new OkHttpDataSource.Factory(builder.build()).setUserAgent(userAgent)
                            .setDefaultRequestProperties(linkedHashMap);
                    Intrinsics.checkNotNullExpressionValue(httpDataSourceFactory, "setDefaultRequestProperties(...)");
                    Context context4 = this.context;
                    if (context4 != null) {
                        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context4, httpDataSourceFactory);
                        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(defaultDataSourceFactory);
                        MediaSource createMediaSource = defaultMediaSourceFactory.createMediaSource(mediaItem);
                        Intrinsics.checkNotNullExpressionValue(createMediaSource, "createMediaSource(...)");
                        // Finds the first playlist entry whose id equals the channel id; a channel
                        // with a null id never matches and so gets no DRM.
                        Iterator<PlaylistEntry> it2 = ChannelRepository.current.getEntries().iterator();
                        Object found;
                        while (true) {
                            if (!it2.hasNext()) {
                                found = null;
                                break;
                            }
                            Object next = it2.next();
                            String id = channel.getId();
                            if (id != null && id.equals(((PlaylistEntry) next).getId())) {
                                found = next;
                                break;
                            }
                        }
                        PlaylistEntry dtoItem = (PlaylistEntry) found;
                        String type;
                        if (dtoItem != null) {
                            // A matching entry whose type is null throws instead of falling back
                            // to no DRM.
                            type = dtoItem.type;
                            if (type == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("type");
                                throw null;
                            }
                        } else {
                            type = null;
                        }
                        UUID uuid = DrmUtils.getUuid(type);
                        // DRM is set up only when an entry matched and DrmUtils maps its type to a
                        // UUID other than C.UUID_NIL; otherwise the plain media source built above
                        // stays.
                        if (dtoItem != null && !uuid.equals(C.UUID_NIL)) {
                            MediaDrmCallback callback;
                            // A license that DrmUtils treats as a URL is fetched over HTTP with
                            // the channel's headers and user agent; any other license string is
                            // turned into ClearKey keys and answered locally.
                            if (DrmUtils.isUrl(dtoItem.getLicense())) {
                                String license = dtoItem.getLicense();
                                callback = new HttpMediaDrmCallback(license, httpDataSourceFactory);
                            } else {
                                callback = new LocalMediaDrmCallback(ClearKey.Companion.from(dtoItem.getLicense()));
                            }
                            Context context5 = this.context;
                            if (context5 != null) {
                                // Multi-session is turned off only for the ClearKey scheme.
                                DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER).setMultiSession(!uuid.equals(C.CLEARKEY_UUID)).build(callback);
                                Intrinsics.checkNotNullExpressionValue(drmSessionManager, "build(...)");
                                // Widevine streams are always built as DASH sources; every other
                                // scheme goes through the default factory, which now also carries
                                // the DRM provider.
                                if (uuid.equals(C.WIDEVINE_UUID)) {
                                    MediaSource createMediaSource2 = new DashMediaSource.Factory(defaultDataSourceFactory).setDrmSessionManagerProvider(new CompositeCallback(drmSessionManager)).createMediaSource(mediaItem);
                                    Intrinsics.checkNotNull(createMediaSource2);
                                    createMediaSource = createMediaSource2;
                                } else {
                                    // This call changes defaultMediaSourceFactory itself, and the
                                    // same factory object is later handed to the player builder.
                                    MediaSource createMediaSource3 = defaultMediaSourceFactory.setDrmSessionManagerProvider(new CompositeCallback(drmSessionManager)).createMediaSource(mediaItem);
                                    Intrinsics.checkNotNull(createMediaSource3);
                                    createMediaSource = createMediaSource3;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                        }
                        Context context6 = this.context;
                        if (context6 != null) {
                            // Extension renderers are preferred over the platform decoders when
                            // both can play a format.
                            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context6).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                            Intrinsics.checkNotNullExpressionValue(renderersFactory, "setExtensionRendererMode(...)");
                            Context context7 = this.context;
                            if (context7 != null) {
                                DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context7);
                                // The two lists are read at the same index, so each quality level
                                // gives a width and height pair.
                                List maxWidths = CollectionsKt.listOf(new Integer[]{1280, 960, 640, 480});
                                List maxHeights = CollectionsKt.listOf(new Integer[]{720, 540, 480, 360});
                                SharedPreferences preferences3 = this.preferences;
                                if (preferences3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                    throw null;
                                }
                                Context qualityContext = this.context;
                                if (qualityContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                // Example: quality 0 caps video at 1280x720 and 3 at 480x360,
                                // while the default 1 gives 960x540; an index outside 0 to 3 makes
                                // getOrNull return null, which also falls back to 960x540.
                                int quality = preferences3.getInt(qualityContext.getString(R.string.default_quality), 1);
                                Context builderContext = this.context;
                                if (builderContext == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                                DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(builderContext);
                                Integer maxWidth = (Integer) CollectionsKt.getOrNull(maxWidths, quality);
                                int width = maxWidth != null ? maxWidth.intValue() : 960;
                                Integer maxHeight = (Integer) CollectionsKt.getOrNull(maxHeights, quality);
                                defaultTrackSelector.setParameters(parametersBuilder.setMaxVideoSize(width, maxHeight != null ? maxHeight.intValue() : 540).build());
                                trackSelectors2.add(defaultTrackSelector);
                                Context context8 = this.context;
                                if (context8 != null) {
                                    // The player gets its own renderers, the shared media source
                                    // factory and this channel's track selector.
                                    SimpleExoPlayer player = new SimpleExoPlayer.Builder(context8, renderersFactory).setMediaSourceFactory(defaultMediaSourceFactory).setTrackSelector(defaultTrackSelector).build();
                                    Intrinsics.checkNotNullExpressionValue(player, "build(...)");
                                    player.setMediaSource(createMediaSource);
                                    player.setPlayWhenReady(true);
                                    // Every player starts at volume 0 and begins playing as soon
                                    // as it is prepared.
                                    player.setVolume(0.0f);
                                    player.prepare();
                                    players2.add(player);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("context");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including the checked exception the URL decoder can throw, leaves the
            // method unchanged, so the lists may be partly filled.
            throw rethrow(throwable);
        }
    }

    /**
     * Chooses the popup_on or popup_off menu from whether the player is set to play, shows icons,
     * and routes item clicks to PlayerOptionsListener with the position, the anchor view and the
     * player.
     */
    public final void showPopupMenu(View viewRoot, ExoPlayer exoPlayer, int i) {
        Context context2 = this.context;
        if (context2 != null) {
            PopupMenu popupMenuWrapper = new PopupMenu(context2, viewRoot);
            popupMenuWrapper.inflate(exoPlayer.getPlayWhenReady() ? R.menu.popup_on : R.menu.popup_off);
            popupMenuWrapper.setForceShowIcon(true);
            popupMenuWrapper.setOnMenuItemClickListener(new PlayerOptionsListener(i, this, viewRoot, exoPlayer));
            popupMenuWrapper.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        PlayerViewHolder playerViewHolder = (PlayerViewHolder) viewHolder;
        ArrayList players2 = PlaybackAdapter.players;
        int size = players2.size() - 1;
        ItemPlayerBinding itemPlayerBinding = playerViewHolder.binding;
        // Example: with 3 or 6 players in grid mode, the last cell gets itemWidth padding on both
        // sides; any other cell has its padding cleared, which undoes padding left over on a
        // recycled holder.
        if (i == size && players2.size() % 3 == 0 && this.gridEnabled) {
            View root2 = itemPlayerBinding.rootView;
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            int i2 = this.itemWidth;
            root2.setPadding(i2, 0, i2, 0);
        } else {
            itemPlayerBinding.rootView.setPadding(0, 0, 0, 0);
        }
        ExoPlayer exoPlayer = (ExoPlayer) players2.get(i);
        // Replaces the binding at i, so holders.get(i) is the one that shows player i now; the list
        // grows to i first when a later position is bound before the earlier ones.
        while (this.holders.size() <= i) this.holders.add(null);
        this.holders.set(i, itemPlayerBinding);
        // The controller layout is bound by hand from the first child of the exo_controller view
        // to reach the title and buttons.
        View findChildViewById = ((ViewGroup) itemPlayerBinding.playerView.findViewById(R.id.exo_controller)).getChildAt(0);
        PlayerControlsBinding playerControlsBinding = DataBindingUtil.bind(findChildViewById);
        ExoPlayer exoPlayer2 = players.get(i);
        TextView textView = playerControlsBinding.titleView;
        textView.setText(((Channel) mediaItems.get(i)).getName());
        int i4 = R.drawable.ic_grid_off;
        // A single player shows the grid-on icon; two or more show grid-off.
        if (players.size() <= 1) {
            i4 = R.drawable.ic_grid_on;
        }
        ImageButton imageButton = playerControlsBinding.gridButton;
        imageButton.setImageResource(i4);
        imageButton.setOnClickListener(new ItemClickListener(i, this));
        ClickDispatcher clickDispatcher = new ClickDispatcher(0, exoPlayer2);
        ImageButton imageButton2 = playerControlsBinding.rewindButton;
        imageButton2.setOnClickListener(clickDispatcher);
        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(1, exoPlayer2);
        ImageButton imageButton3 = playerControlsBinding.forwardButton;
        imageButton3.setOnClickListener(multiActionClickListener);
        TrackDialogClickListener trackDialogClickListener = new TrackDialogClickListener(i, this);
        ImageButton imageButton4 = playerControlsBinding.tracksButton;
        imageButton4.setOnClickListener(trackDialogClickListener);
        PayloadClickListener payloadClickListener = new PayloadClickListener(itemPlayerBinding, 2, this);
        ImageButton imageButton5 = playerControlsBinding.modeButton;
        imageButton5.setOnClickListener(payloadClickListener);
        // The listener gets the holder, its control bindings, the position and the player, so
        // playback events update this cell.
        PlayerListener playerListener = new PlayerListener(this, playerViewHolder, playerControlsBinding, i, exoPlayer);
        // A rebind replaces the listener that this player or this holder had, so each player
        // updates only the holder that shows it now.
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            PlayerListener old = (PlayerListener) ((Pair) it.next()).getFirst();
            if (old.player == exoPlayer || old.viewHolder == playerViewHolder) {
                old.player.removeListener(old);
                it.remove();
            }
        }
        exoPlayer.addListener(playerListener);
        // The position is stored with the listener so removeListeners can match it to
        // players.get(i).
        listeners.add(new Pair(playerListener, Integer.valueOf(i)));
        LiveData mutableLiveData = this.selectedIndex;
        Context context2 = this.context;
        if (context2 != null) {
            // The context must also be a LifecycleOwner or this cast fails; LiveData sends the
            // current value once the owner is active, so the resize mode is applied right after
            // binding.
            mutableLiveData.observe((LifecycleOwner) context2, new ObserverWrapper(new ResizeModeAction(playerViewHolder)));
            PlayerView playerView = itemPlayerBinding.playerView;
            playerView.setPlayer(exoPlayer);
            // Controls are shown only when the grid is off or there is just one player.
            playerView.setUseController(!this.gridEnabled || players.size() == 1);
            // The error view stays visible until the player reports STATE_READY.
            itemPlayerBinding.errorView.setVisibility(exoPlayer.getPlaybackState() == Player.STATE_READY ? View.GONE : View.VISIBLE);
            View view = itemPlayerBinding.focusTarget;
            // The red background appears only when sound is on and the player is not ready.
            view.setBackground(ContextCompat.getDrawable(view.getContext(), (this.muted || exoPlayer.getPlaybackState() == Player.STATE_READY) ? R.drawable.transparent_bg : R.drawable.red_focused_bg));
            // The focus target exists only in grid mode with two or more players, where it takes
            // focus, click and long-click events for the cell.
            view.setVisibility((players.size() <= 1 || !this.gridEnabled) ? View.GONE : View.VISIBLE);
            view.setOnFocusChangeListener(new PlayerFocusListener(i, this));
            view.setOnClickListener(new PositionToggleClickListener(i, this));
            view.setOnLongClickListener(new MenuLongClickListener(this, playerViewHolder, exoPlayer, i));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemPlayerBinding itemPlayerBinding;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context2 = this.context;
        if (context2 != null) {
            DisplayMetrics displayMetrics = context2.getResources().getDisplayMetrics();
            // Example: a 1920-pixel-wide screen gives itemWidth 480.
            this.itemWidth = displayMetrics.widthPixels / 4;
            Context context3 = this.context;
            if (context3 != null) {
                View inflate = LayoutInflater.from(context3).inflate(R.layout.item_player, viewGroup, false);
                // The id of each view is recorded before it is looked up, so a missing view is
                // named in the exception below.
                int i2 = R.id.focus_target;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.focus_target);
                if (findChildViewById != null) {
                    i2 = R.id.item_label;
                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.item_label);
                    if (findChildViewById2 != null) {
                        i2 = R.id.player_view;
                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, R.id.player_view);
                        if (playerView != null) {
                            i2 = R.id.shutter;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.shutter);
                            if (appCompatTextView != null) {
                                FrameLayout frameLayout = (FrameLayout) inflate;
                                itemPlayerBinding = new ItemPlayerBinding(frameLayout, findChildViewById, findChildViewById2, playerView, appCompatTextView);
                                // In grid mode with more than one player each cell is half the
                                // screen tall, such as 540 pixels on a 1080-pixel-high screen.
                                if (this.gridEnabled && players.size() > 1) {
                                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels / 2));
                                }
                                PlayerViewHolder playerViewHolder = new PlayerViewHolder(frameLayout);
                                playerViewHolder.binding = itemPlayerBinding;
                                return playerViewHolder;
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (((PlayerViewHolder) viewHolder).getAbsoluteAdapterPosition() == this.focusedPosition) {
            View view = ((PlayerViewHolder) viewHolder).binding.focusTarget;
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    // Rethrows checked exceptions such as UnsupportedEncodingException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onCreateViewHolder right after construction; it is null until then.
         */
        public ItemPlayerBinding binding;

        public PlayerViewHolder(View view) {
            super(view);
        }
    }
}
