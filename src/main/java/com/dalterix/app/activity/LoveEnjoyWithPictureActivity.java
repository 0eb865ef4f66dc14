/*
 * Shows a poem over a background image, lets the user cycle images and poems, and shares the
 * composed view as an image. initView reads the starting poem text and two lists from the
 * launching intent's extras and loads the first image. onClick then dispatches the four buttons.
 * changeBg and changePoem each advance their own index with wrap-around over the lists set in
 * initView, so both lists must be present and non-empty before those buttons are used.
 */
package com.dalterix.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.utils.PoemTextUtil;

import java.util.ArrayList;

public class LoveEnjoyWithPictureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.enjoy_with_pic_back)
    ImageView mBack;
    @BindView(R.id.enjoy_with_pic_change_bg)
    ImageView mChangeBg;
    @BindView(R.id.enjoy_with_pic_share)
    ImageView mShareFriend;
    @BindView(R.id.enjoy_with_pic_play_next)
    ImageView mPlayNext;
    @BindView(R.id.enjoy_with_pic_contain)
    View mPoemContain;
    @BindView(R.id.enjoy_with_pic_img)
    ImageView mPoemImg;
    @BindView(R.id.enjoy_with_pic_poem)
    TextView mPoem;

    private ArrayList<String> mPoemImgList;
    private ArrayList<String> mPoemList;
    /**
     * Index into mPoemImgList of the image shown; 0 matches the image loaded in initView.
     */
    private int currentBg = 0;
    /**
     * Index into mPoemList; the first poem displayed comes from vpPoem rather than the list, so
     * the first next step shows list index 1.
     */
    private int currentPoem = 0;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_love_enjoy_picture;
    }

    @Override
    protected void initView() {
        // Only a visible status bar is made transparent.
        if (BarUtils.isStatusBarVisible(this)) {
            BarUtils.transparentStatusBar(this);
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is set, and both lists stay null.
        if (null == bundle) {
            return;
        }
        String vpPoem = bundle.getString("vpPoem");
        mPoem.setText(PoemTextUtil.setTextToPoem(vpPoem));
        mPoemList = bundle.getStringArrayList("poemList");
        mPoemImgList = bundle.getStringArrayList("poemImgList");
        if (null != mPoemImgList && !mPoemImgList.isEmpty()) {
            // Only the first image is loaded here, matching currentBg starting at 0.
            Glide.with(this).load(mPoemImgList.get(0)).into(mPoemImg);
        }
    }

    @Override
    protected void initEvent() {
        mBack.setOnClickListener(this);
        mChangeBg.setOnClickListener(this);
        mShareFriend.setOnClickListener(this);
        mPlayNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enjoy_with_pic_back:
                finish();
                break;
            case R.id.enjoy_with_pic_change_bg:
                changeBg();
                break;
            case R.id.enjoy_with_pic_play_next:
                // Next advances both the background and the poem in one tap, each by its own
                // index.
                changeBg();
                changePoem();
                break;
            case R.id.enjoy_with_pic_share:
                // Renders the poem container (image plus text) to a bitmap, then saves it to
                // MediaStore to get a shareable URI. A failed save has none to share.
                Bitmap bitmap = ImageUtils.view2Bitmap(mPoemContain);
                String saved = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
                if (saved == null) {
                    ToastUtils.showShort("图片保存失败");
                    break;
                }
                // Shares the saved MediaStore URI through a system chooser with a generic image
                // type.
                Uri uri = Uri.parse(saved);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            default:
                break;
        }
    }

    /**
     * Increments, then wraps: with 3 images the index runs 1, 2, 0, 1. It needs a non-empty list,
     * because get is still called after wrapping to 0.
     */
    private void changeBg() {
        currentBg++;
        if (currentBg >= mPoemImgList.size()) {
            currentBg = 0;
        }
        Glide.with(this).load(mPoemImgList.get(currentBg)).into(mPoemImg);
    }

    /**
     * Same wrap as changeBg but over mPoemList; with 2 poems the index alternates 1, 0, 1.
     */
    private void changePoem() {
        currentPoem++;
        if (currentPoem >= mPoemList.size()) {
            currentPoem = 0;
        }
        mPoem.setText(PoemTextUtil.setTextToPoem(mPoemList.get(currentPoem)));
    }
}
