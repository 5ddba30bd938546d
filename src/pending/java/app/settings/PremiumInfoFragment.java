package app.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.binding.TitleRowBinding;

import f0.Fragment;

import Y.DataBindingUtil;
import Y.ViewDataBinding;

import m3.Intrinsics;

/**
 * The texts below are literal strings rather than string resources, so they are never translated.
 */
@SuppressLint({"SetTextI18n"})
public final class PremiumInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f("inflater", inflater);

        int defaultId = TitleRowBinding.DEFAULT_ID;
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        TitleRowBinding inflate = (TitleRowBinding) ViewDataBinding.inflateInternal(inflater,
                2131558570, container, false, null);
        Intrinsics.e("inflate(...)", inflate);
        // Both lines are fixed values that are set every time the view is created. Nothing updates
        // them later.
        inflate.subtitleView.setText("iTv v175 b675");
        inflate.titleView.setText("For XCITV Premium User Only");
        // Only the root view is returned, and the binding is not kept by the fragment.
        View view = inflate.h;
        Intrinsics.e("getRoot(...)", view);

        return view;
    }
}
