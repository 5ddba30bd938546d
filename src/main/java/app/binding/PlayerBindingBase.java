/*
 * Stores final typed references to the views of the player layouts that PlayerCompactBinding and
 * PlayerPanelBinding map. Each subclass maps its own layout into a slot array and passes 26 values
 * positionally into this constructor, which writes each one once into the field of the same name.
 * The 0 passed to ViewDataBinding means no observable fields are tracked. A field may be null when
 * a layout lacks that view, as contentLayout is under PlayerPanelBinding, so code shared by both
 * layouts has to allow for it.
 */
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

public abstract class PlayerBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final TextView episodeText;

    public final ImageView logoView;

    public final TextView channelNameText;

    public final AppCompatImageButton nextButton;

    public final AppCompatImageButton prevButton;

    public final LinearLayout infoPanel;

    /**
     * Null when built through PlayerPanelBinding, which passes null for this parameter. From
     * layout_content in PlayerCompactBinding.
     */
    public final ConstraintLayout contentLayout;

    public final View dividerView;

    public final LinearLayoutCompat toolbarLayout;

    public final View overlayView;

    public final RecyclerView queueList;

    public final TextView fpsText;

    /**
     * Filled from the view with id header_time in both subclasses.
     */
    public final TextView timeText;

    public final TextView loadingText;

    /**
     * Filled from the view with id player_group in both subclasses.
     */
    public final TextView groupNameText;

    /**
     * From group_primary. It sits next to groupSecondary (group_secondary) in the parameter list,
     * and both are Group.
     */
    public final Group groupPrimary;

    public final LinearLayout controlsLayout;

    public final TextView seekForwardText;

    /**
     * Filled from text_hint. The other AppCompatTextView parameter, overviewText, comes from
     * text_overview.
     */
    public final AppCompatTextView hintText;

    public final Group groupSecondary;

    public final SpinKitView loadingView;

    public final TextView ratingText;

    public final PlayerView playerView;

    public final TextView genreText;

    public final TextView seekBackText;

    public final AppCompatTextView overviewText;

    static {
        RESERVED = 0;
    }

    /**
     * Parameter order differs from field order, and subclasses pass views by position in exactly
     * this sequence. Many neighbours share a type (TextView, AppCompatImageButton, Group). A
     * swapped pair such as genreText and ratingText compiles and only shows up wrong on
     * screen.
     */
    public PlayerBindingBase(DataBindingComponent bindingComponent, View root
        , LinearLayout controlsLayout
        , TextView loadingText
        , AppCompatImageButton prevButton
        , AppCompatImageButton nextButton
        , TextView episodeText
        , ImageView logoView
        , TextView channelNameText
        , TextView fpsText
        , TextView timeText
        , Group groupPrimary
        , Group groupSecondary
        , LinearLayout infoPanel
        , TextView genreText
        , TextView ratingText
        , ConstraintLayout contentLayout
        , View dividerView
        , LinearLayoutCompat toolbarLayout
        , View overlayView
        , PlayerView playerView
        , TextView groupNameText
        , SpinKitView loadingView
        , RecyclerView queueList
        , TextView seekBackText
        , TextView seekForwardText
        , AppCompatTextView overviewText
        , AppCompatTextView hintText
    ) {
        // Passing 0 local field ids means ViewDataBinding observes nothing for these bindings, so
        // changes reach the views only through direct calls.
        super(bindingComponent, root, 0);
        this.episodeText = episodeText;
        this.logoView = logoView;
        this.channelNameText = channelNameText;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.infoPanel = infoPanel;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.toolbarLayout = toolbarLayout;
        this.overlayView = overlayView;
        this.queueList = queueList;
        this.fpsText = fpsText;
        this.timeText = timeText;
        this.loadingText = loadingText;
        this.groupNameText = groupNameText;
        this.groupPrimary = groupPrimary;
        this.controlsLayout = controlsLayout;
        this.seekForwardText = seekForwardText;
        this.hintText = hintText;
        this.groupSecondary = groupSecondary;
        this.loadingView = loadingView;
        this.ratingText = ratingText;
        this.playerView = playerView;
        this.genreText = genreText;
        this.seekBackText = seekBackText;
        this.overviewText = overviewText;
    }
}
