/*
 * Connects SprayDustControlRemoteConfigActivity to its inflated layout. The constructor fills the
 * activity's editor fields, gathers the five spray-time buttons into one list, and hooks
 * btnConfig. unbind() nulls every field and detaches that listener, and it works only once because
 * the target reference doubles as the already-cleared flag.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alnetia.ShoppinCartButton.ShoppingCarButton;
import com.alnetia.app.R;

/**
 * Binds the remote config layout to fields of SprayDustControlRemoteConfigActivity and sends
 * btnConfig clicks to onConfig().
 */
public class SprayDustControlRemoteConfigActivity_ViewBinding<T extends SprayDustControlRemoteConfigActivity>
		implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind() can detach btnConfig's listener, since btnConfig has no activity
	 * field.
	 */
	private View view2131296321;

	/**
	 * Each required lookup throws if the layout lacks the id or the view has another type, so a
	 * layout mismatch fails at bind time rather than showing up later as a null field.
	 */
	@UiThread
	public SprayDustControlRemoteConfigActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvEquipConfig = Utils.findRequiredViewAsType(source, R.id.tvEquipConfig, "field 'tvEquipConfig'", SuperTextView.class);
		target.llEquipConfig = Utils.findRequiredViewAsType(source, R.id.llEquipConfig, "field 'llEquipConfig'", LinearLayout.class);
		target.tvSprayConfig = Utils.findRequiredViewAsType(source, R.id.tvSprayConfig, "field 'tvSprayConfig'", SuperTextView.class);
		target.llSprayConfig = Utils.findRequiredViewAsType(source, R.id.llSprayConfig, "field 'llSprayConfig'", LinearLayout.class);
		target.tvWorkModel = Utils.findRequiredViewAsType(source, R.id.tvWorkModel, "field 'tvWorkModel'", SuperTextView.class);
		target.spinnerHeartbeatCycle = Utils.findRequiredViewAsType(source, R.id.spinnerHeartbeatCycle, "field 'spinnerHeartbeatCycle'", Spinner.class);
		target.btnSprayCount = Utils.findRequiredViewAsType(source, R.id.btnSprayCount, "field 'btnSprayCount'", ShoppingCarButton.class);
		// btnConfig calls onConfig, and the debouncing listener drops a repeat click until the
		// first one has been handled.
		view = Utils.findRequiredView(source, R.id.btnConfig, "method 'onConfig'");
		view2131296321 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onConfig();
			}
		});
		// List order runs from btnSprayTime1 to btnSprayTime5. updateRealData fills the buttons
		// and remoteConfig reads them by this index, so reordering changes which spray-time field
		// each button sets.
		target.btnSprayTimes = Utils.listOf(
				Utils.findRequiredViewAsType(source, R.id.btnSprayTime1, "field 'btnSprayTimes'", ShoppingCarButton.class),
				Utils.findRequiredViewAsType(source, R.id.btnSprayTime2, "field 'btnSprayTimes'", ShoppingCarButton.class),
				Utils.findRequiredViewAsType(source, R.id.btnSprayTime3, "field 'btnSprayTimes'", ShoppingCarButton.class),
				Utils.findRequiredViewAsType(source, R.id.btnSprayTime4, "field 'btnSprayTimes'", ShoppingCarButton.class),
				Utils.findRequiredViewAsType(source, R.id.btnSprayTime5, "field 'btnSprayTimes'", ShoppingCarButton.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind() finds target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvEquipConfig = null;
		target.llEquipConfig = null;
		target.tvSprayConfig = null;
		target.llSprayConfig = null;
		target.tvWorkModel = null;
		target.spinnerHeartbeatCycle = null;
		target.btnSprayCount = null;
		target.btnSprayTimes = null;

		// Detaching the listener drops the anonymous class's captured reference to target.
		view2131296321.setOnClickListener(null);
		view2131296321 = null;

		this.target = null;
	}
}
