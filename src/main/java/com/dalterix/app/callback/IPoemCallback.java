/*
 * Poem callback that does not extend the base interface. Instead it repeats the loading, error,
 * empty and cancel events twice: once for the poem list and once for its image list.
 */
package com.dalterix.app.callback;

import com.dalterix.app.bean.PoemImgList;
import com.dalterix.app.bean.PoemList;

public interface IPoemCallback {

    void onPoemListLoaded(PoemList poemListResult);

    void onPoemImgListLoaded(PoemImgList poemImgListResult);

    void onPoemImgLoading();

    void onPoemImgLoadError();

    void onPoemImgLoadEmpty();

    void onPoemImgTaskCancel();

    void onPoemLoading();

    void onPoemLoadError();

    void onPoemLoadEmpty();

    void onPoemTaskCancel();

}
