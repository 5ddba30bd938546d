/*
 * Keeps the running Application in a static field so code without a Context can reach the app
 * context through AppUtils.getContext, and offers runOnMainThread helpers that post work to the
 * main thread. onCreate must have run before getContext is called, or getContext throws.
 */
package com.drarito.tv;

import app.common.TrustAllManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class App extends androidx.multidex.MultiDexApplication {
    public static App instance;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The callers' shorter names for AppUtils.runOnMainThread (MainFragment, SourceLoadListener). */
    public static void runOnMainThread(Runnable runnable) {
        AppUtils.runOnMainThread(runnable);
    }

    public static final class Companion {
        public static void runOnMainThread(Runnable runnable) {
            AppUtils.runOnMainThread(runnable);
        }
    }

    public static final class AppUtils {
        public static Context getContext() {
            App app = App.instance;
            if (app == null) {
                // This call always throws, naming the property, so the throw on the next line is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("current");
                throw null;
            }
            return app.getApplicationContext();
        }

        public static TrustAllManager configureSsl() {
            return new TrustAllManager();
        }

        public static void runOnMainThread(Runnable runnable) {
            // Posting always queues the runnable, so a caller already on the main thread still
            // sees it run later, not inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
