/*
 * Holds a poem detail reply cut down to its background pictures; each bgimage entry carries just
 * its imageurl, and data or the list stays null when the reply lacks it.
 */
package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of a poem's detail: its background pictures under data.bgimage.
 */
public class PoemImgList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BgimageBean> bgimage;

        public List<BgimageBean> getBgimage() {
            return bgimage;
        }

        public static class BgimageBean {
            private String imageurl;

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
