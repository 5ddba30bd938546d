/*
 * Turns a keyboard submit in the sources page's text field into a click on the page's button.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding.SearchResultsBinding;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final SearchResultsBinding binding;

    public SearchActionListener(SearchResultsBinding searchResultsBinding) {
        this.binding = searchResultsBinding;
    }

    // The "done" IME action (6) or the Enter key (66) presses the button
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean enterPressed = false;
        boolean actionDone;
        if (i == EditorInfo.IME_ACTION_DONE) {
            actionDone = true;
        } else {
            actionDone = false;
        }
        // keyEvent is null when the action comes from an IME button, so it is checked before the
        // key code is read.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            enterPressed = true;
        }
        if (actionDone || enterPressed) {
            this.binding.button.performClick();
        }
        // True marks the action as handled; any other action returns false and goes on to the text
        // view's default handling.
        return actionDone || enterPressed;
    }
}
