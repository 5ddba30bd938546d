/*
 * Runs main-thread tasks for the list fragments. type picks the task, target is the fragment and
 * argument is the data. Types 0 and 1 show a themed, indefinite error snackbar with a Dismiss
 * action on CategoriesFragment or ChannelListFragment, and set loadFailed. Types 3 and 4 finish a
 * load on ChannelListFragment or MainFragment, either installing the playlist with the category
 * reset to LIVE or showing a non-cancelable empty-playlist dialog. Type 2 sets the marquee text,
 * and types 5 to 7 or any other value do nothing.
 */
package app.player3;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.drarito.tv.R;
import app.binding.ListPanelBinding;
import app.binding.RecyclerPanelBinding;
import app.player.DialogExitListener;
import app.player.MultiActionClickListener;
import app.playlist.Playlist;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.IOException;

import model.ChannelRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TaskRunnable implements Runnable {
    /**
     * Also fixes what target and argument must be; a mismatched pair throws ClassCastException in
     * run.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.target;
                Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter("$message", str);
                categoriesFragment.loadFailed = true;
                BaseTransientBottomBar baseTransientBottomBar = categoriesFragment.snackbar;
                // Any earlier snackbar gets dismiss() before the field is replaced, so the fragment
                // holds only the newest one.
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                }
                ViewDataBinding binding = categoriesFragment.binding;
                if (binding != null) {
                    // LENGTH_INDEFINITE keeps the bar on screen until dismiss() is called on it.
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), str, Snackbar.LENGTH_INDEFINITE);
                    Context context = snackbar.getContext();
                    int backgroundColor = ContextCompat.getColor(context, R.color.md_theme_primary);
                    // The snackbar view's first child is cast to SnackbarContentLayout to reach
                    // the message and action views; another child type would throw
                    // ClassCastException.
                    ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
                    snackbarLayout.setBackgroundColor(backgroundColor);
                    int messageColor = ContextCompat.getColor(context, R.color.md_theme_onPrimary);
                    ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(messageColor);
                    int actionColor = ContextCompat.getColor(context, R.color.md_theme_onPrimary);
                    ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(actionColor);
                    // The listener and callback are attached and the field is stored before show(),
                    // so later dismiss() calls on the field reach this snackbar.
                    snackbar.setAction("Dismiss", new MultiActionClickListener(4, categoriesFragment));
                    // PlayerSnackbarCallback raises the bar above emptyText once it is shown.
                    snackbar.addCallback(new PlayerSnackbarCallback(categoriesFragment));
                    categoriesFragment.snackbar = snackbar;
                    snackbar.show();
                } else {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                break;
            case 1:
                ChannelListFragment channelListFragment = (ChannelListFragment) this.target;
                Intrinsics.checkNotNullParameter(channelListFragment, "this$0");
                String str2 = (String) this.argument;
                Intrinsics.checkNotNullParameter("$message", str2);
                // Setting loadFailed here makes type 3 skip dismiss() when loading finishes, which
                // leaves this error snackbar visible.
                channelListFragment.loadFailed = true;
                BaseTransientBottomBar baseTransientBottomBar2 = channelListFragment.snackbar;
                if (baseTransientBottomBar2 != null) {
                    baseTransientBottomBar2.dismiss();
                }
                ViewDataBinding binding2 = channelListFragment.binding;
                if (binding2 != null) {
                    // Indefinite, so the error stays until Dismiss is pressed or a later error
                    // replaces it.
                    Snackbar snackbar2 = Snackbar.make(binding2.getRoot(), str2, Snackbar.LENGTH_INDEFINITE);
                    Context context2 = snackbar2.getContext();
                    int backgroundColor2 = ContextCompat.getColor(context2, R.color.md_theme_primary);
                    ViewGroup snackbarLayout2 = (ViewGroup) snackbar2.getView();
                    snackbarLayout2.setBackgroundColor(backgroundColor2);
                    int messageColor2 = ContextCompat.getColor(context2, R.color.md_theme_onPrimary);
                    ((SnackbarContentLayout) snackbarLayout2.getChildAt(0)).getMessageView().setTextColor(messageColor2);
                    int actionColor2 = ContextCompat.getColor(context2, R.color.md_theme_onPrimary);
                    ((SnackbarContentLayout) snackbarLayout2.getChildAt(0)).getActionView().setTextColor(actionColor2);
                    // LiveClickListener type 1 calls dismiss() on channelListFragment.snackbar, which
                    // is this snackbar once it is stored below.
                    snackbar2.setAction("Dismiss", new LiveClickListener(channelListFragment, 1));
                    // LiveSnackbarCallback raises the bar above marqueeText once it is shown.
                    snackbar2.addCallback(new LiveSnackbarCallback(channelListFragment));
                    channelListFragment.snackbar = snackbar2;
                    snackbar2.show();
                } else {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                break;
            case 2:
                ChannelListFragment channelListFragment2 = (ChannelListFragment) this.target;
                Intrinsics.checkNotNullParameter(channelListFragment2, "this$0");
                // element is read when run executes, so the marquee shows whatever was last stored
                // into the holder before then.
                ObjectRef text = (ObjectRef) this.argument;
                Intrinsics.checkNotNullParameter(text, "$text");
                ListPanelBinding listBinding = channelListFragment2.binding;
                if (listBinding != null) {
                    listBinding.marqueeText.setText((CharSequence) text.element);
                    listBinding = channelListFragment2.binding;
                    if (listBinding != null) {
                        // Selecting the view lets a TextView with marquee ellipsizing start
                        // scrolling; setText alone does not start it.
                        listBinding.marqueeText.setSelected(true);
                        break;
                    } else {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
            case 3:
                ChannelListFragment channelListFragment3 = (ChannelListFragment) this.target;
                Intrinsics.checkNotNullParameter(channelListFragment3, "this$0");
                ChannelRepository channelRepository = (ChannelRepository) this.argument;
                // If type 1 set loadFailed, its error snackbar is kept. Otherwise the current
                // snackbar gets dismiss().
                if (!channelListFragment3.loadFailed) {
                    BaseTransientBottomBar baseTransientBottomBar3 = channelListFragment3.snackbar;
                    if (baseTransientBottomBar3 != null) {
                        baseTransientBottomBar3.dismiss();
                    }
                }
                // Progress shows total of total, for example 4/4, even when some sources returned
                // null and loadedCount counted them without adding channels.
                int totalChannels = channelListFragment3.totalChannels;
                channelListFragment3.postProgress(totalChannels, totalChannels, "Loading complete");
                // An empty merged playlist leads to the dialog branch, and the fragment's current
                // playlist is left as it is.
                if (!Playlist.isEmptyPlaylist(channelRepository)) {
                    channelListFragment3.playlist = channelRepository;
                    channelListFragment3.countCategories(channelRepository);
                    channelListFragment3.setupCategorySpinner();
                    // category and spinner position 0 are set before filterByCategory runs, so the
                    // filter uses "LIVE", the same value ModeSpinnerListener gives position 0.
                    channelListFragment3.category = "LIVE";
                    ListPanelBinding listBinding2 = channelListFragment3.binding;
                    if (listBinding2 != null) {
                        listBinding2.categorySpinner.setSelection(0);
                        channelListFragment3.filterByCategory();
                        break;
                    } else {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    String errorMessage = channelListFragment3.getString(R.string.alert_empty_playlist);
                    AlertDialog.Builder builder = new AlertDialog.Builder(channelListFragment3.requireContext());
                    builder.setTitle(R.string.warning);
                    builder.setMessage(errorMessage);
                    // The dialog cannot be closed with back or an outside tap, so the user must
                    // pick Settings, Retry or EXIT.
                    builder.setCancelable(false);
                    DialogClickListener dialogClickListener = new DialogClickListener(2, channelListFragment3);
                    builder.setNeutralButton(R.string.action_settings, dialogClickListener);
                    // Retry calls reloadPlaylist(true) through ConfirmDialogListener type 0; EXIT
                    // calls finishAffinity through ExitDialogListener type 0.
                    builder.setNegativeButton(R.string.action_retry, new ConfirmDialogListener(0, channelListFragment3));
                    ExitDialogListener exitDialogListener = new ExitDialogListener(0, channelListFragment3);
                    builder.setPositiveButton("EXIT", exitDialogListener);
                    builder.create().show();
                    break;
                }
            case 4:
                MainFragment mainFragment = (MainFragment) this.target;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                ChannelRepository channelRepository2 = (ChannelRepository) this.argument;
                // Same rule as type 3: a load that failed earlier keeps its error snackbar.
                if (!mainFragment.loadFailed) {
                    BaseTransientBottomBar baseTransientBottomBar4 = mainFragment.snackbar;
                    if (baseTransientBottomBar4 != null) {
                        baseTransientBottomBar4.dismiss();
                    }
                }
                int totalSources = mainFragment.totalSources;
                // Uses totalSources for both numbers, so the progress shows as full.
                mainFragment.reportProgress(totalSources, totalSources, "Loading complete");
                if (!Playlist.isEmptyPlaylist(channelRepository2)) {
                    mainFragment.playlist = channelRepository2;
                    mainFragment.countChannels(channelRepository2);
                    mainFragment.setupCategorySpinner();
                    // Reset before filterByCategory so the filter and spinner position 0 agree.
                    mainFragment.category = "LIVE";
                    RecyclerPanelBinding panelBinding = mainFragment.binding;
                    if (panelBinding != null) {
                        panelBinding.categorySpinner.setSelection(0);
                        mainFragment.filterByCategory();
                        break;
                    } else {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    String errorMessage2 = mainFragment.getString(R.string.alert_empty_playlist);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(mainFragment.requireContext());
                    builder2.setTitle(R.string.warning);
                    builder2.setMessage(errorMessage2);
                    builder2.setCancelable(false);
                    // In this dialog the classes swap roles: ConfirmDialogListener type 1 opens
                    // settings and ExitDialogListener type 1 calls loadSources(true) to retry.
                    ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(1, mainFragment);
                    builder2.setNeutralButton(R.string.action_settings, confirmDialogListener);
                    builder2.setNegativeButton(R.string.action_retry, new ExitDialogListener(1, mainFragment));
                    DialogExitListener dialogExitListener = new DialogExitListener(1, mainFragment);
                    builder2.setPositiveButton("EXIT", dialogExitListener);
                    builder2.create().show();
                    break;
                }
            // Types 5, 6, 7 and any other value do nothing.
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            default:
                break;
        }
    }
}
