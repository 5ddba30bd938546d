package app.player3;

/**
 * MainFragment's loading progress: the percentage under the label, as setLoading lays them out.
 * Skipped once the fragment has lost its view.
 */
public final class ProgressRunnable implements Runnable {
    public final MainFragment fragment;
    public final int percent;
    public final String label;

    public ProgressRunnable(MainFragment fragment, int percent, String label) {
        this.fragment = fragment;
        this.percent = percent;
        this.label = label;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded() && this.fragment.getView() != null) {
            this.fragment.binding.subtitleText.setText(this.percent + "%");
            this.fragment.binding.titleText.setText(this.label);
        }
    }
}
