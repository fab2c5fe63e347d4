/*
 * Connects an activity that shows spray-dust real-time data to its layout using ButterKnife. The
 * constructor looks up each view by id, stores it in the activity's fields and sends four views'
 * clicks to the activity's handlers. unbind() later nulls those fields and detaches the listeners.
 * The constructor runs once on the UI thread, and unbind() can succeed only once after it.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class SprayDustControlRealDataActivity_ViewBinding<T extends SprayDustControlRealDataActivity>
		implements Unbinder {
	/**
	 * Activity that receives the views. unbind() sets this to null, which is how a second unbind()
	 * is detected.
	 */
	protected T target;

	/**
	 * These clicked views are kept only so that unbind() can remove their listeners.
	 */
	private View view2131296329;
	private View view2131296341;
	private View view2131296340;

	private View view2131296899;

	@UiThread
	public SprayDustControlRealDataActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitchStatus, "field 'tvSwitchStatus'", TextView.class);
		target.tvWater = Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
		target.tvWorkModel = Utils.findRequiredViewAsType(source, R.id.tvWorkModel, "field 'tvWorkModel'", TextView.class);
		// One lookup serves both the field and the click handler, and the view is cast to Button
		// only for the field.
		view = Utils.findRequiredView(source, R.id.btnRemoteConfig, "field 'btnRemoteConfig' and method 'onRemoteConfig'");
		target.btnRemoteConfig = Utils.castView(view, R.id.btnRemoteConfig, "field 'btnRemoteConfig'", Button.class);
		view2131296329 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRemoteConfig();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnSwitchOn, "field 'btnSwitchOn' and method 'onSwitchOn'");
		target.btnSwitchOn = Utils.castView(view, R.id.btnSwitchOn, "field 'btnSwitchOn'", Button.class);
		view2131296341 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSwitchOn();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnSwitchOff, "field 'btnSwitchOff' and method 'onSwitchOff'");
		target.btnSwitchOff = Utils.castView(view, R.id.btnSwitchOff, "field 'btnSwitchOff'", Button.class);
		view2131296340 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSwitchOff();
			}
		});
		target.gridSprayStatus = Utils.findRequiredViewAsType(source, R.id.gridSprayStatus, "field 'gridSprayStatus'", GridView.class);
		// tvMap gets a click handler but no activity field, so unbind() only clears its listener.
		view = Utils.findRequiredView(source, R.id.tvMap, "method 'onMap'");
		view2131296899 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMap();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target null and throws, instead of writing to stale views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvSwitchStatus = null;
		target.tvWater = null;
		target.tvWorkModel = null;
		target.btnRemoteConfig = null;
		target.btnSwitchOn = null;
		target.btnSwitchOff = null;
		target.gridSprayStatus = null;

		// Detaching each listener drops the anonymous class's captured reference to target.
		view2131296329.setOnClickListener(null);
		view2131296329 = null;
		view2131296341.setOnClickListener(null);
		view2131296341 = null;
		view2131296340.setOnClickListener(null);
		view2131296340 = null;

		view2131296899.setOnClickListener(null);
		view2131296899 = null;

		// This is cleared last so that the null check above rejects any later call.
		this.target = null;
	}
}
