/*
 * Article list callback that keeps the first-page result apart from load-more pages, with separate
 * error and empty events for paging.
 */
package com.dalterix.app.callback;

import com.dalterix.app.base.IBaseCallback;
import com.dalterix.app.bean.ArticleList;

public interface IArticleListCallback extends IBaseCallback {

    void onArticleListLoaded(ArticleList articleListResult);


    void onLoadMoreSuccess(ArticleList articleListResult);

    void onLoadMoreError();

    void onLoadMoreEmpty();

}
