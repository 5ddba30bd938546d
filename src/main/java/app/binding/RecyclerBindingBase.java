/*
 * Thirteen views are passed positionally into the constructor and stored once in same-named final
 * fields. The mutable adapter field and the abstract setAdapter give the subclass a place to keep
 * and apply the adapter variable. RecyclerBinding is the shown implementation: its setAdapter
 * writes adapter and marks a pass that hands the value to categoriesList.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.player2.CategoryCountAdapter;

/**
 * Holds shared view fields plus an adapter variable that the subclass pushes into categoriesList.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {
    public static final int RESERVED;

    public final AppCompatImageButton addButton;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageButton backButton;

    public final ImageButton menuButton;

    public final AppCompatImageButton removeButton;

    public final LinearLayoutCompat toolbarLayout;

    public final FrameLayout contentFrame;

    /**
     * Filled in RecyclerBinding from loading_status (slot 18).
     */
    public final TextView subtitleText;

    /**
     * Filled in RecyclerBinding from loading_percent (slot 17).
     */
    public final TextView titleText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView emptyText;

    public final RecyclerView categoriesList;

    public final RecyclerView multiList;

    /**
     * Public and not final. Assigning it directly raises no dirty flag, so categoriesList only
     * picks it up on a later pass triggered by setAdapter or invalidateAll.
     */
    public CategoryCountAdapter adapter;

    static {
        RESERVED = 0;
    }

    public RecyclerBindingBase(DataBindingComponent bindingComponent, View root
        , AppCompatImageButton backButton
        , ImageButton menuButton
        , AppCompatImageButton closeButton
        , AppCompatImageButton addButton
        , AppCompatImageButton removeButton
        , LinearLayoutCompat toolbarLayout
        , FrameLayout contentFrame
        , TextView titleText
        , TextView subtitleText
        , AppCompatTextView emptyText
        , RecyclerView categoriesList
        , RecyclerView multiList
        , AppCompatTextView footerText
    ) {
        // 0 local fields, so no observables are watched and the adapter reaches the list only
        // through the dirty flags.
        super(bindingComponent, root, 0);
        this.addButton = addButton;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.removeButton = removeButton;
        this.toolbarLayout = toolbarLayout;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.categoriesList = categoriesList;
        this.multiList = multiList;
    }
    /**
     * In RecyclerBinding this stores the value in adapter, raises bit 0x1 and requests a rebind.
     */
    public abstract void setAdapter(CategoryCountAdapter Adapter);
}
