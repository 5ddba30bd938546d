package app.player;

import app.player3.CategoriesFragment;
import app.settings.SettingsDialogFragment;
import com.drarito.tv.PlayerActivity;

/**
 * action 0 expects a PlayerActivity and closes it. Any other value expects a CategoriesFragment
 * and opens the settings dialog.
 */
public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

    public final int    action;
    public final Object target;

    public DialogConfirmListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        Object target = this.target;
        switch (action) {

            case 0 -> {
                {
                    boolean isStartupPending = PlayerActivity.isStartupPending;

                    PlayerActivity activity = (PlayerActivity) target;

                    activity.finish();
                    return;
                }
            }

            default -> {
                {
                    f0.k_2 fragment = (CategoriesFragment) target;
                    m3.k_2.f("this$0", fragment);

                    // A new settings dialog is built on every click and handed to the fragment's
                    // manager.
                    f0.j_2 dialogFragment = new SettingsDialogFragment();
                    f0.A_2 fragmentManager = fragment.j();
                    dialogFragment.U(new f0.a_2(fragmentManager));
                    return;
                }
            }
        }
    }
}
