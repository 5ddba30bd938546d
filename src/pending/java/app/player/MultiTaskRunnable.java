package app.player;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.widget.Toast;

import app.player3.CategoriesFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.drarito.tv.PlayerActivity;

import java.nio.MappedByteBuffer;

import o.c0_2;

/**
 * One Runnable shared by unrelated targets. mode picks the branch and fixes the runtime type
 * target must have, so a mismatched pair fails with ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public MultiTaskRunnable(int mode, Object target) {
        this.mode        = mode;
        this.target      = target;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0 -> {
                boolean isStartupPending = PlayerActivity.isStartupPending;

                PlayerActivity activity = (PlayerActivity) target;
                m3.k_2.f("this$0", activity);

                // DIRECT_PLAY defaults to true when unset, so the controls stay hidden unless the
                // preference is explicitly false.
                boolean directPlay = activity.settings.prefs.getBoolean("DIRECT_PLAY", true);
                activity.showPlaybackControls(!directPlay);
            }

            case 1 -> {
                CategoriesFragment fragment = (CategoriesFragment) target;
                m3.k_2.f("this$0", fragment);

                // A duration of 1 equals Toast.LENGTH_LONG.
                Toast.makeText(fragment.K(), "Playlist parse error (check JSON format)", 1).show();
            }

            case 2 -> {
                androidx.emoji2.text.e_2.b_2 loader = (androidx.emoji2.text.e_2.b_2) target;

                // Checked under the lock. With no callback registered, the whole load is skipped.
                synchronized (loader.d) {
                    androidx.emoji2.text.c_2.h_2 ref = loader.h;
                    if (ref == null) return;
                }
                try {
                    L.l_2 getFontInfo = loader.d();
                    int cacheStatus = getFontInfo.e;
                    // Status 2 only enters and leaves the lock. Any non-zero status, 2 included,
                    // then fails on the next check.
                    if (cacheStatus == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // This failure and any later one are caught below and passed to the callback,
                    // not thrown to the caller.
                    if (cacheStatus != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + cacheStatus + ")");
                    }
                    int traceValue;
                    a0.i metadataRepo;
                    try {
                        traceValue = K.n_2.a;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");

                        androidx.emoji2.text.e_2.a_2 typefaceConfig = loader.c;
                        Context context = loader.a;
                        typefaceConfig.getClass();
                        L.l_2[] fontInfoArray = new L.l_2[] { getFontInfo };
                        Typeface createFromFontInfo;
                        createFromFontInfo = G.f_2.a.b(
                                context, fontInfoArray, 0);

                        // Both the typeface and the mapped file are required; if either is
                        // missing, the load fails.
                        MappedByteBuffer mmap = G.n_2.e(loader.a, getFontInfo.a);
                        if (mmap == null || createFromFontInfo == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        // The inner trace section nests inside the outer one. The two finally
                        // blocks close them in reverse order, even when create throws.
                        try {
                            traceValue = K.n_2.a;
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new a0.i(createFromFontInfo, A0.i.w(mmap));
                        } finally {
                            traceValue = K.n_2.a;
                            Trace.endSection();
                        }
                    } finally {
                        traceValue = K.n_2.a;
                        Trace.endSection();
                    }

                    // The callback is read again under the lock, since it may have been cleared
                    // during the load. loader.b() runs on both the success and the failure path.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 localRef = loader.h;
                        if (localRef != null) {
                            localRef.b(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 localRef = loader.h;
                        if (localRef != null) {
                            localRef.a(th);
                        }
                    }
                    loader.b();
                }
            }

            case 3 -> {
                c.i bar = (c.i) target;
                c.i.d(bar);
            }

            case 4 -> {
                com.google.android.material.timepicker.c_2 picker = (com.google.android.material.timepicker.c_2) target;
                picker.f();
            }

            case 5 -> {
                c0_2 popup = (c0_2) target;
                popup.c(false);
            }

            // Every mode above 5 lands here and treats target as the side sheet helper.
            default -> {
                SideSheetBehavior.c_2 helper = (SideSheetBehavior.c_2) target;
                helper.b = false;
                SideSheetBehavior host = helper.this$0;
                X.c_2 iVdh = host.i_2;
                if (iVdh != null && iVdh.f()) {
                    helper.a(helper.a);
                } else if (host.h == 2) {
                    host.s(helper.a);
                }
            }
        }
    }
}
