/*
 * Inflates the about-screen layout through data binding, puts two literal strings into its
 * subtitle and title views, and returns the binding root. The view is inflated with attachToParent
 * false, so the fragment host attaches it to the container.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBinderMapperImpl;


import com.drarito.tv.R;
import app.binding.TitleRowBinding;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * The texts are set as string literals, not resources, which is what the SetTextI18n lint warning
 * flags and this annotation silences.
 */
@SuppressLint({"SetTextI18n"})
public final class PremiumInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        TitleRowBinding inflate = DataBindingUtil.inflate(inflater,
                R.layout.setting_about_fragment, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        inflate.subtitleView.setText("iTv v175 b675");
        inflate.titleView.setText("For XCITV Premium User Only");
        View view = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");

        return view;
    }
}
