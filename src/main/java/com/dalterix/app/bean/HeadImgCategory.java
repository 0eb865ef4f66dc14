package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the head image categories: sorts, each with its types (children) and their pictures.
 */
public class HeadImgCategory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private List<ChildrenBean> children;
        /**
         * Selection state of the screen, not sent by the server.
         */
        private boolean hasChose;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public boolean isHasChose() {
            return hasChose;
        }

        public void setHasChose(boolean hasChose) {
            this.hasChose = hasChose;
        }

        public static class ChildrenBean {
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
