package app.player3;

import kotlin.jvm.internal.Ref;

/**
 * Shows the notice text fetched by app.player.ActionRunnable kind 2 in MainFragment's marquee line
 * (kind 0, the only one posted).
 */
public final class UiUpdateRunnable implements Runnable {
    public final MainFragment fragment;
    public final int kind;
    public final Ref.ObjectRef<String> text;

    public UiUpdateRunnable(MainFragment fragment, int kind, Ref.ObjectRef<String> text) {
        this.fragment = fragment;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        this.fragment.binding.marqueeText.setText(this.text.element);
        // Selecting the TextView is what lets its marquee scroll.
        this.fragment.binding.marqueeText.setSelected(true);
    }
}
