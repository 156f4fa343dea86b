/*
 * Wraps two platform dialogs behind one object: an AlertDialog for messages and a bare Dialog that
 * shows the progress loader layout. CustomDialogBuilder creates it and forwards its setters,
 * because the constructor and setters are package-private; callers outside the package only set
 * listeners, show and dismiss. The buttons call back with this wrapper, not the platform dialog,
 * so a listener can dismiss it itself.
 */
package com.ixvovio.meme.lmao.customdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ixvovio.meme.lmao.R;
import com.ixvovio.meme.lmao.listners.ClickListener;

/**
 * A message dialog (heading, sub-heading, positive and negative button) and a loader dialog. The
 * button listeners are looked up on click, so they may be set after the dialog is shown.
 */
public class CustomDialog {
    private final AlertDialog dialog;
    private final Dialog loaderDialog;
    private ClickListener<CustomDialog> positiveListener;
    private ClickListener<CustomDialog> negativeListener;

    CustomDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        loaderDialog = new Dialog(context);
        // The title feature has to be dropped before setContentView, since requestWindowFeature
        // fails once content has been set.
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.dialog_progress_loader);
        // The transparent background leaves only the loader layout visible, without the default
        // dialog frame.
        if (loaderDialog.getWindow() != null) {
            loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    void setHeadingText(String text) {
        dialog.setTitle(text);
    }

    void setSubHeadingText(String text) {
        dialog.setMessage(text);
    }

    void setPositiveText(String text) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (d, which) -> {
            if (positiveListener != null) positiveListener.onClick(this);
        });
    }

    /**
     * This listener is overwritten by a later setOnNegativeClickListener, since both write the
     * same field.
     */
    void setNegativeButton(String text, ClickListener<CustomDialog> listener) {
        negativeListener = listener;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (d, which) -> {
            if (negativeListener != null) negativeListener.onClick(this);
        });
    }

    /**
     * Applies to both dialogs, so the loader and the message dialog are cancelled the same way.
     */
    void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        loaderDialog.setCancelable(cancelable);
    }

    public void setOnPositiveClickListener(ClickListener<CustomDialog> listener) {
        positiveListener = listener;
    }

    public void setOnNegativeClickListener(ClickListener<CustomDialog> listener) {
        negativeListener = listener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Dialog getLoaderDialog() {
        return loaderDialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Closes only the message dialog; the loader needs dismissLoader.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public void showLoader() {
        loaderDialog.show();
    }

    public void dismissLoader() {
        loaderDialog.dismiss();
    }
}
