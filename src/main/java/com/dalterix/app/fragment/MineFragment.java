/*
 * Shows the personal-center screen, with the login state read from a JSON user record stored under
 * "user" in the "sp_name_config" preferences, and routes menu taps to activities, a WeChat share
 * dialog, a logout confirmation and an account-deletion confirmation. initUserInfo is the one
 * place that reads that record and switches the login, logout and profile views. It runs on view
 * setup, after logout, after a successful deletion, and whenever an EventBus User event arrives.
 * Account deletion goes through UnRegisterUserImpl, which reports back through the
 * IUnRegisterUserCallback methods. The three dialogs are built on first use and reused afterwards.
 */
package com.dalterix.app.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.activity.LoginActivity;
import com.dalterix.app.activity.MineKefuActivity;
import com.dalterix.app.activity.MineXieyiActivity;
import com.dalterix.app.activity.MineYinshiActivity;
import com.dalterix.app.activity.SubmitQAActivity;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.base.MyApplication;
import com.dalterix.app.bean.UnRegisterUser;
import com.dalterix.app.callback.IUnRegisterUserCallback;
import com.dalterix.app.custom.MineMenuCustom;
import com.dalterix.app.manager.ConfigManager;
import com.dalterix.app.presenter.UnRegisterUserImpl;
import com.dalterix.app.receiver.User;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.ImageLoadUtil;
import com.dalterix.app.utils.LogUtils;
import com.dalterix.app.utils.UMUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, IUnRegisterUserCallback {

    /**
     * Filled by MineFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind, so these are only usable while the bindings exist.
     */
    @BindView(R.id.mine_vip_container)
    View mMineVipContainer;
    @BindView(R.id.mine_tiwen)
    View mMineTiwen;
    @BindView(R.id.mine_xieyi)
    View mMineXieyi;
    @BindView(R.id.mine_yinshi)
    View mMineYinshi;
    @BindView(R.id.mine_fenxiang)
    View mMineFenxiang;
    @BindView(R.id.mine_kefu)
    View mMineKefu;
    @BindView(R.id.mine_zhuxiao)
    View mMineZhuxiao;
    @BindView(R.id.mine_banben)
    MineMenuCustom mMineBanben;
    @BindView(R.id.mine_logout)
    TextView mMineLogout;
    @BindView(R.id.mine_top_image)
    ImageView topImage;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.mine_headImg)
    ImageView mHeadImg;
    @BindView(R.id.mine_copy_account)
    TextView mCopyAccount;
    @BindView(R.id.mine_user_lever)
    TextView mUserLever;

    /**
     * Each dialog is created lazily by its dialogOf method and kept, so its listeners are attached
     * only once.
     */
    private AlertDialog shareDialog;
    private AlertDialog zhuXiaoDialog;
    private AlertDialog logOutDialog;

    /**
     * Stays null until initPresenter runs; the null checks in the deletion dialog and onDestroy
     * rely on that.
     */
    private UnRegisterUserImpl mUnRegisterUserImpl;
    /**
     * Copied from the stored record by initUserInfo, so it only changes when that method runs
     * again.
     */
    private String mToken;

    public MineFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ImageLoadUtil.load(R.mipmap.mine_top_img, topImage);
        // Prefixes the version name, so "1.2.0" is shown as "v1.2.0".
        mMineBanben.setMenuInfo("v" + AppUtils.getAppVersionName());
        mCopyAccount.setBackground(DrawableUtil.getCornerDrawable());
        initUserInfo();
    }

    @Override
    protected void initPresenter() {
        mUnRegisterUserImpl = UnRegisterUserImpl.getInstance();
        // Lets the onUnRegisterUser* methods below receive deletion results; onDestroy removes the
        // callback again.
        mUnRegisterUserImpl.registerCallback(this);
    }

    @Override
    protected void initEvent() {
        // Every clickable menu view routes to onClick below, which dispatches on the view id.
        mMineVipContainer.setOnClickListener(this);
        mMineTiwen.setOnClickListener(this);
        mMineXieyi.setOnClickListener(this);
        mMineYinshi.setOnClickListener(this);
        mMineFenxiang.setOnClickListener(this);
        mMineKefu.setOnClickListener(this);
        mMineZhuxiao.setOnClickListener(this);
        mMineBanben.setOnClickListener(this);
        mMineLogout.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_vip_container:
                // The VIP entry only shows a toast and opens nothing.
                ToastUtils.showShort("您现在已经可以使用全部功能了呦！");
                break;
            case R.id.mine_tiwen:
                startActivity(SubmitQAActivity.class);
                break;
            case R.id.mine_xieyi:
                startActivity(MineXieyiActivity.class);
                break;
            case R.id.mine_yinshi:
                startActivity(MineYinshiActivity.class);
                break;
            case R.id.mine_fenxiang:
                dialogOfFengxiang();
                break;
            case R.id.mine_kefu:
                startActivity(MineKefuActivity.class);
                break;
            case R.id.mine_zhuxiao:
                // Deletion is offered only when a user record exists; SPUtils returns an empty
                // string for a missing key, so a logged-out user gets the login toast instead.
                String userInfo = SPUtils.getInstance("sp_name_config").getString("user");
                if (!TextUtils.isEmpty(userInfo)){
                    dialogOfZhuxiaoZhanghu();
                }else {
                    ToastUtils.showShort("请先登录账户！");
                }
                break;
            case R.id.mine_logout:
                dialogOfLogout();
                break;
            case R.id.tv_login:
                startActivity(LoginActivity.class);
                break;
        }
    }

    private void dialogOfFengxiang() {
        // Inflates and wires the share layout only on the first call; later calls just show the
        // same dialog.
        if (null == shareDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fengxiang, null);
            builder.setView(view);
            shareDialog = builder.create();

            view.findViewById(R.id.fx_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });

            // 微信好友
            view.findViewById(R.id.fx_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 分享
                    String toShareUrl = "https://share.example/";
                    String toShareTitle = "追爱秘籍";
                    String toShareDes = "学习恋爱话术，掌握约会攻略，轻轻松松收获甜美的爱情";
                    // Shares the fixed link, title, icon and description to a WeChat friend, then
                    // closes the dialog if it is still open.
                    UMUtil.shareWxFriendLink(getActivity(), toShareUrl, toShareTitle, R.mipmap.app_icon, toShareDes);

                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });

            // 微信朋友圈
            view.findViewById(R.id.fx_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 分享
                    String toShareUrl = "https://share.example/";
                    String toShareTitle = "追爱秘籍";
                    String toShareDes = "学习恋爱话术，掌握约会攻略，轻轻松松收获甜美的爱情";
                    // Same content as the friend share, but posted to WeChat Moments.
                    UMUtil.shareWxCircleLink(getActivity(), toShareUrl, toShareTitle, R.mipmap.app_icon, toShareDes);

                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            });

        }
        shareDialog.show();
    }

    private void dialogOfZhuxiaoZhanghu() {
        // Built once; the positive button starts the server request and the negative button only
        // closes the dialog.
        if (null == zhuXiaoDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("注销提示")
                    .setMessage("注销账户将会删除该账户下的所有信息，并且无法恢复（会员用户谨慎操作），你是否真的要注销账户？")
                    .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request uses mToken as read by the last initUserInfo(). Local
                            // logout and the UI refresh wait for the server's success below, so a
                            // failed request leaves the user logged in to retry.
                            if (null != mUnRegisterUserImpl) {
                                mUnRegisterUserImpl.unregisterUser(mToken);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            zhuXiaoDialog.dismiss();
                        }
                    });
            zhuXiaoDialog = builder.create();
        }
        zhuXiaoDialog.show();
        // Button colours are set after show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        zhuXiaoDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ConfigManager.getThemeColor());
        zhuXiaoDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ConfigManager.getThemeColor());
    }

    private void dialogOfLogout() {
        if (null == logOutDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("退出提醒")
                    .setMessage("是否退出登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing the record first makes initUserInfo switch to the
                            // logged-out views, then the app-wide token is cleared as well.
                            SPUtils.getInstance("sp_name_config").remove("user");
                            initUserInfo();
                            MyApplication.getInstance().setToken("");
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logOutDialog.dismiss();
                        }
                    });
            logOutDialog = builder.create();
        }
        logOutDialog.show();
        logOutDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ConfigManager.getThemeColor());
        logOutDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ConfigManager.getThemeColor());
    }

    /**
     * Reads the stored user record and switches the views between the logged-in and logged-out
     * layouts. With a record such as {"token":"t","username":"amy","headimg":"null"}, the logout
     * button appears, "amy" is shown and the default avatar loads because of the "null" check
     * below.
     */
    private void initUserInfo() {
        String userInfo = SPUtils.getInstance("sp_name_config").getString("user");
        if (!TextUtils.isEmpty(userInfo)) {
            tvLogin.setVisibility(View.GONE);
            mMineLogout.setVisibility(View.VISIBLE);
            mMineLogout.setTextColor(ConfigManager.getThemeColor());
            mToken = JsonUtils.getString(userInfo, "token");
            // Logs only whether a token is present, "***" or an empty string, never the token
            // itself.
            LogUtils.d(MineFragment.class, "token ---> " + (TextUtils.isEmpty(mToken) ? "" : "***"));
            mUserLever.setText("普通用户");
            mCopyAccount.setText(JsonUtils.getString(userInfo, "username"));
            String headImgUrl = JsonUtils.getString(userInfo, "headimg");
            // The literal text "null" counts as no avatar, alongside an empty string.
            if (!TextUtils.isEmpty(headImgUrl) && !headImgUrl.equals("null")) {
                ImageLoadUtil.load(headImgUrl, mHeadImg);
            } else {
                ImageLoadUtil.load(R.mipmap.user_icon, mHeadImg);
            }
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            mMineLogout.setVisibility(View.GONE);
            tvLogin.setBackground(DrawableUtil.getCornerDrawable());
            mCopyAccount.setText("未登录");
            mUserLever.setText("用户等级");
            ImageLoadUtil.load(R.mipmap.user_icon, mHeadImg);
        }
    }

    /**
     * Delivered on the main thread, so initUserInfo can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(User msg) {
        initUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus throws on a second
        // register, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy, not onStop, means User events that arrive while the
        // fragment is stopped still refresh it.
        EventBus.getDefault().unregister(this);
        if (null != mUnRegisterUserImpl) {
            mUnRegisterUserImpl.unregisterCallback(this);
        }
    }

    /**
     * No loading indicator is shown while the deletion request runs.
     */
    @Override
    public void onUnRegisterUserLoading() {

    }

    @Override
    public void onUnRegisterUserSuccess(UnRegisterUser unRegisterUser) {
        // Runs the same local logout steps as the logout dialog, then confirms with a toast.
        SPUtils.getInstance("sp_name_config").remove("user");
        initUserInfo();
        MyApplication.getInstance().setToken("");
        ToastUtils.showShort("注销成功");
    }

    @Override
    public void onUnRegisterUserError() {
        // Only a toast; the stored record and mToken stay as they were.
        ToastUtils.showShort("注销失败，请重试");
    }
}
