/*
 * Callbacks for a click or a checked change on the source row at a position.
 */
package app.player2;

import android.view.View;
import android.widget.CompoundButton;

public interface SourceListener {
    void onSourceClicked(int position, View view);

    void onSourceToggled(CompoundButton view, boolean isChecked, int position);
}
