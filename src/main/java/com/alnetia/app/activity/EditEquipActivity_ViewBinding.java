/*
 * Binds EditEquipActivity's views by id into its fields. It also sends debounced clicks on the
 * clear icon and the save button to onClearEquipName and onSave. The constructor must run after
 * the layout is inflated into source. unbind undoes all of it and throws on a second call.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

/**
 * target and the two clickable views are kept so that unbind can detach the listeners and null the
 * activity's fields.
 */
public class EditEquipActivity_ViewBinding<T extends EditEquipActivity> implements Unbinder {
    protected T target;

    private View ivEquipNameClearView;

    private View btnSaveView;

    @UiThread
    public EditEquipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etEquipName = Utils.findRequiredViewAsType(source, R.id.etEquipName, "field 'etEquipName'", EditText.class);
        // ivEquipNameClear is both a bound field and a click source. findRequiredView fails with
        // this description if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.ivEquipNameClear, "field 'ivEquipNameClear' and method 'onClearEquipName'");
        target.ivEquipNameClear = view;
        ivEquipNameClearView = view;
        // DebouncingOnClickListener drops repeat clicks that come quickly one after another. A
        // fast double tap on Save therefore starts only one update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearEquipName();
            }
        });
        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
        // ivCity is bound only as a field. The activity's initEvent attaches its click listener.
        target.ivCity = Utils.findRequiredView(source, R.id.ivCity, "field 'ivCity'");

        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSave'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method check for null before clearing anything.
        // Setting this.target to null at the end is what makes a second call throw.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etEquipName = null;
        target.ivEquipNameClear = null;
        target.etCity=null;
        target.ivCity=null;

        ivEquipNameClearView.setOnClickListener(null);
        ivEquipNameClearView = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        this.target = null;
    }
}
