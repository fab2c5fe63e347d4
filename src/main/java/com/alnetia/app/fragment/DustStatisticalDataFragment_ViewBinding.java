/*
 * Binds DustStatisticalDataFragment's title, date and tree container views by id from a source
 * view, and clears them again on unbind.
 */
package com.alnetia.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class DustStatisticalDataFragment_ViewBinding<T extends DustStatisticalDataFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public DustStatisticalDataFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup is required: Butterknife throws if the id is missing or the view has another
        // type, naming the field in the message.
        target.tvStatisticalTitle = Utils.findRequiredViewAsType(source, R.id.tvStatisticalTitle, "field 'tvStatisticalTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already cleared and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStatisticalTitle = null;
        target.tvDate = null;
        target.containerView = null;

        this.target = null;
    }
}
