package app.common;

import com.drarito.tv.model.Channel;
import com.drarito.tv.model.ChannelGroup;
import com.drarito.tv.model.ChannelRepository;
import com.drarito.tv.model.Source;

import java.util.ArrayList;
import java.util.List;

import app.playlist.Playlist;
import kotlin.Unit;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the given sources one after another on a worker thread, each with the access code
 * (EDITABLE_SOURCE) put into its path, and parses each with Playlist.parse (JSON, else M3U). The
 * listener hears every step from that thread.
 */
public final class SourceLoader {

    /** The callbacks of one load. */
    public interface SourceLoaderListener {
        void onFinished();

        void showStatus(String message);

        /** The parsed playlist of one source, or null when its text could not be parsed. */
        void onSourceLoaded(ChannelRepository playlist);

        void onLoadFailed(String message);
    }

    /** The same callbacks under the names ChannelListFragment's listener gives them. */
    public interface Listener extends SourceLoaderListener {
        void onLoadingFinished();

        void onDebugStatus(String message);

        void onError(String message);

        @Override
        default void onFinished() {
            onLoadingFinished();
        }

        @Override
        default void showStatus(String message) {
            onDebugStatus(message);
        }

        @Override
        default void onLoadFailed(String message) {
            onError(message);
        }
    }

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).build();

    private List<Source> sources = new ArrayList<>();
    private SourceLoaderListener listener;

    public SourceLoader prepare(List<Source> sources, SourceLoaderListener listener) {
        this.sources = sources;
        this.listener = listener;
        return this;
    }

    public SourceLoader load(List<Source> sources, Listener listener) {
        return prepare(sources, listener);
    }

    /** Loads every source, then calls onFinished. force asks the server for a fresh copy. */
    public void start(boolean force) {
        String code = new AppPreferences().getEditableSource();
        new Thread(() -> {
            for (Source source : sources) {
                loadSource(source, code, force);
            }
            listener.onFinished();
        }, "SourceLoader").start();
    }

    private void loadSource(Source source, String code, boolean force) {
        listener.showStatus("Downloading " + source.getName() + "...");
        try {
            Request.Builder request = new Request.Builder().url(source.getPath().replace("%s", code));
            if (force) {
                request.cacheControl(CacheControl.FORCE_NETWORK);
            }
            try (Response response = client.newCall(request.build()).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    listener.onLoadFailed(source.getName() + ": HTTP " + response.code() + " " + text.trim());
                    return;
                }
                ChannelRepository playlist = Playlist.parse(text, message -> {
                    listener.showStatus(message);
                    return Unit.INSTANCE;
                });
                if (playlist != null) {
                    resolveLinks(playlist, response.request().url());
                }
                listener.onSourceLoaded(playlist);
            }
        } catch (Exception e) {
            listener.onLoadFailed(source.getName() + ": " + e.getMessage());
        }
    }

    /** Channel and logo links written relative to the playlist are resolved against its URL. */
    private static void resolveLinks(ChannelRepository playlist, HttpUrl base) {
        for (ChannelGroup group : playlist.getGroups()) {
            if (group.getChannels() == null) {
                continue;
            }
            for (Channel channel : group.getChannels()) {
                channel.setUrl(resolve(base, channel.getUrl()));
                channel.setLogo(resolve(base, channel.getLogo()));
            }
        }
    }

    private static String resolve(HttpUrl base, String link) {
        if (link == null || link.isEmpty() || link.contains("://")) {
            return link;
        }
        HttpUrl resolved = base.resolve(link);
        return resolved != null ? resolved.toString() : link;
    }
}
