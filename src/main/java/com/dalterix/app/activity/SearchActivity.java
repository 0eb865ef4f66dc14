/*
 * Shows search results for either a keyword or a pair of category ids passed in the launching
 * intent, and lets the user run new keyword searches. initView reads the extras and builds the
 * list, and initPresenter registers for callbacks and fires the first request. initEvent then
 * wires the search, clear and retry controls, and it reads mTvRetry, which initView sets. Results
 * arrive through the ITechSearchDetailCallback methods, which dismiss the loading dialog that
 * onLoading opened and swap the list and error panel by outcome.
 */
package com.dalterix.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalterix.app.R;
import com.dalterix.app.adapter.SearchResultAdapter;
import com.dalterix.app.base.BaseActivity;
import com.dalterix.app.bean.TechSearchDetail;
import com.dalterix.app.callback.ITechSearchDetailCallback;
import com.dalterix.app.presenter.TechSearchDetailImpl;
import com.dalterix.app.utils.DrawableUtil;
import com.dalterix.app.utils.LoadingDialogUtil;
import com.dalterix.app.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ITechSearchDetailCallback {

    @BindView(R.id.rv_chat_box)
    RecyclerView mRvChatBox;
    private SearchResultAdapter mSearchResultAdapter;
    private TechSearchDetailImpl mTechSearchDetailImpl;
    private AlertDialog mAlertDialog;
    /**
     * Category ids from the intent, used only when no keyword extra was given; the keyword path
     * sends both ids as empty strings.
     */
    private String mItemId1;
    private String mItemId2;
    @BindView(R.id.load_error_status)
    View loadErrorStatus;
    private TextView mTvRetry;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.search_input)
    EditText mSearchInput;
    @BindView(R.id.search_del)
    ImageView mSearchDel;
    /**
     * Keyword from the intent, fixed after initView; retry reuses it rather than whatever is typed
     * now.
     */
    private String mSearchKeyWords;

    @Override
    protected int getActivityLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mItemId1 = intent.getStringExtra("itemId1");
        mItemId2 = intent.getStringExtra("itemId2");
        //1、初始化头部
        String itemName = intent.getStringExtra("itemName");
        // A missing itemName extra falls back to the generic search title.
        initNavigationBar(itemName == null ? "话术搜索" : itemName);
        //2、初始化输入框
        mSearchKeyWords = intent.getStringExtra("searchKeyWords");
        // The delete icon is set here for the prefilled keyword; the text watcher registered in
        // initEvent handles its visibility from then on.
        if (!TextUtils.isEmpty(mSearchKeyWords)) {
            mSearchDel.setVisibility(View.VISIBLE);
        }
        mSearchInput.setText(mSearchKeyWords);
        //3、初始化搜索结果列表
        mRvChatBox.setLayoutManager(new LinearLayoutManager(this));
        mRvChatBox.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 20 dp of spacing on the left, right and below each result, converted to pixels
                // for the view's display.
                int px = SizeUtil.dip2px(view.getContext(), 20.0F);
                outRect.left = px;
                outRect.right = px;
                outRect.bottom = px;
            }
        });
        mSearchResultAdapter = new SearchResultAdapter();
        mRvChatBox.setAdapter(mSearchResultAdapter);
        //4、初始化加载错误后的重新加载按钮
        mTvRetry = loadErrorStatus.findViewById(R.id.loading_error_text);
        mTvRetry.setBackground(DrawableUtil.getCornerDrawable());
    }

    @Override
    protected void initPresenter() {
        mTechSearchDetailImpl = TechSearchDetailImpl.getInstance();
        mTechSearchDetailImpl.registerCallback(this);
        // Keyword and category lookups exclude each other: a non-empty keyword is sent with blank
        // ids, otherwise a blank keyword is sent with both ids.
        if (!TextUtils.isEmpty(mSearchKeyWords)) {
            mTechSearchDetailImpl.getTechSearchDetail(mSearchKeyWords, "", "");
        } else {
            mTechSearchDetailImpl.getTechSearchDetail("", mItemId1, mItemId2);
        }
    }

    @Override
    protected void initEvent() {
        mSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                doSearch();
            }
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    doSearch();
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchInput.setText("");
            }
        });
        // Retry replays the request the screen was opened with, built from the intent fields, not
        // from the text now in the input box.
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSearchKeyWords)) {
                    mTechSearchDetailImpl.getTechSearchDetail(mSearchKeyWords, "", "");
                } else {
                    mTechSearchDetailImpl.getTechSearchDetail("", mItemId1, mItemId2);
                }
            }
        });
    }

    private void doSearch() {
        // Resets the title to the generic search title, replacing any itemName title set at
        // launch.
        initNavigationBar("话术搜索");
        // Only the trimmed text is checked, but the untrimmed text is sent: typing '  tea '
        // requests '  tea ', while three spaces alone only show the empty-input toast.
        if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
            ToastUtils.showShort("搜索条件不能为空");
        } else {
            //根据关键词搜索数据
            mTechSearchDetailImpl.getTechSearchDetail(mSearchInput.getText().toString(), "", "");
            //收起键盘
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(SearchActivity.this);
            }
        }
    }

    /**
     * Unregistering stops the presenter from calling back into this destroyed activity; this
     * assumes initPresenter already assigned mTechSearchDetailImpl.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册回调
        mTechSearchDetailImpl.unregisterCallback(this);
    }

    @Override
    public void onTechSearchDetailLoaded(TechSearchDetail techSearchDetail) {
        // Assumes onLoading ran first for this request, since mAlertDialog is only assigned there.
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.GONE);
        mRvChatBox.setVisibility(View.VISIBLE);
        List<TechSearchDetail.DataBean.ListBean> techSearchDetailList = techSearchDetail.getData().getList();
        // The adapter receives the current input text along with the list, and the scroll resets
        // to the top so a new result set starts from its first item.
        mSearchResultAdapter.setData(techSearchDetailList, mSearchInput.getText().toString());
        mRvChatBox.scrollToPosition(0);
    }

    @Override
    public void onTaskCancel() {
        ToastUtils.showShort("取消加载");
        // Shows the error panel, whose retry button restarts the launch request.
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvChatBox.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        // A new dialog is created for every request and stored for the result callbacks to
        // dismiss; cancelling it asks the presenter to stop the running task.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(this);
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消加载
                if (mTechSearchDetailImpl != null) {
                    mTechSearchDetailImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        mAlertDialog.dismiss();
        loadErrorStatus.setVisibility(View.VISIBLE);
        mRvChatBox.setVisibility(View.GONE);
        ToastUtils.showShort("网络异常，请检查网络！！");
    }

    @Override
    public void onEmpty() {
        // Unlike onError, the list stays visible and the error panel is not shown.
        mAlertDialog.dismiss();
        // The previous query's results go, so the list matches the toast.
        mSearchResultAdapter.setData(new ArrayList<>(), mSearchInput.getText().toString());
        ToastUtils.showShort("没有搜到相关情话");
    }
}
