/*
 * Handles incoming broadcasts. On each one it applies the saved dark-mode choice to AppCompat's
 * default night mode, and it opens MainActivity only for BOOT_COMPLETED when the launch-at-boot
 * preference is true.
 */
package com.drarito.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import androidx.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

public final class LaunchAtBootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getContext());
        defaultSharedPreferences.edit();
        // Both preferences default to false when unset, so a fresh install gets light mode and no
        // launch at boot.
        if (defaultSharedPreferences.getBoolean("DARK_MODE", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Night mode is set before this check, so every broadcast applies the saved choice, not
        // just the boot one.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || !defaultSharedPreferences.getBoolean("LAUNCH_AT_BOOT", false)) {
            return;
        }
        Intent launchIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a receiver's Context is not an Activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }
}
