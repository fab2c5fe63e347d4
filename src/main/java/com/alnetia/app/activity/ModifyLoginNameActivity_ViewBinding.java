/*
 * Binds tvLoginName and sends debounced clicks on btnSubmit to OnSubmit. unbind nulls the field,
 * detaches the listener and clears target, and it throws if called a second time.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class ModifyLoginNameActivity_ViewBinding<T extends ModifyLoginNameActivity> implements Unbinder
{
	protected T target;

	private View btnSubmitView;

	@UiThread
	public ModifyLoginNameActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);

		View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'OnSubmit'");
		// The submit view is kept so unbind can remove its listener. Debouncing stops a double tap
		// from sending the update twice.
		btnSubmitView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.OnSubmit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// Setting this.target to null as the last step marks the bindings cleared, so a second
		// call fails the null check.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvLoginName = null;

		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;

		this.target = null;
	}
}
