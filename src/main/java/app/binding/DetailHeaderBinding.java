/*
 * Holds typed references to the views of one screen layout, plus a SimpleChannelAdapter handler
 * variable, for code that drives that screen. The public final view fields are filled once by the
 * constructor and never change. The handler lives in mHandler, and a concrete subclass must supply
 * its setter. The static inflate method creates the object through the data binding library from
 * the activity_channel layout, so the concrete class returned is the one the library maps to that
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarito.tv.R;

import app.player2.SimpleChannelAdapter;

public abstract class DetailHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public SimpleChannelAdapter mHandler;

    public final AppCompatImageButton backButton;
    public final AppCompatImageView iconView;
    public final ImageButton actionButton;
    public final AppCompatImageButton playButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton favoriteButton;
    public final LinearLayoutCompat actionBar;
    public final RecyclerView channelsList;
    public final RecyclerView multiList;
    public final RecyclerView seriesList;
    public final AppCompatTextView titleView;

    public DetailHeaderBinding(final DataBindingComponent bindingComponent, final View root, final AppCompatImageButton backButton, final AppCompatImageView iconView, final ImageButton actionButton, final AppCompatImageButton playButton, final AppCompatImageButton shareButton, final AppCompatImageButton favoriteButton, final LinearLayoutCompat actionBar, final RecyclerView channelsList, final RecyclerView multiList, final RecyclerView seriesList, final AppCompatTextView titleView) {
        // The zero tells ViewDataBinding there are no observable local fields, so no field-change
        // tracking is set up for this binding.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.actionBar = actionBar;
        this.channelsList = channelsList;
        this.multiList = multiList;
        this.seriesList = seriesList;
        this.titleView = titleView;
    }

    public abstract void setHandler(final SimpleChannelAdapter handler);

    /**
     * Returns mHandler as it stands; it stays null until something assigns it.
     */
    public SimpleChannelAdapter getHandler() {
        return mHandler;
    }

    public static DetailHeaderBinding inflate(final LayoutInflater inflater) {
        // Passes no parent and false for attaching, so the caller must add the root view itself.
        // The null component makes the library use its default component.
        return inflateInternal(inflater, R.layout.activity_channel, null, false, null);
    }

    static {
        DEFAULT_ID = 0;
    }

}
