/*
 * Reads the app's settings from the default SharedPreferences of the application-wide context and
 * turns the stored strings into typed values. The editable source falls back to a string resource.
 * The last watched channel and the playlist sources are stored as JSON and parsed with Gson. Four
 * boolean flags each carry a fixed default. Every getter reads the stored value at call time, so a
 * change is seen on the next call.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.drarito.tv.App;
import com.drarito.tv.R;
import app.model.ChannelRef;
import com.drarito.tv.model.Sources;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.player.StreamSourceRegistry;

public final class AppPreferences {

    public final Context context;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public AppPreferences() {
        this.context = App.AppUtils.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(...)");
        this.prefs = preferences;
        this.editor = this.prefs.edit();
    }

    public final String getEditableSource() {
        return String.valueOf(this.prefs.getString("EDITABLE_SOURCE", this.context.getString(R.string.default_access_code)));
    }

    public final ChannelRef getLastWatched() {
        // An absent key parses "{}" into a ChannelRef with default field values, so callers get an
        // object rather than null.
        ChannelRef fromJson = new Gson().fromJson(String.valueOf(this.prefs.getString("LAST_WATCHED", "{}")), ChannelRef.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return fromJson;
    }

    /**
     * Returns the stored playlist sources, or the built-in defaults when none are stored or they cannot be parsed.
     */
    public final List<Sources> getSources() {
        List sources = CollectionsKt.emptyList();
        try {
            // A missing key yields null, and Gson returns null for null input, so the list stays
            // empty.
            String json = this.prefs.getString("SOURCES_PLAYLIST", null);
            Sources[] sourcesArr = new Gson().fromJson(json, Sources[].class);
            if (sourcesArr != null) {
                int length = sourcesArr.length;
                if (length != 0) {
                    // One element gives a fixed single-item list, and two or more are copied into
                    // a mutable ArrayList.
                    if (length != 1) {
                        sources = new ArrayList<>(Arrays.asList(sourcesArr));
                    } else {
                        sources = CollectionsKt.listOf(sourcesArr[0]);
                    }
                }
            }
        } catch (Exception e) {
            // unreadable playlist: fall through to the defaults
        }
        // A stored "[]" and an unparsable value both reach here, so either one returns the
        // registry's sources.
        if (sources.isEmpty()) {
            StreamSourceRegistry.INSTANCE.getClass();
            sources = StreamSourceRegistry.sources;
        }
        return sources;
    }

    /**
     * Unstored flags default to dark mode off, default UI on, category sorting off and logos on.
     */
    public final boolean isDarkMode() {
        return this.prefs.getBoolean("DARK_MODE", false);
    }

    public final boolean isDefaultUi() {
        return this.prefs.getBoolean("USE_DEFAULT_UI", true);
    }

    public final boolean isSortByCategory() {
        return this.prefs.getBoolean("SORT_CATEGORY", false);
    }

    public final boolean isUseLogo() {
        return this.prefs.getBoolean("USE_LOGO", true);
    }
}
