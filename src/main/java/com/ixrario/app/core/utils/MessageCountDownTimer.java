/*
 * Forwards CountDownTimer ticks and its finish to a Handler as messages and mirrors the remaining
 * seconds in a static field. Ticks carry the whole seconds left in arg1.
 */
package com.ixrario.app.core.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

public class MessageCountDownTimer extends CountDownTimer {
	public static final int MSG_FINISH = 2457; // 倒计時结束的消息
	public static final int MSG_TICK = 2184;  // 倒计時正在执行的消息
	private Handler handler;

	/**
	 * Static, so every instance writes the same value. It is -1 before any tick and after finish.
	 */
	public static int remainingSeconds = -1;

	/**
	 * 带参数的构造器
	 * @param millisInFuture
	 *            参数millisInFuture,总计时长
	 * @param countDownInterval
	 *            参数countDownInterval
	 */
	public MessageCountDownTimer(Handler handler, long millisInFuture,
                                 long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}

	private MessageCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		Message msg = new Message();
		msg.what = MSG_FINISH;
		// Reset before the message is sent, so a handler reading the field sees -1 once finished.
		remainingSeconds=-1;
		handler.sendMessage(msg);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Message msg = new Message();
		msg.what = MSG_TICK;
		// Integer division truncates, so 59999 ms left is reported as 59 seconds.
		remainingSeconds =(int)(millisUntilFinished/1000);
		msg.arg1 = remainingSeconds;
		handler.sendMessage(msg);
	}

}
