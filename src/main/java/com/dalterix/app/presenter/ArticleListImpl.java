/*
 * Pages through the article list from the server and reports each stage to the registered
 * callbacks. getArticleList resets to page 1 and delivers the first page through
 * onArticleListLoaded. loadMoreArticleList asks for the next page and reports onLoadMoreSuccess,
 * onLoadMoreEmpty or onLoadMoreError. The two methods share mCurrentPage: it names the page last
 * asked for, and loading more steps it back when that page brings nothing or fails. mTask keeps
 * only the latest call, and that call is what cancelTask stops.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.bean.Api;
import com.dalterix.app.bean.ArticleList;
import com.dalterix.app.callback.IArticleListCallback;
import com.dalterix.app.manager.RetrofitManager;
import com.dalterix.app.utils.LogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleListImpl implements IArticleListPresenter {

    /**
     * Latest call enqueued by either method; each new request overwrites it.
     */
    private Call<ArticleList> mTask;
    private static ArticleListImpl instance;
    private List<IArticleListCallback> mCallbacks = new ArrayList<>();
    /**
     * Page numbers start at 1, and each request asks for 5 articles.
     */
    private static int DEFAULT_PAGE = 1;
    private static int PAGE_SIZE = 5;
    /**
     * Current page number. getArticleList resets it; loadMoreArticleList advances it and may roll
     * it back.
     */
    private int mCurrentPage;

    /**
     * The Api proxy is created once in the constructor and reused by every request.
     */
    private final Api mApi;

    public static ArticleListImpl getInstance() {
        if (instance == null) {
            instance = new ArticleListImpl();
        }
        return instance;
    }


    private ArticleListImpl() {
        mApi = RetrofitManager.getInstance().getRetrofit().create(Api.class);
    }

    @Override
    public void getArticleList() {
        // Reset before the request, so a later loadMoreArticleList asks for page 2 even if this
        // first call fails.
        mCurrentPage = DEFAULT_PAGE;
        for (IArticleListCallback mCallback : mCallbacks) {
            mCallback.onLoading();
        }

        // All three fields are sent as multipart text parts. articleListBody is always the empty
        // string here.
        RequestBody articleListBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        // Numbers are sent as their decimal text, here "1" and "5".
        RequestBody pageNum = RequestBody.create(MediaType.parse("multipart/form-data"), DEFAULT_PAGE + "");
        RequestBody pageSize = RequestBody.create(MediaType.parse("multipart/form-data"), PAGE_SIZE + "");

        mTask = mApi.getArticlelist(articleListBody, pageNum, pageSize);

        mTask.enqueue(new Callback<ArticleList>() {
            @Override
            public void onResponse(Call<ArticleList> call, Response<ArticleList> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    ArticleList body = response.body();


                    // These checks guard only the title log. The body is still passed on below
                    // even when it is null or has no items.
                    if (body != null && body.getData() != null && body.getData().getList() != null
                            && !body.getData().getList().isEmpty()) {
                        String title = body.getData().getList().get(0).getTitle();
                        LogUtils.d(ArticleListImpl.class, "body ----> " + title);
                    }

                    for (IArticleListCallback mCallback : mCallbacks) {
                        mCallback.onArticleListLoaded(body);
                    }
                } else {
                    for (IArticleListCallback mCallback : mCallbacks) {
                        mCallback.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArticleList> call, Throwable t) {
                String msg = t.getMessage();
                LogUtils.d(ArticleListImpl.class, "error msg ----> " + msg);
                for (IArticleListCallback mCallback : mCallbacks) {
                    // A failure of a cancelled call is reported as onTaskCancel instead of
                    // onError.
                    if (call.isCanceled()) {
                        mCallback.onTaskCancel();
                    } else {
                        mCallback.onError();
                    }
                }
            }
        });
    }

    @Override
    public void loadMoreArticleList() {

        // Advanced before the request, so the page asked for is one past the current one. For
        // example, after getArticleList the page is 1, so this call sends 2. If page 2 comes back
        // empty or fails, the counter drops back to 1 and the next call asks for 2 again.
        mCurrentPage++;
        LogUtils.d(ArticleListImpl.class, "mCurrentPage" + mCurrentPage);
        RequestBody articleListBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody pageNum = RequestBody.create(MediaType.parse("multipart/form-data"), mCurrentPage + "");
        RequestBody pageSize = RequestBody.create(MediaType.parse("multipart/form-data"), PAGE_SIZE + "");
        mTask = mApi.getArticlelist(articleListBody, pageNum, pageSize);

        mTask.enqueue(new Callback<ArticleList>() {
            @Override
            public void onResponse(Call<ArticleList> call, Response<ArticleList> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    ArticleList body = response.body();

                    //判断数据是否为空
                    if (body == null
                            || body.getData() == null
                            || body.getData().getList() == null
                            || body.getData().getList().size() == 0) {
                        // Nothing came back, so the counter steps back and the same page is
                        // requested next time.
                        mCurrentPage--;
                        for (IArticleListCallback mCallback : mCallbacks) {
                            mCallback.onLoadMoreEmpty();
                        }
                    } else {
                        for (IArticleListCallback mCallback : mCallbacks) {
                            mCallback.onLoadMoreSuccess(body);
                        }
                    }

                } else {
                    // A status other than 200 also steps the page back, so the same page is
                    // retried.
                    mCurrentPage--;
                    for (IArticleListCallback mCallback : mCallbacks) {

                        mCallback.onLoadMoreError();

                    }
                }


            }

            @Override
            public void onFailure(Call<ArticleList> call, Throwable t) {
                String msg = t.getMessage();
                LogUtils.d(ArticleListImpl.class, "error msg ----> " + msg);
                // Unlike in getArticleList, any failure here, including one from a cancelled call,
                // reports onLoadMoreError and steps the page back.
                mCurrentPage--;
                for (IArticleListCallback mCallback : mCallbacks) {
                    mCallback.onLoadMoreError();
                }
            }
        });
    }

    /**
     * Cancels only the most recent call. Retrofit then calls onFailure for it, which
     * getArticleList reports as onTaskCancel and loadMoreArticleList reports as onLoadMoreError.
     */
    @Override
    public void cancelTask() {
        if (mTask != null) {
            mTask.cancel();
        }
    }

    @Override
    public void registerCallback(IArticleListCallback callback) {
        // Duplicates are refused by equals, so each callback receives each event once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(IArticleListCallback callback) {
        mCallbacks.remove(callback);
    }

}
