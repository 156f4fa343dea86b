/*
 * Fluent front for CustomDialog: each setter forwards to the one CustomDialog made in the
 * constructor and returns the builder for chaining. Setters act in call order on that instance, so
 * calling one twice keeps the last value.
 */
package com.ixvovio.meme.lmao.customdialog;

import android.content.Context;

import com.ixvovio.meme.lmao.listners.ClickListener;

/**
 * Sets up one CustomDialog; build() and buildLoader() hand it back for showing, and
 * getDialogInstance() gives it to callers that set listeners or dismiss it later.
 */
public class CustomDialogBuilder {
    private final CustomDialog dialogInstance;

    public CustomDialogBuilder(Context context) {
        dialogInstance = new CustomDialog(context);
    }

    public CustomDialogBuilder setHeadingText(String text) {
        dialogInstance.setHeadingText(text);
        return this;
    }

    public CustomDialogBuilder setSubHeadingText(String text) {
        dialogInstance.setSubHeadingText(text);
        return this;
    }

    public CustomDialogBuilder setPositiveText(String text) {
        dialogInstance.setPositiveText(text);
        return this;
    }

    public CustomDialogBuilder setNegativeButton(String text, ClickListener<CustomDialog> listener) {
        dialogInstance.setNegativeButton(text, listener);
        return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
        dialogInstance.setCancelable(cancelable);
        return this;
    }

    /**
     * build and buildLoader return the same instance, so setters called after either still change
     * that dialog; whether it appears as a message or a loader depends on calling show or
     * showLoader.
     */
    public CustomDialog build() {
        return dialogInstance;
    }

    public CustomDialog buildLoader() {
        return dialogInstance;
    }

    public CustomDialog getDialogInstance() {
        return dialogInstance;
    }
}
