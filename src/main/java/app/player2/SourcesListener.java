/*
 * Callbacks for a group row's checkbox click, checked change, and group click.
 */
package app.player2;

import android.view.View;
import android.widget.CompoundButton;

public interface SourcesListener {
    void onSourceClicked(int position, View view);

    void onSourceToggled(CompoundButton view, boolean isChecked, int position);

    void onGroupClicked(int position, View view);
}
