package app.task;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Posted by a home fragment's source listener when a downloaded source could not be parsed
 * (kind 3 from MainFragment, 2 from ChannelListFragment): tells the user so.
 */
public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentRunnable(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.requireContext(), "Playlist parse error (check JSON format)", Toast.LENGTH_LONG).show();
        }
    }
}
