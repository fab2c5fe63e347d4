/*
 * Serializable description of a splash-screen image: its URL, the URL linked to a click on the
 * image, and a waiting time that defaults to 3400.
 */
package com.alnetia.app.model;

import java.io.Serializable;

public class SplashInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or passed instances readable after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 7382351359868556981L;
    /**
     * 标识
     */
    public int Id;
    /**
     * 等待时间
     */
    public int WaitingTime = 3400;
    /**
     *  开屏启动页图片链接
     */
    public String Url;
    /**
     *  图片点击事件链接
     */
    public String Click_Url;

    public SplashInfo(String url, String clickUrl){
        this.Url = url;
        this.Click_Url=clickUrl;
    }

    @Override
    public String toString() {
        return "SplashInfo{" +
                "Id=" + Id +
                ", Url='" + Url + '\'' +
                ", Click_Url='" + Click_Url + '\'' +
                '}';
    }
}
