package com.dalterix.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * Saves a picture from an address among the device's pictures, off the main thread, and tells
 * the user how it went.
 */
public class DownImgUtil {

    public static void saveImgAll(final Activity activity, final String url, final String name) {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url).submit().get();
                    // The time keeps names apart, since callers pass "" or a list position.
                    String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                            bitmap, "img_" + System.currentTimeMillis() + name, null);
                    ToastUtils.showShort(uri != null ? "图片已保存到相册" : "图片保存失败");
                } catch (Exception e) {
                    ToastUtils.showShort("图片保存失败");
                }
            }
        });
    }
}
