package callback;

import android.widget.CompoundButton;

/**
 * Generated listener of the data binding compiler: hands a check change to the binding.
 */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
