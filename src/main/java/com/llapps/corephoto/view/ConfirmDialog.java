/*
 * Wraps a two-button AlertDialog that sends its result through a Handler Message. The caller
 * prepares the Message with its target and what, and the pressed button's constant arrives in
 * arg1.
 */
package com.llapps.corephoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

/**
 * A yes/no dialog. The pressed button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE)
 * is sent to the message's target as arg1.
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final Message message;

    public ConfirmDialog(Context context, int titleRes, int messageRes, int negativeRes, int positiveRes, Message message) {
        super(context);
        this.message = message;
        setTitle(titleRes);
        setMessage(context.getString(messageRes));
        setButton(BUTTON_NEGATIVE, context.getString(negativeRes), this);
        setButton(BUTTON_POSITIVE, context.getString(positiveRes), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE. The same Message object is filled and sent,
        // so the receiver tells the buttons apart by arg1 alone.
        message.arg1 = which;
        message.sendToTarget();
    }
}
