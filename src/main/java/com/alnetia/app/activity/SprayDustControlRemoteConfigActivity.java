/*
 * Lets the user edit a remote spray-dust device's settings, sends them as a server task, and then
 * polls that task until it ends. onCreate checks the equipment id from the intent, fills the
 * editors from cached real data and installs the listeners. Config opens a confirmation dialog,
 * and its positive answer reaches remoteConfig through onDialogButtonClick. Once the server
 * returns a task id, taskRunnable queries it every second until it succeeds, fails or passes 120
 * seconds. mLastTaskId and mTaskStartTime are the state shared between the request callback and
 * the polling loop.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.alnetia.ShoppinCartButton.ShoppingCarButton;
import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.config.Consts;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.app.model.Task;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;

import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SprayDustControlRemoteConfigActivity extends CommonActivity
	implements AlertDialog.OnDialogButtonClickListener {
	public static final String TAG = SprayDustControlRemoteConfigActivity.class.getSimpleName();


	/**
	 * Spinner labels and the values sent for them are parallel arrays: spinner position i means
	 * MONITOR_HEART_BEAT_CYCLE_VALUE[i], so both arrays must keep the same length and order.
	 */
	private static final String[] MONITOR_HEART_BEAT_CYCLE_NAME = {"30秒", "1分钟", "5分钟", "10分钟", "30分钟"};
	private static final int[] MONITOR_HEART_BEAT_CYCLE_VALUE = {1, 2, 10, 20, 60};
	@BindView(R.id.tvEquipConfig)
	SuperTextView tvEquipConfig;
	@BindView(R.id.llEquipConfig)
	LinearLayout llEquipConfig;
	@BindView(R.id.tvSprayConfig)
	SuperTextView tvSprayConfig;
	@BindView(R.id.llSprayConfig)
	LinearLayout llSprayConfig;
	@BindView(R.id.tvWorkModel)
	SuperTextView tvWorkModel;
	@BindView(R.id.spinnerHeartbeatCycle)
	Spinner spinnerHeartbeatCycle;
	private ArrayAdapter spinnerAdapter;
	@BindView(R.id.btnSprayCount)
	ShoppingCarButton btnSprayCount;
	@BindViews({R.id.btnSprayTime1, R.id.btnSprayTime2, R.id.btnSprayTime3, R.id.btnSprayTime4, R.id.btnSprayTime5})
	List<ShoppingCarButton> btnSprayTimes;

	private SprayDustControlRealData mCurrentEquipRealData;
	/**
	 * Starts at the value for spinner position 0, which initView selects by default.
	 */
	private int mHeartbeatCycle = 1;

	/**
	 * Id of the task being polled, where any negative value stops the poll at its next run. -1000
	 * marks idle or an abandoned task, and -1 marks a pending request or a finished success.
	 */
	private int mLastTaskId = -1000;
	/**
	 * Time the server accepted the task, which taskRunnable compares to now for its 120-second
	 * limit.
	 */
	private Date mTaskStartTime;

	private Handler taskHandler = new Handler();
	private Runnable taskRunnable = new Runnable() {
		@Override
		public void run() {
			update();
		}

		void update() {
			// A negative id leaves nothing to poll, and a destroyed screen nothing to poll for, so
			// reset to idle and let the loop end.
			if (mLastTaskId < 0 || !isAlive()) {
				mLastTaskId = -1000;
				return;
			}
			// Each response either ends the loop, by resetting mLastTaskId or finishing the
			// activity, or reposts this runnable one second later.
			AppService.getInstance().getScheduleTaskAsync(mLastTaskId, new JsonCallback<LslResponse<Task>>() {
				@Override
				public void onSuccess(LslResponse<Task> resp, Call call, Response response) {
					// Only Result -1 counts as a server error here; any other Result goes on to
					// read the task state from Data.
					if (resp.Result == -1) {
						LogUtil.e("服务器返回失败:" + resp.Message);
						dismissProgressDialog();
						mLastTaskId = -1000;
						showShortToast(R.string.get_failed);
					} else {
						LogUtil.d("查询Task" + mLastTaskId + ",成功:");
						// State 11 ends the loop with the id set to -1, calls
						// SprayDustControlApp.clearUpdateRealDataTime(), and finishes with
						// RESULT_OK.
						if (resp.Data.TaskState == 11) {
							dismissProgressDialog();
							mLastTaskId = -1;
							mTaskStartTime = new Date();
							SprayDustControlApp.clearUpdateRealDataTime();
							showShortToast("命令执行成功");
							setResult(RESULT_OK);
							finish();
						} else if (resp.Data.TaskState == 12) {
							dismissProgressDialog();
							mLastTaskId = -1000;
							showShortToast("命令执行失败,请重试!");
						} else if (TimeUtil.getDistanceSeconds(mTaskStartTime, new Date()) > 120) {
							dismissProgressDialog();
							mLastTaskId = -1000;
							showShortToast("命令执行超时,请重试!");
						} else {
							taskHandler.postDelayed(taskRunnable, 1000);
						}
					}
				}
			});
		}
	};


	public static Intent createIntent(Context context, long equipId) {
		LogUtil.e("createIntent:" + equipId);
		Intent intent = new Intent(context, SprayDustControlRemoteConfigActivity.class);
		intent.putExtra("INTENT_EQUIPID", equipId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spray_dust_control_remote_config);
		intent = getIntent();

		// The field's current value is the fallback when the extra is absent, and any id of zero
		// or below closes the screen.
		mEquipId = intent.getLongExtra("INTENT_EQUIPID", mEquipId);

		LogUtil.d("onCreate:" + mEquipId);

		if (mEquipId <= 0) {
			finishWithError("设备号:" + mEquipId + "不存在！");
			return;
		}

		if (EquipmentApp.getSprayDustControlEquipCount() == 0) {
			LogUtil.d("App.getEquipCount==0");
			finishWithError("设备列表尚未更新完毕，请稍后！");
			return;
		}

		// initView must come before initData, because updateRealData selects a spinner position
		// and that needs the adapter. initEvent comes last, so updateRealData sets mHeartbeatCycle
		// itself rather than relying on the listener.
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		super.initView();

		//下拉列表
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, MONITOR_HEART_BEAT_CYCLE_NAME);
		//设置下拉列表的风格
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//将adapter 添加到spinner中
		spinnerHeartbeatCycle.setAdapter(spinnerAdapter);
		//设置默认值
		spinnerHeartbeatCycle.setVisibility(View.VISIBLE);
		spinnerHeartbeatCycle.setSelection(0);
	}

	@Override
	public void initData() {
		super.initData();
		updateRealData();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		LogUtil.d("initEvent");
		tvEquipConfig.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
			@Override
			public void onClickListener(SuperTextView view) {
				expandShrink(tvEquipConfig, llEquipConfig);
			}
		});


		tvSprayConfig.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
			@Override
			public void onClickListener(SuperTextView view) {
				expandShrink(tvSprayConfig, llSprayConfig);
			}
		});

		// The two choices swap a pair of check icons and store tag "0" (center) or "1" (right).
		// remoteConfig turns that tag into summerModel 0 or 1.
		tvWorkModel.setCenterTvClickListener(new SuperTextView.OnCenterTvClickListener() {
			@Override
			public void onClickListener() {
				tvWorkModel.setCenterTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_check));
				tvWorkModel.setRightTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_not_check));
				tvWorkModel.setTagString("0");
			}
		}).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
			@Override
			public void onClickListener() {
				tvWorkModel.setCenterTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_not_check));
				tvWorkModel.setRightTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_check));
				tvWorkModel.setTagString("1");
			}
		});

		spinnerHeartbeatCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				LogUtil.i("onItemSelected : "
						+ "parent.id=" + parent.getId()
						+ ",isSpinnerId=" + (parent.getId() == R.id.spinnerHeartbeatCycle)
						+ ",viewid=" + view.getId()
						+ ",pos=" + pos
						+ ",id=" + id);
				// pos indexes the value array directly; for example, position 2 stores 10.
				mHeartbeatCycle = MONITOR_HEART_BEAT_CYCLE_VALUE[pos];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
//				Do nothing.
			}
		});
	}

	@OnClick({R.id.btnConfig})
	void onConfig() {
		if (mCurrentEquipRealData == null) {
			return;
		}


		// The confirmation shows only when checkGuest() returns false, and its answer arrives in
		// onDialogButtonClick with Consts.AlertDialogRequestCode4Config.
		if (!checkGuest())
			showAlertDialog("操作确认", "确定要下发配置？", true, Consts.AlertDialogRequestCode4Config, this);
	}

	/**
	 * Copies the cached real data for mEquipId into every editor. When nothing is cached, the
	 * editors keep their defaults and mCurrentEquipRealData stays null, which blocks onConfig and
	 * remoteConfig.
	 */
	private void updateRealData() {
		SprayDustControlRealData equipRealData = SprayDustControlApp.getRealData(mEquipId);
		if (equipRealData == null) {
			return;
		}

		mCurrentEquipRealData = equipRealData;
		// A reported cycle missing from the array falls back to position 0. For example, 10
		// selects position 2, while 7 selects position 0, so a later config sends 1.
		int heartbeatSelection = 0;
		for (int i = 0; i < MONITOR_HEART_BEAT_CYCLE_VALUE.length; i++) {
			if (equipRealData.HeartbeatCycle == MONITOR_HEART_BEAT_CYCLE_VALUE[i]) {
				heartbeatSelection = i;
				break;
			}
		}
		mHeartbeatCycle = MONITOR_HEART_BEAT_CYCLE_VALUE[heartbeatSelection];
		spinnerHeartbeatCycle.setSelection(heartbeatSelection);

		btnSprayCount.setCount(equipRealData.SprayCount());

		if (equipRealData.SummerModel()) {
			tvWorkModel.setCenterTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_check));
			tvWorkModel.setRightTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_not_check));
		} else {
			tvWorkModel.setCenterTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_not_check));
			tvWorkModel.setRightTvDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.circular_check));
		}
		// same tag values as the center/right click handlers
		tvWorkModel.setTagString(equipRealData.SummerModel() ? "0" : "1");

		// SprayTimeValue() must hold at least one entry per spray-time button (five), in button
		// order.
		for (int i = 0; i < btnSprayTimes.size(); i++) {
			btnSprayTimes.get(i).setCount(equipRealData.SprayTimeValue()[i]);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
			case RESULT_OK:
				break;
			case RESULT_CANCELED:
				break;
			default:
				return;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			LogUtil.d("Home is press:2131296478");
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive, Object[] args) {
		LogUtil.d(":onDialogButtonClick:requestCode=" + requestCode + ",isPositive=" + isPositive);
		if (!isPositive) {
			return;
		}
		switch (requestCode) {
			case Consts.AlertDialogRequestCode4DeleteEquip:
				deleteEquip();
				break;
			case Consts.AlertDialogRequestCode4Config:
				remoteConfig();
				break;
			default:
				break;
		}
	}

	/**
	 * Three guards run before any request. Missing real data or an offline device each stop it
	 * with a toast, and checkGuest() returning true also stops it.
	 */
	private void remoteConfig() {

		if (mCurrentEquipRealData == null) {
			showShortToast("请选择远程降尘设备");
			return;
		}
		if (!mCurrentEquipRealData.IsOnline) {
			showShortToast("设备不在线");
			return;
		}
		if (checkGuest())
			return;

		// Each spray time becomes a three-digit zero-padded field, and the string is filled to
		// exactly 18 characters from a "120" pattern. For example, counts 5, 30, 60, 90 and 100
		// give "005030060090100120". A count above 999 prints four digits, which shifts the later
		// fields before the cut at 18.
		String sprayTimes = "";
		for (int i = 0; i < btnSprayTimes.size(); i++) {
			sprayTimes += String.format("%03d", btnSprayTimes.get(i).getCount());
		}
		sprayTimes = (sprayTimes + "120120120120120120").substring(0, 18);

		int summerModel = tvWorkModel.getTagString().equals("0") ? 0 : 1;
		// The spray angle can't be edited here, so the last reported value is sent back unchanged
		// (empty when none was reported).
		String sprayAngle = StringUtil.getString(mCurrentEquipRealData.SprayAngle);

		// Set before the request so that a poll still scheduled from an earlier task stops at its
		// next run.
		mLastTaskId = -1;

		AppService.getInstance().Control4SprayDustTaskAsync(mEquipId,
				btnSprayCount.getCount(), mHeartbeatCycle,
				summerModel, sprayTimes, sprayAngle,

				new JsonCallback<LslResponse<Integer>>() {
					@Override
					public void onSuccess(LslResponse<Integer> resp, Call call, Response response) {
						// Result 0 means the task was accepted and Data is its id. Any other
						// Result resets to idle and shows the server message.
						if (resp.Result == 0) {
							mLastTaskId = resp.Data;
							mTaskStartTime = new Date();
							showProgressDialog("远程配置", "命令正在执行请稍后...");
							taskHandler.postDelayed(taskRunnable, 1000);
						} else {
							LogUtil.e("服务器返回失败:" + resp.Message);
							mLastTaskId = -1000;
							showShortToast(resp.Message);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Removes the pending poll. A response already in flight can still repost it; update()
		// then sees !isAlive() and ends the loop.
		taskHandler.removeCallbacks(taskRunnable);
		super.onDestroy();
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
