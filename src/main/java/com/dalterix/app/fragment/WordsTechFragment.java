/*
 * Shows the article list for the fragment, loaded through the shared ArticleListImpl presenter,
 * with a search box pinned at the top that is shown only while the list's own search box is
 * scrolled out of view. initView builds the RecyclerView and adapter, initPresenter registers this
 * fragment as the presenter's callback and asks for the first page, and initEvent wires the
 * listeners; initEvent uses the adapter made in initView, so initView must run first. Presenter
 * callbacks open and dismiss a loading dialog and pass data to the adapter. Text is kept in step
 * between the two search boxes through mSearchInputText, and taps start other activities with
 * extras.
 */
package com.dalterix.app.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.dalterix.app.R;
import com.dalterix.app.activity.MainActivity;
import com.dalterix.app.activity.SearchActivity;
import com.dalterix.app.activity.TechBottomItemActivity;
import com.dalterix.app.activity.TechHelpManualActivity;
import com.dalterix.app.activity.TechLoveStoreHouseActivity;
import com.dalterix.app.adapter.WordsTechAdapter;
import com.dalterix.app.base.BaseFragment;
import com.dalterix.app.bean.ArticleList;
import com.dalterix.app.callback.IArticleListCallback;
import com.dalterix.app.presenter.ArticleListImpl;
import com.dalterix.app.utils.LoadingDialogUtil;

import java.util.List;

public class WordsTechFragment extends BaseFragment implements WordsTechAdapter.OnAdapterEventListener, IArticleListCallback {

    @BindView(R.id.rv_words_tech)
    RecyclerView mRvWordsTech;
    @BindView(R.id.refresh_tech)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tech_top_search_box)
    FrameLayout mTechTopSearchBox;
    @BindView(R.id.search_icon)
    ImageView mSearchIcon;
    @BindView(R.id.search_input)
    EditText mSearchInput;
    @BindView(R.id.search_del)
    ImageView mSearchDel;

    private WordsTechAdapter mWordsTechAdapter;
    private ArticleListImpl mArticleListImpl;
    private AlertDialog mAlertDialog;
    /**
     * Latest text from the in-list search box, reported by the adapter through onSearchInputChange
     * and copied into the pinned box while scrolling.
     */
    private String mSearchInputText = "";

    public WordsTechFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    protected void initView() {
        // The list only grows by pulling up for more; pull-down refresh is off, so the first page
        // comes only from initPresenter or a retry.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mWordsTechAdapter = new WordsTechAdapter();
        mRvWordsTech.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvWordsTech.setAdapter(mWordsTechAdapter);
    }

    @Override
    protected void initPresenter() {
        // The presenter is a shared instance that outlives this fragment, which is why onDestroy
        // unregisters the callback. Registering before getArticleList lets this fragment receive
        // that request's results.
        mArticleListImpl = ArticleListImpl.getInstance();
        mArticleListImpl.registerCallback(this);
        mArticleListImpl.getArticleList();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mArticleListImpl != null) {
                    mArticleListImpl.loadMoreArticleList();
                }
            }
        });

        mWordsTechAdapter.setOnAdapterEventListener(this);

        mSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the trimmed text but the search gets the raw text. For example, "
                // " only shows a toast, while " kotlin " is passed on with its spaces.
                if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
                    ToastUtils.showShort("搜索条件不能为空");
                } else {
                    onSearchIconClick(mSearchInput.getText().toString());
                }
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action triggers a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {        //判断是否是“Search”键
                    if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
                        ToastUtils.showShort("搜索条件不能为空");
                    } else {
                        onSearchIconClick(mSearchInput.getText().toString());
                    }
                }

                // Returns true for every action id, so the editor's default handling is always
                // consumed, even for actions that are not a search.
                return true;
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text.
                mSearchDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Text typed in the pinned box is pushed to the adapter only while that box is
                // showing. This keeps both boxes matching without the adapter being updated from
                // the programmatic setText in the scroll listener while the box is hidden.
                if (mTechTopSearchBox.getVisibility() == View.VISIBLE) {
                    mWordsTechAdapter.setSearchInputText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchInput.setText("");
            }
        });
    }

    @Override
    public void onSearchIconClick(String keywords) {
        // The keyboard is hidden before SearchActivity starts, so it does not stay open over the
        // new screen.
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }

        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("searchKeyWords", keywords);
        startActivity(searchIntent);
    }

    @Override
    public void onSearchBoxScroll(View view) {
        // The view passed in is the adapter's own search box. Each scroll step decides whether the
        // pinned box covers for it: it shows the pinned box when that view is not shown or has no
        // on-screen part, and hides it when getLocalVisibleRect reports a visible part.
        mRvWordsTech.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!view.isShown()) {
                    mTechTopSearchBox.setVisibility(View.VISIBLE);
                } else if (view.getLocalVisibleRect(new Rect())) {
                    mTechTopSearchBox.setVisibility(View.GONE);
                } else {
                    mTechTopSearchBox.setVisibility(View.VISIBLE);
                }

                // The equality check stops setText from running on every scroll step; each setText
                // fires the TextWatcher and resets the cursor.
                if (!mSearchInput.getText().toString().equals(mSearchInputText)) {
                    mSearchInput.setText(mSearchInputText);
                }
            }
        });
    }

    @Override
    public void onSearchInputChange(String s) {
        mSearchInputText = s;
    }

    @Override
    public void onRecommendFirstClick() {
        Intent firstIntent = new Intent(getActivity(), TechLoveStoreHouseActivity.class);
        startActivity(firstIntent);
    }

    @Override
    public void onRecommendSecondClick() {
        Intent secondIntent = new Intent(getActivity(), TechHelpManualActivity.class);
        startActivity(secondIntent);
    }

    @Override
    public void onRecommendThirdClick() {
        // This does nothing when the fragment is not attached to a MainActivity, including when
        // getActivity returns null.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).toLoveFragment();
        }
    }

    @Override
    public void onTechBottomItemClick(String title, String content) {
        Intent techBottomItemIntent = new Intent(getActivity(), TechBottomItemActivity.class);
        techBottomItemIntent.putExtra("techBottomItemTitle", title);
        // The content argument is sent under the key that TechBottomItemActivity reads as the
        // item's URL.
        techBottomItemIntent.putExtra("techBottomItemUrl", content);
        startActivity(techBottomItemIntent);
    }

    @Override
    public void onLoadingErrorRetryClick() {
        if (mArticleListImpl != null) {
            // Repeats the first-page request, which calls onLoading again and opens a new loading
            // dialog.
            mArticleListImpl.getArticleList();
        }
    }

    @Override
    public void onArticleListLoaded(ArticleList articleList) {
        // Expects onLoading to have run first for this request, because that is where mAlertDialog
        // is created.
        mAlertDialog.dismiss();
        List<ArticleList.DataBean.ListBean> articleBeanList = articleList.getData().getList();
        // The first page replaces the adapter's bottom data, while load-more pages are appended in
        // onLoadMoreSuccess.
        mWordsTechAdapter.setBottomData(articleBeanList);
    }

    @Override
    public void onLoadMoreSuccess(ArticleList articleList) {
        // Each load-more outcome (success, empty or error) calls finishLoadMore so the footer
        // spinner stops.
        mRefreshLayout.finishLoadMore();
        List<ArticleList.DataBean.ListBean> articleBeanList = articleList.getData().getList();
        mWordsTechAdapter.addData(articleBeanList);
    }

    @Override
    public void onLoadMoreEmpty() {
        mRefreshLayout.finishLoadMore();
        ToastUtils.showShort("没有更多资讯了呦！");
    }

    @Override
    public void onLoadMoreError() {
        mRefreshLayout.finishLoadMore();
        ToastUtils.showShort("网络错误请重试！");
    }

    @Override
    public void onTaskCancel() {
        ToastUtils.showShort("取消加载");
        // After a cancel the adapter shows its error state, whose retry action comes back through
        // onLoadingErrorRetryClick.
        mWordsTechAdapter.setLoadError();
    }

    @Override
    public void onLoading() {
        // The dialog is replaced on each load and is the one that the loaded, error and empty
        // callbacks later dismiss.
        mAlertDialog = LoadingDialogUtil.showLoadingDialog(getContext());
        mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mArticleListImpl != null) {
                    mArticleListImpl.cancelTask();
                }
            }
        });
    }

    @Override
    public void onError() {
        mAlertDialog.dismiss();
        ToastUtils.showShort("网络异常，请检查网络！！");
        mWordsTechAdapter.setLoadError();
    }

    @Override
    public void onEmpty() {
        mAlertDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mArticleListImpl != null) {
            // Unregistering stops the shared presenter from calling back into a destroyed fragment
            // whose views are gone.
            mArticleListImpl.unregisterCallback(this);
        }
    }

    @Override
    protected int getFragmentLayoutRes() {
        return R.layout.fragment_words_tech;
    }
}
