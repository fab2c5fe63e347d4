/*
 * Base fragment for screens hosted by MainActivity: it keeps the host as mainActivityContext, can
 * register with the default EventBus, and shows a toolbar or options menu from menuResId.
 * initEvent registers only when UseEventBus is true, and onDestroy unregisters whenever the
 * fragment is registered, so a subclass sets the flag before initEvent runs. Menu taps on the all
 * and online items store the chosen ShowEquipTypeEnum and call the filter hook that subclasses
 * override. The toast, color, drawable and string helpers all resolve through mainActivityContext,
 * so it must be set before they are used.
 */
package com.alnetia.app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alnetia.app.R;
import com.alnetia.app.activity.MainActivity;
import com.alnetia.app.interfaces.FragmentPresenter;
import com.alnetia.common.ui.base.BaseFragment;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CommonFragment extends BaseFragment implements FragmentPresenter {
    protected MainActivity mainActivityContext =null;
    protected boolean UseEventBus =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast throws ClassCastException if the host activity is not MainActivity.
        mainActivityContext =(MainActivity) getActivity();

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResID) {
        super.onCreateView(inflater, container, savedInstanceState, layoutResID);
        mainActivityContext = (MainActivity) getActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that fragments which never registered, for example with UseEventBus false,
        // skip unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mainActivityContext = (MainActivity) getActivity();

        // menuResId must be set before initView runs; the default -1 leaves the fragment without
        // an options menu.
        if(menuResId>0)
            setHasOptionsMenu(true);
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The isRegistered check stops a second initEvent call from registering twice, which
        // EventBus rejects with an exception.
        if(UseEventBus && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Menu resource for the toolbar or options menu; -1 means none.
     */
    protected int menuResId =-1;

    public enum ShowEquipTypeEnum{
        All,Online,Offline
    }

    /**
     * Current device filter chosen in the menu; it starts as All, and filter() overrides can read
     * it.
     */
    protected ShowEquipTypeEnum mShowEquipType=ShowEquipTypeEnum.All;

    private void setupActionBar() {
        setHasOptionsMenu(true);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        }


        final ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menuResId == -1) {
            super.onCreateOptionsMenu(menu, inflater);
        }
        // With a toolbar in the layout, the menu is inflated into the toolbar, replacing its old
        // items; otherwise it goes into the fragment's options menu after that menu is cleared.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        LogUtil.d("onCreateOptionsMenu");
        if (toolbar!=null) {
            LogUtil.d("toolbar!=null");
            LogUtil.i("menuResId:"+menuResId);
            toolbar.getMenu().clear();
            toolbar.inflateMenu(menuResId);
        }
        else {
            menu.clear();
            inflater.inflate(menuResId, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("onOptionsItemSelected:"+item.getItemId());
        // Both handled items mark themselves checked, store the filter and call filter().
        // Returning true consumes the tap, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_show_all_equip: {
                LogUtil.d("显示所有设备");
                item.setChecked(true);
                mShowEquipType=ShowEquipTypeEnum.All;
                filter();
            }
            return true;
            case R.id.menu_show_online_equip: {
                LogUtil.d("onOptionsItemSelected: 显示在线设备");
                item.setChecked(true);
                mShowEquipType=ShowEquipTypeEnum.Online;
                filter();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hook for subclasses to reapply mShowEquipType; empty here.
     */
    protected void filter() {

    }

    protected void showToastLong(CharSequence msg) {

        ToastUtil.showLong(mainActivityContext, msg);
    }

    protected void showToast(CharSequence msg) {
        ToastUtil.show(mainActivityContext, msg);
    }

    /**
     * Lookup failures, such as an unknown resId, are logged instead of thrown.
     */
    protected void showToast(int resId) {
        try {
            showToast(getStringEx(resId));
        } catch (Exception e) {
            LogUtil.e("showToast  context.getResources().getString(resId) >>  catch (Exception e) {"+e.getMessage());

        }
    }

    @Override
    public void showLoading() {
        this.showLoading(mainActivityContext);
    }

    /**
     * These helpers use mainActivityContext, which is null until onCreateView or initView has run.
     */
    protected int getColor(int resId) {
        return ContextCompat.getColor(mainActivityContext,resId);
    }

    protected Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(mainActivityContext,resId);
    }

    protected String getStringEx(int resId) {
        return this.mainActivityContext.getResources().getString(resId);
    }

}
