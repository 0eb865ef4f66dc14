/*
 * Holds one showcase category's pictures as data.list entries that carry only a path; unlike the
 * emoticon and head image lists, there is no selection flag.
 */
package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of one showcase category's pictures under data.list.
 */
public class LifeImgList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
