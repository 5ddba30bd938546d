package app.common;

import model.ChannelRepository;
import com.drarito.tv.model.Source;

import java.util.ArrayList;
import java.util.List;

import app.playlist.Playlist;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads the given sources one after another on a worker thread (ApiService.fetchData), each
 * with the access code (EDITABLE_SOURCE) put into its path, and parses each with Playlist.parse
 * (JSON, else M3U). The listener hears every step from that thread.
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
    /** Every source is a full URL (@Url), so the base URL is never used. */
    private static final ApiService api = new Retrofit.Builder().baseUrl("http://localhost/").client(client).build().create(ApiService.class);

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

    /** Loads every source, then calls onFinished. The client keeps no cache, so every load is fresh, forced or not. */
    public void start(boolean force) {
        String code = new AppPreferences().getEditableSource();
        new Thread(() -> {
            for (Source source : sources) {
                loadSource(source, code);
            }
            listener.onFinished();
        }, "SourceLoader").start();
    }

    private void loadSource(Source source, String code) {
        listener.showStatus("Downloading " + source.getName() + "...");
        try {
            Response<ResponseBody> response = api.fetchData(source.getPath().replace("%s", code)).execute();
            if (!response.isSuccessful()) {
                ResponseBody error = response.errorBody();
                listener.onLoadFailed(source.getName() + ": HTTP " + response.code() + " " + (error != null ? error.string().trim() : ""));
                return;
            }
            String text;
            try (ResponseBody body = response.body()) {
                text = body.string();
            }
            ChannelRepository playlist = Playlist.parse(text, message -> {
                listener.showStatus(message);
                return Unit.INSTANCE;
            });
            listener.onSourceLoaded(playlist);
        } catch (Exception e) {
            listener.onLoadFailed(source.getName() + ": " + e.getMessage());
        }
    }
}
