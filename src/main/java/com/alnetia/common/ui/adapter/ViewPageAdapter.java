/*
 * Serves a ViewPager from a fixed list of ready-made page views: instantiateItem adds the view at
 * a position to the container and returns that same view as the page key, isViewFromObject matches
 * keys by identity, and destroyItem removes the view again so it can be added back later.
 */
package com.alnetia.common.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    /**
     * Held by reference; the page count and page order follow this list.
     */
    private List<View> mViews;

    public ViewPageAdapter (List<View> views){
        mViews=views;
    }

    /**
     * 该函数用来判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是
     * 原来的那个, 一般直接写成view == object 即可
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 该函数是从Adapter 中移除一个已经存在的页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));//删除页卡
    }

    /**
     * 返回要滑动的VIew的个数
     */
    @Override
    public int getCount() {
        return mViews.size();
    }

    /**
     * 该函数用来为页面进行初始化 ，它返回一个同显示内容和参数相对应的Object
     * 初始化position处的页面
     * @param viewpager
     * @param position
     */
    @Override
    public Object instantiateItem(ViewGroup viewpager, int position) {
        View view = mViews.get(position);
        viewpager.addView(view);//这个方法用来实例化页卡
        return view;
    }
}
