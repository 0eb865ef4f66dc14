/*
 * Holds the showcase category reply as one level of entries, each with id, pid, name and picture
 * address, unlike the emoticon and head image categories, which nest children.
 */
package com.dalterix.app.bean;

import java.util.List;

/**
 * Reply of the showcase picture categories, a flat list.
 */
public class LifeImgCategory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pid;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
