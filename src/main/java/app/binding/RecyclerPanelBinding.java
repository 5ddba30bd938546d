/*
 * Holds references to the views of a second panel layout: five image buttons, four lists, a
 * spinner and several texts and frames, plus two adapter variables. Compared with ListPanelBinding
 * it has no dividerView or emptyText. Only groupsList and channelsList are bound, through the
 * abstract adapter setters; callers configure the other views directly. inflate builds the layout
 * with no parent.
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

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  public RecyclerPanelBinding(DataBindingComponent bindingComponent, View view, ImageButton imageButton,
      ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4,
      ImageButton imageButton5, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout,
      TextView textView, TextView textView2, AppCompatTextView appCompatTextView,
      RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3,
      RecyclerView recyclerView4, FrameLayout frameLayout2, Spinner spinner,
      AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
    // NO_FLAGS fills the superclass's count of observed fields; zero means none are observed.
    super(bindingComponent, view, NO_FLAGS);
    this.prevButton = imageButton;
    this.nextButton = imageButton2;
    this.closeButton = imageButton3;
    this.playButton = imageButton4;
    this.moreButton = imageButton5;
    this.headerLayout = linearLayoutCompat;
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
  }



  public static final int NO_FLAGS = 0;

  public final ImageButton prevButton;

  public final ImageButton nextButton;

  public final ImageButton closeButton;

  public final ImageButton playButton;

  public final ImageButton moreButton;

  public final LinearLayoutCompat headerLayout;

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

  /**
   * Assigning this field directly marks nothing dirty. Only setItemAdapter gets the adapter onto
   * groupsList at the next bind.
   */
  public FavoriteCategoryAdapter itemAdapter;

  /**
   * Likewise, only setSecondAdapter gets this onto channelsList.
   */
  public SimpleChannelAdapter secondAdapter;

  /**
   * Null is accepted and is handed to groupsList as its adapter.
   */
  public abstract void setItemAdapter(@Nullable FavoriteCategoryAdapter favoriteCategoryAdapter);

  /**
   * Null is accepted here too and is set on channelsList at the next bind.
   */
  public abstract void setSecondAdapter(@Nullable SimpleChannelAdapter secondAdapter);

  /**
   * Inflates fragment_main_default2 with no parent and without attaching, so the caller must add
   * getRoot() to a hierarchy; the null component selects the default binding component.
   */
  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.fragment_main_default2, null, false, null);
  }

}
