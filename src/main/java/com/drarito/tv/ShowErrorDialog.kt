/*
 * Takes a channel name and shows a non-cancelable alert on the given PlayerActivity, with an exit
 * button and a retry button, each wired to a listener built with 0 and the activity.
 */
package com.drarito.tv

import android.app.AlertDialog
import app.player.DialogConfirmListener
import app.player.DialogExitListener

class ShowErrorDialog(private val activity: PlayerActivity) : Function1<String, Unit> { 
    override fun invoke(name: String) {
        activity.apply {
           AlertDialog.Builder(this).apply {
               setTitle(R.string.alert_failed)
               // The channel name is uppercased and substituted into the alert_cannot_playback
               // format string.
               setMessage(String.format(getString(R.string.alert_cannot_playback), name.uppercase()))
               // Because the dialog cannot be cancelled, it only closes through one of its two
               // buttons.
               setCancelable(false)
               setPositiveButton(getString(R.string.action_exit), DialogConfirmListener(0, activity))
               setNegativeButton(R.string.action_retry, DialogExitListener(0, activity))
               create()
               show()
           }
        }
    }
}
