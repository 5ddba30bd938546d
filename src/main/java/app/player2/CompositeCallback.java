/*
 * One object reused for four unrelated callbacks, each casting target to what it needs. It is a
 * PlaybackAdapter when handling a popup menu item and an AppCompatEditText when receiving content
 * committed by an input method. It is a RandomTrackSelection.Factory when asked for an adaptive
 * track selection and a DrmSessionManager when asked for one. A callback whose cast does not match
 * the constructor argument throws ClassCastException.
 */
package app.player2;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.drarito.tv.R;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.PopupMenu;

public final class CompositeCallback implements PopupMenu.OnMenuItemClickListener, DrmSessionManagerProvider,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    public CompositeCallback(Object target) {
        this.target = target;
    }

    /**
     * Untyped receiver; its real type decides which of the callbacks can be used.
     */
    public final Object target;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int resizeMode;
        PlaybackAdapter adapter = (PlaybackAdapter)target;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "m");
        // Deinterlace stores resize mode 3; every other item falls back to 0.
        if (menuItem.getItemId() == R.id.deinterlace) {
            resizeMode = 3;
        } else {
            resizeMode = 0;
        }
        SharedPreferences sharedPreferences = adapter.preferences;
        // The adapter's preferences and context must both be initialized before a menu click, or
        // the matching access throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // The choice is saved under the resize key and also set on selectedIndex, so the in-memory
        // value matches the stored one.
        edit.putInt(context.getString(R.string.resize_key), resizeMode).apply();
        adapter.selectedIndex.setValue(resizeMode);
        return true;
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and hands it to the edit
     * text's receive-content handling. On API 25 and up, when the read-URI grant flag is set, URI
     * permission is requested first, and a failure logs a warning and refuses the content with
     * false. The unwrapped platform info is put into a copy of options, so the caller's bundle is
     * left unchanged.
     */
    public boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle options) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
          try {
            content.requestPermission();
          } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
          }
          Parcelable contentInfo = (Parcelable) content.unwrap();
          if (options == null) {
            options = new Bundle();
          } else {
            options = new Bundle(options);
          }
          options.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        InputContentInfoCompat impl = content;
        // The clip carries the content description and a single item holding the content URI.
        ClipData clip = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (sdkInt >= 31) {
          builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
          ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
          builder = compatBuilder;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(options);
        ContentInfoCompat payload = builder.build();
        // The content counts as handled when nothing is left over after the view received it.
        return ViewCompat.performReceiveContent((AppCompatEditText) target, payload) == null;
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Wraps the single definition in a one-element array and lets the random factory build
        // selections, passing null for the remaining arguments. It returns the only result.
        return ((RandomTrackSelection.Factory) target).createTrackSelections(new ExoTrackSelection.Definition[] {definition}, null, null, null)[0];
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // The same manager is returned for every media item; the item is ignored.
        return (DrmSessionManager) target;
    }
}
