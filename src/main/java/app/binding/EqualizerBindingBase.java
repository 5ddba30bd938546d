/*
 * Stores final typed references to the views of the layout that EqualizerBinding maps, so callers
 * reach them without looking views up. The constructor takes twenty views in a fixed order and
 * writes each one once into the field of the same name. The constructor passes 0 to
 * ViewDataBinding, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EqualizerBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final ImageButton forwardButton;

    public final ImageButton playButton;

    public final ImageButton infoButton;

    public final ImageButton lockButton;

    public final ImageButton reloadButton;

    public final ImageButton rewindButton;

    public final ImageButton moreButton;

    /**
     * Receives slot 0 from EqualizerBinding, which is the layout root, typed as ConstraintLayout.
     */
    public final ConstraintLayout sliderLayout;

    public final VerticalSeekBar verticalSeekBar;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final ImageButton tracksButton;

    public final ImageButton backButton;

    public final View spacerView;

    public final View progressPlaceholder;

    public final ImageButton queueButton;

    /**
     * Filled from the view with id btn_stop (slot 16), not from a volume id.
     */
    public final ImageButton volumeSliderButton;

    public final VerticalSeekBarWrapper sliderWrapper;

    public final ImageButton pauseButton;

    /**
     * Filled from the view with id btn_volume (slot 5).
     */
    public final ImageButton buttonVolume;

    static {
        RESERVED = 0;
    }

    /**
     * Subclasses pass views by position in this parameter order, not the field order above. Nearly
     * all parameters are ImageButton, so two swapped arguments still compile and only show up
     * wrong at runtime.
     */
    public EqualizerBindingBase(DataBindingComponent bindingComponent, View root
        , ImageButton backButton
        , ImageButton forwardButton
        , ImageButton volumeSliderButton
        , ImageButton lockButton
        , ImageButton reloadButton
        , ImageButton infoButton
        , ImageButton rewindButton
        , ImageButton queueButton
        , ConstraintLayout sliderLayout
        , ImageButton pauseButton
        , ImageButton playButton
        , View progressPlaceholder
        , LinearLayout topLayout
        , LinearLayout bottomLayout
        , ImageButton moreButton
        , View spacerView
        , ImageButton tracksButton
        , VerticalSeekBarWrapper sliderWrapper
        , VerticalSeekBar verticalSeekBar
        , ImageButton buttonVolume
    ) {
        // The third argument, 0, is the number of observable local fields. That is why
        // EqualizerBinding's onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        this.forwardButton = forwardButton;
        this.playButton = playButton;
        this.infoButton = infoButton;
        this.lockButton = lockButton;
        this.reloadButton = reloadButton;
        this.rewindButton = rewindButton;
        this.moreButton = moreButton;
        this.sliderLayout = sliderLayout;
        this.verticalSeekBar = verticalSeekBar;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.tracksButton = tracksButton;
        this.backButton = backButton;
        this.spacerView = spacerView;
        this.progressPlaceholder = progressPlaceholder;
        this.queueButton = queueButton;
        this.volumeSliderButton = volumeSliderButton;
        this.sliderWrapper = sliderWrapper;
        this.pauseButton = pauseButton;
        this.buttonVolume = buttonVolume;
    }
}
