/*
 * Holds the poem list reply: each data.list entry has an id and the whole poem as one content
 * string, which PoemTextUtil.setTextToPoem can break into lines after its punctuation.
 */
package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the poem list: the poems under data.list.
 */
public class PoemList {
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
            private String id;
            private String content;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
