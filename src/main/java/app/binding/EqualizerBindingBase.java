package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the equalizer views. There are no variables or adapters, so subclasses bind nothing beyond
 * looking up views.
 */
public abstract class EqualizerBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final ImageButton forwardButton;

    public final ImageButton muteButton;

    public final ImageButton nextButtonSmall;

    public final ImageButton playButtonSmall;

    public final ImageButton prevButton;

    public final ImageButton repeatButton;

    public final ImageButton resetButton;

    public final ConstraintLayout sliderLayout;

    public final VerticalSeekBar verticalSeekBar;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final ImageButton presetButton;

    public final ImageButton rewindButton;

    public final View spacerView;

    public final View dividerView;

    public final ImageButton shuffleButton;

    public final ImageButton stopButton;

    public final VerticalSeekBarWrapper sliderWrapper;

    public final ImageButton volumeButton;

    public final ImageButton buttonVolume;

    static {
        RESERVED = 0;
    }

    /**
     * Arguments are positional and mostly ImageButton. Swapping two button arguments compiles
     * silently and wires the wrong view to a field, so subclasses must keep this exact order.
     */
    public EqualizerBindingBase(DataBindingComponent bindingComponent, View root
        , ImageButton rewindButton
        , ImageButton forwardButton
        , ImageButton stopButton
        , ImageButton playButtonSmall
        , ImageButton prevButton
        , ImageButton nextButtonSmall
        , ImageButton repeatButton
        , ImageButton shuffleButton
        , ConstraintLayout sliderLayout
        , ImageButton volumeButton
        , ImageButton muteButton
        , View dividerView
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , ImageButton resetButton
        , View spacerView
        , ImageButton presetButton
        , VerticalSeekBarWrapper sliderWrapper
        , VerticalSeekBar verticalSeekBar
        , ImageButton buttonVolume
    ) {
        super(bindingComponent, root, 0);
        this.forwardButton = forwardButton;
        this.muteButton = muteButton;
        this.nextButtonSmall = nextButtonSmall;
        this.playButtonSmall = playButtonSmall;
        this.prevButton = prevButton;
        this.repeatButton = repeatButton;
        this.resetButton = resetButton;
        // In EqualizerBinding this receives slot 0, the root view, not a child of it.
        this.sliderLayout = sliderLayout;
        this.verticalSeekBar = verticalSeekBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.presetButton = presetButton;
        this.rewindButton = rewindButton;
        this.spacerView = spacerView;
        this.dividerView = dividerView;
        this.shuffleButton = shuffleButton;
        this.stopButton = stopButton;
        this.sliderWrapper = sliderWrapper;
        this.volumeButton = volumeButton;
        this.buttonVolume = buttonVolume;
    }
}
