/*
 * Hosts five tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its state. initView makes the status bar transparent and requests the storage,
 * location and phone-state permissions when any is missing. It then builds the fragments and shows
 * the one for the first menu item. A denied result opens a blocking dialog that either closes the
 * screen or tries again. Bar taps, toLoveFragment and the back key all go through switchFragment,
 * and lastOneFragment tracks the single visible fragment.
 */
package com.dalterix.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.dalterix.app.R;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.fragment.FunctionFragment;
import com.dalterix.app.fragment.MineFragment;
import com.dalterix.app.fragment.WordsLoveFragment;
import com.dalterix.app.fragment.WordsSkillFragment;
import com.dalterix.app.fragment.WordsTechFragment;
import com.dalterix.app.listener.OnMenuSelectListener;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.view.MyBottomView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IMain {

    @BindView(R.id.navigation)
    MyBottomView mNavigationView;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    //动态申请权限列表
    String[] mPermissionList =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
    private MineFragment mMineFragment;
    private WordsTechFragment mWordsTechFragment;
    private WordsSkillFragment mWordsSkillFragment;
    private WordsLoveFragment mWordsLoveFragment;
    private FunctionFragment mFunctionFragment;
    private FragmentManager mFragmentManager;
    /**
     * Kept in the same order as the number given to each fragment's constructor and the positions
     * handled in initEvent, so a menu position works directly as an index.
     */
    private List<BaseFragment> mFragments;
    /**
     * The fragment now shown; null until the first switch, so that first transaction hides
     * nothing.
     */
    private BaseFragment lastOneFragment = null;

    @Override
    protected void initView() {
        BarUtils.transparentStatusBar(MainActivity.this);
        // One missing permission triggers a request for the whole list under code 123.
        // initFragment runs right after without waiting for the answer, so the tabs are built
        // while the system prompt is still open.
        if (!checkDangerousPermissions(MainActivity.this, mPermissionList)) {
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        initFragment();
    }

    //检查权限是否授予
    public boolean checkDangerousPermissions(Activity activity, String[] permissions) {
        // Runtime permissions start at API 23, so older devices count as fully granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            for (String p : permissions) {
                // Returns false on the first permission that is either not granted or flagged by
                // the system for a rationale, so one the user denied earlier counts as missing; an
                // empty array returns true.
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Only the first denied entry gets a dialog, after which the method returns; an
                // empty result array, as when the request is interrupted, shows nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        needPermissionDialog(permissions[i]);
                        return;
                    }
                }
                break;
        }
    }

    /**
     * 申请权限被拒绝后提示框
     */
    private void needPermissionDialog(String permission) {
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_need_permissions, null);
        TextView cancel = view.findViewById(R.id.btn_permission_cancel);
        TextView goToSettings = view.findViewById(R.id.btn_permission_go);
        goToSettings.setBackground(DrawableUtil.getCornerDrawable());
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                .setView(view);
        // Not cancelable, so the user can only leave through the cancel button or try again.
        builder.setCancelable(false);
        AlertDialog permissionDialog = builder.create();
        permissionDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                finish();
            }
        });
        goToSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false rationale for a denied permission means the system will not prompt
                // again, as after the user chose not to be asked, so this app's details page in
                // settings is opened and this activity finishes.
                if (!(ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission))) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    startActivityForResult(intent, 123);
                    finish();
                } else {
                    // Otherwise the prompt can still appear, so the dialog closes and the whole
                    // list is requested again under code 123, which brings the answer back to
                    // onRequestPermissionsResult.
                    if (!checkDangerousPermissions(MainActivity.this, mPermissionList)) {
                        if (permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        ActivityCompat.requestPermissions(MainActivity.this, mPermissionList, 123);
                    }
                }
            }
        });

    }

    private void initFragment() {
        mWordsTechFragment = new WordsTechFragment(0);
        mWordsSkillFragment = new WordsSkillFragment(1);
        mWordsLoveFragment = new WordsLoveFragment(2);
        mFunctionFragment = new FunctionFragment(3);
        mMineFragment = new MineFragment(4);
        mFragmentManager = getSupportFragmentManager();
        //初始化数据
        mFragments = new ArrayList<>();
        mFragments.add(mWordsTechFragment);
        mFragments.add(mWordsSkillFragment);
        mFragments.add(mWordsLoveFragment);
        mFragments.add(mFunctionFragment);
        mFragments.add(mMineFragment);
        //默认显示第一个选项卡
        switchFragment(mFragments.get(mNavigationView.getMenuList().get(0).getMenuPosition()));
    }

    /**
     * 切换Fragment
     */
    //  hide  show 方式添加的话 基本上都是单例的  除非被销毁了
    private void switchFragment(BaseFragment fragment) {
        if (lastOneFragment == fragment) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Each fragment is added once, on its first visit, and only shown afterwards, so its views
        // and state survive tab changes.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment);
        } else {
            transaction.show(fragment);
        }
        if (lastOneFragment != null) {
            transaction.hide(lastOneFragment);
        }
        // Set before commit, which only schedules the transaction, so a quick second call already
        // sees the new fragment and does not add it twice.
        lastOneFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void initEvent() {
        /**
         * 底部导航按钮 点击事件监听
         */
        mNavigationView.setOnMenuSelectListener(new OnMenuSelectListener() {
            @Override
            public void onMenuSelect(int position) {
                switch (position) {
                    case 0:
                        switchFragment(mWordsTechFragment);
                        break;
                    case 1:
                        switchFragment(mWordsSkillFragment);
                        break;
                    case 2:
                        switchFragment(mWordsLoveFragment);
                        break;
                    case 3:
                        switchFragment(mFunctionFragment);
                        break;
                    case 4:
                        switchFragment(mMineFragment);
                        break;
                }
            }
        });
    }

    @Override
    public void toLoveFragment() {
        // switchFragment does not touch the bar, so position 2 is highlighted separately to keep
        // the bar and the content in step.
        switchFragment(mWordsLoveFragment);
        mNavigationView.setMenuSelect(2);
    }

    @Override
    public int getActivityLayoutRes() {
        return R.layout.activity_main;
    }

    /**
     * 重写返回键返回到首页
     */
    @Override
    public void onBackPressed() {
        // If the first tab's fragment is hidden, another tab is showing, so back returns to index
        // 0 and reselects the first item; from the first tab the default back action runs.
        if (mFragments.get(mNavigationView.getMenuList().get(0).getMenuPosition()).isHidden()) {
            switchFragment(mFragments.get(0));
            mNavigationView.setMenuSelect(mNavigationView.getMenuList().get(0).getMenuPosition());
        } else {
            super.onBackPressed();
        }
    }
}
