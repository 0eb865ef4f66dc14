/*
 * Holds the script category reply as two levels: top-level categories with id, name and children,
 * and children with just id and name. Unlike the picture categories, it has no image and no
 * selection flag.
 */
package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the script categories: top-level categories, each with its children.
 */
public class TechCategory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Stays null when the reply omits children.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
