package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the script search: each entry of data.list is one dialogue, a list of lines.
 */
public class TechSearchDetail {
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
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * One line. type is "男" for the man's lines; any other value is the woman's.
             */
            public static class ContentBean {
                private String type;
                private String value;

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
