package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of one type's emoticons: the pictures under data.list.
 */
public class EmotionImgList {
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
            /**
             * Selection state of the screen, not sent by the server.
             */
            private boolean hasChose;

            public String getPath() {
                return path;
            }

            public boolean isHasChose() {
                return hasChose;
            }

            public void setHasChose(boolean hasChose) {
                this.hasChose = hasChose;
            }
        }
    }
}
