/*
 * Carries one VideoActionBean, supplied through the only constructor and replaceable by the
 * setter, so each instance starts with whatever bean, even null, the caller passes.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

public class EvenDyname {
    private int type;
    private VideoActionBean videoActionBean;
    public EvenDyname(VideoActionBean videoActionBean) {
        this.videoActionBean = videoActionBean;
    }



    public VideoActionBean getVideoActionBean() {
        return videoActionBean;
    }

    public void setVideoActionBean(VideoActionBean videoActionBean) {
        this.videoActionBean = videoActionBean;
    }
}
