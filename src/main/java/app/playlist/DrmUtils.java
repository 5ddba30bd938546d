package app.playlist;

import android.webkit.URLUtil;

import com.google.android.exoplayer2.C;

import java.util.Locale;
import java.util.UUID;

/** Reads a playlist DRM entry: its scheme and whether its licence is a licence-server URL. */
public final class DrmUtils {
    /** widevine / clearkey / playready, also in their com.widevine.alpha, org.w3.clearkey forms; else UUID_NIL (no DRM). */
    public static UUID getUuid(String type) {
        String scheme = type != null ? type.toLowerCase(Locale.ROOT) : "";
        if (scheme.contains("widevine")) {
            return C.WIDEVINE_UUID;
        }
        if (scheme.contains("clearkey")) {
            return C.CLEARKEY_UUID;
        }
        if (scheme.contains("playready")) {
            return C.PLAYREADY_UUID;
        }
        return C.UUID_NIL;
    }

    public static boolean isUrl(String license) {
        return URLUtil.isNetworkUrl(license);
    }
}
