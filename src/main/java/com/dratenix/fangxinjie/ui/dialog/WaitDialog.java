/*
 * Shows a modal wait dialog with a hint text and an optional countdown; options given to the
 * setters take effect when show runs. With a timer, show starts a java.util.Timer whose task posts
 * to a Handler once a second and lowers currTime. The Handler updates the seconds text and, once
 * currTime reaches zero, stops the timer and calls the timeout listener. dismiss cancels the
 * timer, so a later show restarts the countdown from overTime.
 */
package com.dratenix.fangxinjie.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.listener.OnDetachedListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待框
 * 
 */
public class WaitDialog extends Dialog {
	private Context context = null;
	private TextView content,
			 time;
	private String contentString = "请稍后...";
	private boolean haveTimer = false,
			haveHintTxt = true;
	private int overTime = 20,
			currTime = 0;
	private OnTimeOutListener onTimeOutListener = null;
	private OnDetachedListener onDetachedListener = null;

	public interface OnTimeOutListener {
		public void onTimeOut();
	}

	public WaitDialog(Context context) {
		super(context, R.style.normal_dialog);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.dialog_wait);
		initWidget();
	}
	
	private void initWidget() {
		content = (TextView) findViewById(R.id.dialog_wait_content);
		time = (TextView) findViewById(R.id.dialog_wait_time);
	}
	
	/**
	 * Stores the text so that a call made before onCreate still takes effect at the next show. The
	 * view is updated directly only once it exists.
	 */
	public void setContent(String content) {
		contentString = content;
		if (this.content != null)
			this.content.setText(contentString);
	}
	public void setText(String text){
		setContent(text);
	}
	
	@Override
	public void show() {
		// Showing an already-visible dialog dismisses it first, which also cancels any running
		// countdown. If show fails (e.g. the activity is finishing), nothing else is set up.
		try {
			if (isShowing()) {
				dismiss();
			}
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		// time and content are looked up in onCreate, which Dialog runs during the first show, so
		// both are set by this point.
		if (haveTimer) {
			time.setVisibility(View.VISIBLE);
			// currTime is set before the timer starts, as its first tick fires at once and then
			// every 1000 ms on the Timer thread. Making the dialog non-cancelable keeps Back from
			// closing a timed wait.
			currTime = overTime;
			timer = new Timer();
			timer.schedule(timerTask = new DescTimerTask(), 0, 1000);
			setTime(currTime);
			this.setCancelable(false);
		} else {
			time.setVisibility(View.GONE);
		}
		if (haveHintTxt) {
			content.setVisibility(View.VISIBLE);
			content.setText(contentString);
		} else {
			content.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 是否要显示倒计时
	 * 
	 * @param haveTimer
	 */
	public void setHaveTimer(boolean haveTimer) {
		this.haveTimer = haveTimer;
	}
	
	/**
	 * 是否要显示提示文字
	 * 
	 * @param haveHintTxt
	 */
	public void setHaveHintTxt(boolean haveHintTxt) {
		this.haveHintTxt = haveHintTxt;
	}
	
	/**
	 * 设置倒计时最大时间，单位为秒
	 * 
	 * @param time
	 */
	public void setOverTime(int time) {
		this.overTime = time;
	}
	
	private void setTime(int time) {
		this.time.setText(time + "秒");
	}
	
	/**
	 * 设置计时框，第一个参数是计时框显示状态，第二个参数是显示的文字
	 * 
	 * @param visibility
	 * @param str
	 */
	public void setTimeTxt(int visibility, String str) {
		this.time.setVisibility(visibility);
		this.content.setText(str);
	}
	
	@Override
	public void dismiss() {
		// The timer is cancelled only while the dialog is showing. A failure inside super.dismiss
		// is swallowed, so the timer is still stopped.
		if (isShowing()) {
			try {
				super.dismiss();
			} catch (Exception ignore) {
			}
			if (timer != null) {
				timer.cancel();
			}
			if (timerTask != null) {
				timerTask.cancel();
			}
		}
	}
	
	Timer timer;
	DescTimerTask timerTask;
	
	/**
	 * The no-argument constructor ties this Handler to the looper of the thread that created the
	 * dialog, so the Timer thread reaches the TextView only through it. On timeout it does not
	 * dismiss the dialog; that is left to the listener.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setTime(currTime);
			if (currTime <= 0) {
				if (timer != null && timerTask != null) {
					timer.cancel();
					timerTask.cancel();
					if (onTimeOutListener != null) {
						onTimeOutListener.onTimeOut();
					}
				}
			}
		}
	};
	
	class DescTimerTask extends TimerTask {
		@Override
		public void run() {
			// The message is sent before the decrement, so the Handler shows whatever currTime
			// holds when it handles the message. With overTime 3, the runs at 0, 1 and 2 seconds
			// lower it to 0, and the first message handled after that triggers the timeout.
			handler.sendEmptyMessage(0);
			currTime--;
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (onDetachedListener != null) {
			onDetachedListener.onDetach();
		}
	}
	
	/**
	 * 设置离开时监听器
	 * 
	 * @param onDetachedListener
	 */
	public void setOnDetachedListener(OnDetachedListener onDetachedListener) {
		this.onDetachedListener = onDetachedListener;
	}
	
	/**
	 * 设置超时监听器
	 * 
	 * @param onTimeOutListener
	 */
	public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
		this.onTimeOutListener = onTimeOutListener;
	}
	
}
