/*
 * Holds references to a panel layout's views: five image buttons, four lists, a spinner, several
 * texts and frames, plus two adapter variables. Only groupsList and channelsList are bound. The
 * abstract setters store an adapter, and the implementation schedules it onto its list. Every
 * other view is exposed for callers to configure directly, and inflate builds the layout with no
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drarito.tv.R;
import app.player2.FavoriteCategoryAdapter;
import app.player2.SimpleChannelAdapter;

public abstract class ListPanelBinding extends ViewDataBinding {
  public ListPanelBinding(DataBindingComponent bindingComponent, View view, ImageButton imageButton,
      ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4,
      ImageButton imageButton5, LinearLayoutCompat linearLayoutCompat, View view2,
      FrameLayout frameLayout, TextView textView, TextView textView2,
      AppCompatTextView appCompatTextView, RecyclerView recyclerView, RecyclerView recyclerView2,
      RecyclerView recyclerView3, RecyclerView recyclerView4, FrameLayout frameLayout2,
      Spinner spinner, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3,
      TextView textView3) {
    // NO_FLAGS fills the superclass's count of observed fields; zero means none are observed.
    super(bindingComponent, view, NO_FLAGS);
    this.prevButton = imageButton;
    this.nextButton = imageButton2;
    this.closeButton = imageButton3;
    this.playButton = imageButton4;
    this.moreButton = imageButton5;
    this.headerLayout = linearLayoutCompat;
    // dividerView and emptyText are present here but not in RecyclerPanelBinding.
    this.dividerView = view2;
    this.overlayFrame = frameLayout;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.marqueeText = appCompatTextView;
    this.groupsList = recyclerView;
    this.channelsList = recyclerView2;
    this.multiList = recyclerView3;
    this.seriesList = recyclerView4;
    this.contentFrame = frameLayout2;
    this.categorySpinner = spinner;
    this.footerText = appCompatTextView2;
    this.statusText = appCompatTextView3;
    this.emptyText = textView3;
  }



  public static final int NO_FLAGS = 0;

  public final ImageButton prevButton;

  public final ImageButton nextButton;

  public final ImageButton closeButton;

  public final ImageButton playButton;

  public final ImageButton moreButton;

  public final LinearLayoutCompat headerLayout;

  public final View dividerView;

  public final FrameLayout overlayFrame;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatTextView marqueeText;

  public final RecyclerView groupsList;

  public final RecyclerView channelsList;

  public final RecyclerView multiList;

  public final RecyclerView seriesList;

  public final FrameLayout contentFrame;

  public final Spinner categorySpinner;

  public final AppCompatTextView footerText;

  public final AppCompatTextView statusText;

  public final TextView emptyText;

  /**
   * Direct assignment marks nothing dirty. Only setItemAdapter gets this onto groupsList.
   */
  public FavoriteCategoryAdapter itemAdapter;

  /**
   * Only setSecondAdapter gets this onto channelsList.
   */
  public SimpleChannelAdapter secondAdapter;

  /**
   * Stores the adapter meant for groupsList; null is accepted and is set on the list at the next
   * bind.
   */
  public abstract void setItemAdapter(@Nullable FavoriteCategoryAdapter favoriteCategoryAdapter);

  /**
   * Null is accepted and is handed to channelsList as its adapter.
   */
  public abstract void setSecondAdapter(@Nullable SimpleChannelAdapter secondAdapter);

  /**
   * Returns the stored field, which can be newer than the adapter groupsList holds until the
   * pending bind runs.
   */
  public FavoriteCategoryAdapter getItemAdapter() {
    return itemAdapter;
  }

  public SimpleChannelAdapter getSecondAdapter() {
    return secondAdapter;
  }

  /**
   * Inflates fragment_main_default with no parent and without attaching, so the caller must add
   * getRoot() to a view hierarchy; the null component selects the default binding component.
   */
  public static ListPanelBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.fragment_main_default, null, false, null);
  }

}
