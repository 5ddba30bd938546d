/*
 * Settings switch binding that only gathers views. mapBindings finds the thirteen switches by id
 * under the root NestedScrollView, and the private constructor hands them to the base class in
 * field order. There are no variables, so executeBindings only resets mDirtyFlags. The constructor
 * and invalidateAll set it to 0x1 and request a rebind, which makes hasPendingBindings true until
 * that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import com.drarito.tv.R;

public final class SettingsSwitchesBindingImpl extends SettingsSwitchesBinding {

    /**
     * Starts at -1, but the constructor overwrites it with 0x1 before requesting the first rebind.
     */
    public long mDirtyFlags = -1L;

    // View id -> index of the view in the binding
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids map to indexes 1 to 13; index 0 is the root scroll view.
        viewIdMap.put(R.id.darkModeSwitch, 1);
        viewIdMap.put(R.id.useDefaultUiSwitch, 2);
        viewIdMap.put(R.id.horizontalSwitch, 3);
        viewIdMap.put(R.id.directPlaySwitch, 4);
        viewIdMap.put(R.id.useLogoSwitch, 5);
        viewIdMap.put(R.id.launchAtBootSwitch, 6);
        viewIdMap.put(R.id.openLastWatchedSwitch, 7);
        viewIdMap.put(R.id.sortFavoriteSwitch, 8);
        viewIdMap.put(R.id.sortCategorySwitch, 9);
        viewIdMap.put(R.id.sortChannelSwitch, 10);
        viewIdMap.put(R.id.volumeSwitch, 11);
        viewIdMap.put(R.id.optimizePrebufferSwitch, 12);
        viewIdMap.put(R.id.reverseNavigationSwitch, 13);
    }

    public SettingsSwitchesBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Fourteen slots: the root plus thirteen switches.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, viewIdMap));
    }

    // Receives the views found under the root view.
    private SettingsSwitchesBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Arguments follow base field order, not index order: darkModeSwitch takes index 1,
        // useDefaultUiSwitch index 2, sortFavoriteSwitch index 8 and volumeSwitch index 11.
        super(bindingComponent, view,
                (SwitchCompat) mapBindings[1],
                (SwitchCompat) mapBindings[4],
                (SwitchCompat) mapBindings[3],
                (SwitchCompat) mapBindings[6],
                (SwitchCompat) mapBindings[7],
                (SwitchCompat) mapBindings[12],
                (SwitchCompat) mapBindings[13],
                (SwitchCompat) mapBindings[9],
                (SwitchCompat) mapBindings[10],
                (SwitchCompat) mapBindings[8],
                (SwitchCompat) mapBindings[2],
                (SwitchCompat) mapBindings[5],
                (SwitchCompat) mapBindings[11]);

        final NestedScrollView scrollView = (NestedScrollView) mapBindings[0];
        // Clears the root's binding tag, then registers this binding on the root view.
        scrollView.setTag(null);
        this.setRootTag(view);

        synchronized (this) {
            // Only a nonzero marker; executeBindings has no views to update and just clears it.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variables exist, so each id is refused.
        return false;
    }

}
