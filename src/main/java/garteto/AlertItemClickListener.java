/*
 * Handles a tap on an item in an alert dialog's list. It passes the tapped position to the params'
 * click listener along with the controller's dialog, then closes the dialog unless the list is
 * single-choice.
 */
package garteto;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.AlertParams builder;
    public final AlertController controller;

    public AlertItemClickListener(AlertController.AlertParams alertParams, AlertController alertController) {
        this.builder = alertParams;
        this.controller = alertController;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogInterface.OnClickListener onClickListener = this.builder.mOnClickListener;
        AlertController alertController = this.controller;
        onClickListener.onClick(alertController.mDialog, i);
        // Single-choice lists stay open after a tap; every other list closes once the listener has
        // run.
        if (!this.builder.mIsSingleChoice) {
            this.controller.mDialog.dismiss();
        }
    }
}
