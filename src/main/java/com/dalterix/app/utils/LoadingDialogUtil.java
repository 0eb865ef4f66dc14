package com.dalterix.app.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a loading dialog. It can be cancelled with back or an outside tap; callers dismiss it or
 * listen for the cancel.
 */
public class LoadingDialogUtil {

    public static AlertDialog showLoadingDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(true)
                .create();
        dialog.show();
        return dialog;
    }
}
