package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views shared by PlayerPanelBinding and PlayerCompactBinding. Each subclass fills the
 * same fields from its own slot table.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final TextView albumText;

    public final ImageView artworkView;

    public final TextView artistText;

    public final AppCompatImageButton nextButton;

    public final AppCompatImageButton playButton;

    public final LinearLayout progressLayout;

    /**
     * This is null in PlayerPanelBinding, which passes no view for it, so check it before use.
     */
    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final LinearLayoutCompat toolbarLayout;

    public final View overlayView;

    public final RecyclerView queueList;

    public final TextView durationText;

    public final TextView timeText;

    public final TextView titleText;

    public final TextView statusText;

    public final Group groupPrimary;

    public final LinearLayout controlsLayout;

    public final TextView headerText;

    public final AppCompatTextView hintText;

    public final Group groupSecondary;

    public final SpinKitView loadingView;

    public final TextView remainingText;

    public final PlayerView playerView;

    public final TextView positionText;

    public final TextView subtitleText;

    public final AppCompatTextView errorText;

    static {
        RESERVED = 0;
    }

    /**
     * Parameter order differs from field order, and subclasses pass views by position in exactly
     * this sequence. Many neighbours share a type (TextView, AppCompatImageButton, Group). A
     * swapped pair such as positionText and remainingText compiles and only shows up wrong on
     * screen.
     */
    public PlayerBindingBase(DataBindingComponent bindingComponent, View root
        , LinearLayout controlsLayout
        , TextView titleText
        , AppCompatImageButton playButton
        , AppCompatImageButton nextButton
        , TextView albumText
        , ImageView artworkView
        , TextView artistText
        , TextView durationText
        , TextView timeText
        , Group groupPrimary
        , Group groupSecondary
        , LinearLayout progressLayout
        , TextView positionText
        , TextView remainingText
        , ConstraintLayout contentLayout
        , View dividerView
        , LinearLayoutCompat toolbarLayout
        , View overlayView
        , PlayerView playerView
        , TextView statusText
        , SpinKitView loadingView
        , RecyclerView queueList
        , TextView subtitleText
        , TextView headerText
        , AppCompatTextView errorText
        , AppCompatTextView hintText
    ) {
        super(bindingComponent, root, 0);
        // Every argument is stored as given, and none is checked for null.
        this.albumText = albumText;
        this.artworkView = artworkView;
        this.artistText = artistText;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.toolbarLayout = toolbarLayout;
        this.overlayView = overlayView;
        this.queueList = queueList;
        this.durationText = durationText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.groupPrimary = groupPrimary;
        this.controlsLayout = controlsLayout;
        this.headerText = headerText;
        this.hintText = hintText;
        this.groupSecondary = groupSecondary;
        this.loadingView = loadingView;
        this.remainingText = remainingText;
        this.playerView = playerView;
        this.positionText = positionText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
    }
}
