package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the article list: one page of articles under data.list.
 */
public class ArticleList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One article. content is its HTML body and summary the address of its cover picture.
         */
        public static class ListBean {
            private String title;
            private String content;
            private int views;
            private String summary;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getViews() {
                return views;
            }

            public String getSummary() {
                return summary;
            }
        }
    }
}
