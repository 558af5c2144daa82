/*
 * Progress dialog showing "Please wait..." that the back key cannot cancel; only dismiss() closes
 * it.
 */
package com.soldario.ApanNews.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        setCancelable(false);
    }
}
