/*
 * Presenter contract for a paged article list, with one call that loads the first page and another
 * that loads the next.
 */
package com.dalterix.app.presenter;

import com.dalterix.app.base.IBasePresenter;
import com.dalterix.app.callback.IArticleListCallback;

public interface IArticleListPresenter extends IBasePresenter<IArticleListCallback> {
    /**
     * 获取话术列表
     */
    void getArticleList();

    /**
     * 加载更多话术
     */
    void loadMoreArticleList();
}
