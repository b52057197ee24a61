package com.torvetec.inside.entity;

import java.util.List;

/**
 * 培训视频（BannerServer.getStudyVideo 的 data）：一页视频
 */
public class YunClassEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title; //标题
        private String cover; //封面地址
        private String video; //视频地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
