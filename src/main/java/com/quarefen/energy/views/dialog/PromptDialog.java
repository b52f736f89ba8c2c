/*
 * Builds and controls full-screen modal prompts on Android. PromptDialog inflates one layout
 * holding a title, several hints, buttons and an input field, and callers fill it through setters
 * before calling show(). show() does not show the dialog directly: it posts a message to the
 * instance's Handler 100 ms later, and the handler retries every 200 ms until the Dialog is
 * showing. hide() and dismiss() cancel that pending message, and the buttons default to
 * hideClickListener, which hides the dialog and forwards to the cancel listener. LoadingDialog and
 * RechargeDialog reuse the same delayed-show pattern for a spinning image and for a code-entry
 * dialog with a 60-second resend countdown. Each dismiss() sets the handler to null, so a
 * dismissed instance can't be shown again.
 */
package com.quarefen.energy.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseActivity;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

/**
 * Callers create instances only through the public constructors, each of which first runs the
 * private constructor to inflate and look up the views, then applies visibility and listener
 * defaults.
 */
public class PromptDialog {

	/**
	 * Message code for the delayed show. The nested classes reuse the same value, but each class
	 * posts it to its own Handler, so the codes never meet.
	 */
	private static final int SHOW = 0x0000e030;
	/**
	 * Read only by the root-view click path in canceledOnTouchOutside(). It is separate from the
	 * Dialog's own outside-touch flag, and setTouchOutsideCancelable changes only this field.
	 */
	private boolean canceledOnTouchOutside = false;
	private ViewGroup keyboardLayout;
	private TextView titleT, hintT, hintBottomT, cancelT, confirmT, force_confirmT, full_recharge_purse, full_recharge_available, hintFirst, hintTwo, hintThree;
	private View closeRT, line, full_recharge_purse_layout, bottomLayout;

	private EditText editTextE;
	private Activity activity;
	private Dialog dialog;
	/**
	 * Posts the actual show on this handler's thread. If show() throws or the dialog still isn't
	 * showing, it retries every 200 ms until it shows, hide()/dismiss() removes the pending SHOW
	 * message, or the activity is finishing or destroyed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOW) {
				if (dialog != null) {
					try {
						dialog.show();
						// Registers with the hosting activity after each show attempt that doesn't
						// throw; hide() and dismiss() undo this with removeShowDialog.
						if (activity instanceof BaseActivity) {
							((BaseAdapterActivity) activity).addShowDialog(PromptDialog.this);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
						handler.sendEmptyMessageDelayed(SHOW, 200);
					}
				}
			}
		}
	};
	private ScrollView scrollView;
	private LinearLayout force_doublebtn;
	private LinearLayout payPasswordLayout;
	private TextView forgetPwdT;
	public final static int CMD_EDITETEXT_SEND = 0x0000f030;

	/**
	 * Inflates the layout and caches every view the setters use, so it must run before any setter;
	 * the public constructors reach it through this(activity).
	 */
	private PromptDialog(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(this.activity, R.style.cityDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.prompt_dialog_base_layout, null);
		titleT = ((TextView) view.findViewById(R.id.prompt_dialog_title));
		titleT.getPaint().setFakeBoldText(true);
		hintT = (TextView) view.findViewById(R.id.prompt_dialog_hint);
		hintBottomT = (TextView) view.findViewById(R.id.prompt_dialog_hint_bottom);
		cancelT = ((TextView) view.findViewById(R.id.prompt_dialog_btn_cancel));
		confirmT = ((TextView) view.findViewById(R.id.prompt_dialog_btn_confirm));
		force_confirmT = ((TextView) view.findViewById(R.id.prompt_dialog_btn_force_confirm));
		force_doublebtn = (LinearLayout) view.findViewById(R.id.prompt_dialog_btn_force_doublebtn);
		line = view.findViewById(R.id.view_line);
		hintFirst = (TextView) view.findViewById(R.id.prompt_dialog_hint_first);
		hintTwo = (TextView) view.findViewById(R.id.prompt_dialog_hint_two);
		hintThree = (TextView) view.findViewById(R.id.prompt_dialog_hint_three);
		full_recharge_purse_layout = view.findViewById(R.id.full_recharge_purse_layout);
		full_recharge_purse = (TextView) view.findViewById(R.id.full_recharge_purse);
		full_recharge_available = (TextView) view.findViewById(R.id.full_recharge_available);
		closeRT = view.findViewById(R.id.prompt_dialog_close);
		editTextE = (EditText) view.findViewById(R.id.prompt_dialog_edittext);
		// A click anywhere on the root view hides the dialog only when canceledOnTouchOutside is
		// true; clicks on child views with their own listeners don't reach it.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PromptDialog.this.canceledOnTouchOutside();
			}

		});
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Not consumed, so a tap on the root still reaches its click listener.
				return false;
			}
		});
		// The fullscreen layout flag lets the content draw under the status bar; it is applied
		// only on API levels above GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		dialog.setContentView(view);

		// Attaches the window to the activity's window. The next two lines write MATCH_PARENT into
		// the existing window attributes before the first show, so the dialog fills the screen.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
		dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public PromptDialog(Activity activity, String hint, boolean toggle, boolean cancelable, boolean touchOutsideCancelable) {
		this(activity);
		// cancelable controls whether the back key can cancel the dialog. touchOutsideCancelable
		// controls both the window's own outside-touch cancel and the root-click hide.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
		canceledOnTouchOutside = touchOutsideCancelable;
		if (hint != null)
			hintT.setText(hint);
		// toggle true shows the two-button row (cancel and confirm) and hides the single
		// force-confirm button; toggle false does the reverse.
		force_confirmT.setVisibility(toggle == true ? View.GONE : View.VISIBLE);
		force_doublebtn.setVisibility(toggle == true ? View.VISIBLE : View.GONE);
		line.setVisibility(View.VISIBLE);
		// Instance field initializers run before a constructor body, so hideClickListener is
		// already set here even though it is declared at the end of the class.
		setConfirmClickListener(hideClickListener);
		setCancelClickListener(hideClickListener);

	}

	/**
	 * 
	 * @param activity
	 * @param hint
	 *            内容
	 * @param isShowTitle
	 *            是否显示标题
	 * @param toggle
	 *            true :显示软件自带两个按钮
	 * @param cancelable
	 * @param touchOutsideCancelable
	 */
	public PromptDialog(Activity activity, String hint, boolean isShowTitle, boolean toggle, boolean cancelable, boolean touchOutsideCancelable) {
		this(activity);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
		canceledOnTouchOutside = touchOutsideCancelable;
		if (hint != null)
			hintT.setText(hint);
		force_confirmT.setVisibility(toggle == true ? View.GONE : View.VISIBLE);
		force_doublebtn.setVisibility(toggle == true ? View.VISIBLE : View.GONE);
		line.setVisibility(View.VISIBLE);
		// Hides the title when isShowTitle is false. show() may also hide it later, based on the
		// title text.
		titleT.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
		setConfirmClickListener(hideClickListener);
		setCancelClickListener(hideClickListener);

	}

	/**
	 * 
	 * @param activity
	 * @param hint1
	 *            第一条提示
	 * @param hint2
	 *            第二条提示
	 * @param hint
	 *            第三条提示
	 * @param isShowOnePts
	 *            true :只显示第三条提示和内容
	 * @param toggle
	 *            true :显示软件自带两个按钮
	 * @param cancelable
	 * @param touchOutsideCancelable
	 */
	public PromptDialog(Activity activity, String hint1, String hint2, String hint, boolean isShowOnePts, boolean toggle, boolean cancelable, boolean touchOutsideCancelable) {
		this(activity);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
		canceledOnTouchOutside = touchOutsideCancelable;
		if (hint1 != null)
			hintFirst.setText(hint1);
		if (hint2 != null)
			hintTwo.setText(hint2);
		if (hint != null)
			hintThree.setText(hint);
		force_confirmT.setVisibility(toggle == true ? View.GONE : View.VISIBLE);
		force_doublebtn.setVisibility(toggle == true ? View.VISIBLE : View.GONE);
		// This variant hides the divider line, unlike the other two constructors.
		line.setVisibility(View.GONE);
		// isShowOnePts true leaves only hintThree and the main hint visible; false shows hintFirst
		// and hintTwo instead and hides those two.
		hintFirst.setVisibility(isShowOnePts ? View.GONE : View.VISIBLE);
		hintTwo.setVisibility(isShowOnePts ? View.GONE : View.VISIBLE);
		hintThree.setVisibility(isShowOnePts ? View.VISIBLE : View.GONE);
		hintT.setVisibility(isShowOnePts ? View.VISIBLE : View.GONE);
		setConfirmClickListener(hideClickListener);
		setCancelClickListener(hideClickListener);

	}

	/**
	 * Invoked only by the root view's click listener.
	 */
	private void canceledOnTouchOutside() {
		if (canceledOnTouchOutside) {
			hide();
		}
	}

	/**
	 * @param title
	 *            设置提示语标题
	 */
	public void setTitle(String title) {
		// A title equal to this literal hides the title view, but the text is still stored. show()
		// repeats the check and also hides an empty title, so a hidden title stays hidden until
		// setTitleVisibility is called.
		if ("提示".equals(title)) {
			titleT.setVisibility(View.GONE);
		}
		// Concatenating with "" turns a null title into the text "null"; the other String setters
		// below behave the same way.
		titleT.setText(title + "");
	}

	public void setTitleBackGround(int drawable) {
		titleT.setBackgroundResource(drawable);
	}

	public void setTitleVisibility(int toggle) {
		titleT.setVisibility(toggle);
	}

	public void setHintFirst(CharSequence text) {
		hintFirst.setText(text + "");
	}

	public void setHintTwo(CharSequence text) {
		hintTwo.setText(text + "");
	}

	public void setHintThree(CharSequence text) {
		hintThree.setText(text + "");
	}

	/**
	 * Posts the update to the UI thread, so this overload can be called from a background thread.
	 * Unlike the other overloads, it also hides the bottom hint.
	 */
	public void setHint(final String text) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				hintBottomT.setVisibility(View.GONE);
				hintBottomT.setText("");
				hintT.setText(text + "");
				// LinkMovementMethod lets link spans inside the hint respond to taps.
				hintT.setMovementMethod(LinkMovementMethod.getInstance());
			}
		});

	}

	/**
	 * 设置满仓提示信息
	 * 
	 * @param collateral
	 * @param available
	 */
	public void setRechargePurseFullHint(String collateral, String available) {
		// The leading "" makes a null argument show as "null" rather than clearing the view.
		full_recharge_purse.setText("" + collateral);
		full_recharge_available.setText("" + available);
	}

	public void setRechargePurseFullShow(boolean isShow) {
		full_recharge_purse_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param text
	 *            设置文字提示
	 * @param gravity
	 *            提示语对齐方式
	 */
	public void setHint(String text, int gravity) {
		// Clears the bottom hint text but leaves it visible; show() then hides it because its text
		// is empty.
		hintBottomT.setText("");
		hintT.setGravity(gravity);
		hintT.setText(text + "");
		hintT.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * @param gravity
	 *            设置提示语 对齐方式
	 */
	public void setHintGravity(int gravity) {
		hintT.setGravity(gravity);
	}

	/**
	 * @param text
	 *            设置提示语
	 */
	public void setHint(CharSequence text) {
		try {
			// A null CharSequence becomes empty here, unlike the String overloads. The try/catch
			// logs and swallows any exception thrown by the views.
			text = text == null ? "" : text;
			hintBottomT.setText("");
			hintT.setText(text);
			hintT.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setHintBottomT(String text) {
		// Both null and empty hide the bottom hint; any other text makes it visible.
		if (TextUtils.isEmpty(text)) {
			hintBottomT.setVisibility(View.GONE);
		} else {
			hintBottomT.setVisibility(View.VISIBLE);
			hintBottomT.setText(text + "");
		}
	}

	/**
	 * @return 获取提示语
	 */
	public CharSequence getHint() {
		return hintT.getText();
	}

	/**
	 * 
	 * 
	 * @param hint
	 *            提示语
	 * @param isLink
	 *            未使用
	 */
	public void setHint(String hint, boolean isLink) {
		hintBottomT.setText("");
		// isLink is ignored, and no movement method is set here, so links are tappable only if an
		// earlier setHint call already installed one on hintT.
		hintT.setText(hint + "");
	}

	/**
	 * @param text
	 *            设置确认按钮文字
	 */
	public void setConfirmText(String text) {
		confirmT.setText(text + "");
	}

	/**
	 * @param text
	 *            设置取消按钮文字
	 */
	public void setCancelText(String text) {
		cancelT.setText(text + "");
	}

	/**
	 * @param text
	 *            设置提示按钮文字
	 */
	public void setForceConfirmText(String text) {
		force_confirmT.setText(text + "");
	}

	public void setForceConfirmClickListener(View.OnClickListener listener) {
		// A null listener restores the default hide-and-cancel behaviour instead of clearing the
		// click handler.
		if (null == listener) {
			force_confirmT.setOnClickListener(this.hideClickListener);
		} else {
			force_confirmT.setOnClickListener(listener);
		}
	}

	/**
	 * Changes only the confirm button of the two-button row; setConfirmClickListener changes both
	 * confirm buttons.
	 */
	public void setShortConfirmClickListener(View.OnClickListener listener) {
		if (null == listener) {
			confirmT.setOnClickListener(this.hideClickListener);
		} else {
			confirmT.setOnClickListener(listener);
		}
	}

	/**
	 * Sets both confirm buttons, so the same action runs whichever button row toggle or
	 * setShowTwoButton has made visible.
	 */
	public void setConfirmClickListener(View.OnClickListener listener) {
		if (null == listener) {
			this.confirmT.setOnClickListener(this.hideClickListener);
			force_confirmT.setOnClickListener(this.hideClickListener);
		} else {
			this.confirmT.setOnClickListener(listener);
			force_confirmT.setOnClickListener(listener);
		}
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		if ((null == listener)) {
			this.cancelT.setOnClickListener(this.hideClickListener);
		} else {
			this.cancelT.setOnClickListener(listener);
		}
	}

	public String getEdittextString() {
		return editTextE.getText().toString();
	}

	public boolean isShow() {
		return dialog.isShowing();
	}

	public void show() {
		// Before scheduling, hides the bottom hint if it is empty and the title if it is empty or
		// the special literal.
		if (TextUtils.isEmpty(hintBottomT.getText().toString())) {
			hintBottomT.setVisibility(View.GONE);
		}
		if ("提示".equals(titleT.getText().toString()) || "".equals(titleT.getText().toString())) {
			titleT.setVisibility(View.GONE);
		}
		if (handler != null) {
			// Removing any pending SHOW first means repeated calls within 100 ms collapse into one
			// show. After dismiss() the handler is null, so this does nothing.
			handler.removeMessages(SHOW);
			handler.sendEmptyMessageDelayed(SHOW, 100);
		}
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Stored as well as set on the Dialog, because hideClickListener calls it directly;
		// Dialog.hide() by itself never triggers a cancel listener.
		this.curListener = listener;
		dialog.setOnCancelListener(listener);
	}

	public void setTouchOutsideCancelable(boolean cancelable) {

		// Only affects the root-click hide; the Dialog's own outside-touch setting from the
		// constructor is left unchanged.
		this.canceledOnTouchOutside = cancelable;
	}

	/**
	 * 设置显示两个按钮还是一个按钮
	 * 
	 * @param showtwobtn
	 *            true :显示软件自带两个按钮，false :只显示一个按钮
	 */
	public void setShowTwoButton(boolean showtwobtn) {
		// Always hides the divider line, unlike the constructors. It also restyles the single
		// force-confirm button's background.
		this.line.setVisibility(View.GONE);
		this.force_confirmT.setVisibility(showtwobtn ? View.GONE : View.VISIBLE);
		this.force_doublebtn.setVisibility(showtwobtn ? View.VISIBLE : View.GONE);
		force_confirmT.setBackgroundResource(R.drawable.prompt_click_white_gray_selector);
	}

	/**
	 * 是否显示关闭按钮
	 * 
	 * @param isShow
	 *            是否显示
	 */
	public void setShowCloseBtn(boolean isShow) {
		closeRT.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hides the window but keeps the Dialog and its views, so a later show() can bring it back
	 * with its content intact.
	 */
	public void hide() {
		if (handler != null) {
			handler.removeMessages(SHOW);
		}
		dialog.hide();
		if (activity instanceof BaseActivity) {
			((BaseAdapterActivity) activity).removeShowDialog(PromptDialog.this);
		}
	}

	public void dismiss() {
		if (handler != null) {
			handler.removeMessages(SHOW);
			// Nulling the handler turns any later show() into a no-op. The activity reference is
			// also released below.
			handler = null;
		}
		if (dialog != null) {
			if (activity instanceof BaseActivity) {
				((BaseAdapterActivity) activity).removeShowDialog(PromptDialog.this);
			}
			dialog.dismiss();
		}
		activity = null;
	}

	/**
	 * Returns null so a caller can write field = dismissToNull(field), which dismisses and clears
	 * the reference in one step; a null argument is ignored.
	 */
	public static PromptDialog dismissToNull(PromptDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		return null;
	}

	public static LoadingDialog getLoadingDialog(Activity activity) {
		return new LoadingDialog(activity);
	}

	private DialogInterface.OnCancelListener curListener;

	/**
	 * Centered spinner dialog. It follows the same delayed-show and retry pattern as PromptDialog,
	 * but it has no hints, buttons or activity registration.
	 */
	public static class LoadingDialog {
		private static final int SHOW = 0x0000e030;
		private Activity activity;
		private Dialog dialog;
		ImageView imageView;
		RotateAnimation animation;
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == SHOW) {
					if (dialog != null) {
						try {
							// The animation is re-attached before each show because hide() clears
							// it from the image.
							imageView.setAnimation(animation);
							dialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
							handler.sendEmptyMessageDelayed(SHOW, 200);
						}
					}
				}
			}
		};

		private LoadingDialog(Activity activity) {
			this.activity = activity;
			dialog = new Dialog(activity, R.style.LoadingDialog);
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
			imageView = (ImageView) view.findViewById(R.id.refresh_img_coin);

			// Rotates from 0 to 359 degrees around the image's center; the pivot values 0.5f are
			// relative to the image's own size.
			animation = new RotateAnimation(0.0f, 359.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

			animation.setDuration(1000);// 设置动画持续时间
			// A linear interpolator with infinite repeats and 1000 ms per turn gives a steady spin
			// of one revolution per second.
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);

			imageView.setAnimation(animation);

			dialog.setContentView(view);
			// Touches outside the spinner don't cancel it, but the back key still can unless
			// setCancelable(false) is called.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
			dialog.getWindow().setGravity(Gravity.CENTER);

		}

		public void show() {
			if (handler != null) {
				handler.removeMessages(SHOW);
				handler.sendEmptyMessageDelayed(SHOW, 100);
			}
		}

		public void hide() {
			try {
				if (handler != null) {
					handler.removeMessages(SHOW);
				}
				if (dialog != null) {
					dialog.hide();
					// Stopping the animation on hide keeps it from running while nothing is shown.
					imageView.clearAnimation();
					imageView.setAnimation(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void dismiss() {
			try {
				if (handler != null) {
					handler.removeMessages(SHOW);
					handler = null;
				}
				activity = null;
				// Any exception from dismissing is logged and swallowed, so this can be called on
				// an already-dismissed instance.
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void setCancelable(boolean cancelable) {
			dialog.setCancelable(cancelable);
		}

	}

	/**
	 * Code-entry dialog. One Handler drives both the delayed show (SHOW) and the once-per-second
	 * resend countdown (Time).
	 */
	public static class RechargeDialog {
		private static final int SHOW = 0x0000e030, Time = 0x0000e020;
		private Activity mactivity;
		private Dialog dialog;
		private Button resendCode;
		private TextView cancel, confirm, hint;
		private EditText editText;
		/**
		 * Seconds left in the resend countdown; 0 means no countdown is running and the resend
		 * button is enabled.
		 */
		private int time = 0;
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == SHOW) {
					if (dialog != null) {
						try {
							dialog.show();
							// Each successful show calls startTime, which starts the countdown if
							// it is idle and clears the input.
							startTime();

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!dialog.isShowing() && !mactivity.isFinishing() && !mactivity.isDestroyed()) {
							handler.sendEmptyMessageDelayed(SHOW, 200);
						}
					}
				} else if (msg.what == Time) {
					if (resendCode != null) {
						// The resend button stays disabled while the countdown runs. Example: with
						// time at 60, the first tick shows 60 and stores 59; the tick that shows 1
						// stores 0. One second later, the next tick enables the button and
						// restores the resend label, so a full countdown takes 60 seconds.
						resendCode.setEnabled(time == 0);
						if (time > 0) {
							resendCode.setText((time--) + "秒");
							sendEmptyMessageDelayed(Time, 1000);
						} else {
							resendCode.setText("重发");
							time = 0;
						}
					}
				}
			}
		};
		private String url = "";

		/** 验证码 dialog ,需要手动关闭 */
		public RechargeDialog(Activity activity) {
			this.mactivity = activity;
			dialog = new Dialog(activity, R.style.cityDialog);
			View view = LayoutInflater.from(activity).inflate(R.layout.recharge_dialog_layout, null);
			this.hint = (TextView) view.findViewById(R.id.fast_find_id_1);
			this.editText = (EditText) view.findViewById(R.id.fast_find_id_2);
			// Confirm is enabled only while the input is non-empty; the check runs after every
			// edit, including the programmatic clear in startTime.
			this.editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (confirm != null) {
						confirm.setEnabled(s.length() > 0);
					}
				}
			});
			resendCode = (Button) view.findViewById(R.id.fast_find_id_3);
			resendCode.setText("重发");
			this.cancel = ((TextView) view.findViewById(R.id.prompt_dialog_btn_cancel));
			this.confirm = ((TextView) view.findViewById(R.id.prompt_dialog_btn_confirm));
			// Confirm starts disabled, to match the empty input set on the next lines.
			this.confirm.setEnabled(false);
			this.editText.setText("");
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
			dialog.setContentView(view);
			// Neither an outside touch nor the back key can close this dialog; it closes only
			// through hide() or dismiss(), usually called from the caller's own listeners.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/**
		 * Each argument replaces that button's listener as given. Passing null removes the
		 * listener, and unlike PromptDialog there is no hide-on-click fallback.
		 */
		public void setOnClickListener(View.OnClickListener cancel, View.OnClickListener confirm, View.OnClickListener resendCode) {
			if (this.cancel != null) {
				this.cancel.setOnClickListener(cancel);
			}
			if (this.confirm != null) {
				this.confirm.setOnClickListener(confirm);
			}
			if (this.resendCode != null) {
				this.resendCode.setOnClickListener(resendCode);
			}
		}

		/**
		 * 开始60秒倒计时
		 */
		public void startTime() {
			// The countdown restarts only when idle, so showing again mid-countdown keeps the
			// remaining time. The input is cleared in every case, which disables confirm through
			// the text watcher.
			if (time == 0) {
				time = 60;
				handler.sendEmptyMessage(Time);
			}
			if (editText != null) {
				editText.setText("");
			}
		}

		/**
		 * 设置提示语
		 * 
		 * @param hint
		 */
		public void setHint(String hint) {
			if (this.hint != null) {
				this.hint.setText(hint + "");
			}
		}

		/**
		 * 获取验证码
		 */
		public String getCode() {
			// Returns an empty string when no input view exists.
			return editText != null ? editText.getText().toString() : "";
		}

		public void show() {
			if (handler != null) {
				handler.removeMessages(SHOW);
				handler.sendEmptyMessageDelayed(SHOW, 100);
			}
		}

		public void hide() {
			try {
				if (handler != null) {
					// Only the pending show is removed; Time messages keep running, so the
					// countdown continues while the dialog is hidden.
					handler.removeMessages(SHOW);
				}
				dialog.hide();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void dismiss() {
			try {
				if (handler != null) {
					// Removes every pending message, including the countdown, before the handler
					// is set to null.
					handler.removeCallbacksAndMessages(null);
					handler = null;
				}
				mactivity = null;
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Default listener for PromptDialog's buttons: it hides the dialog and then reports a cancel
	 * with the underlying Dialog. Because of this, pressing a button that has no listener of its
	 * own acts like cancelling.
	 */
	private View.OnClickListener hideClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			PromptDialog.this.hide();
			if (null != PromptDialog.this.curListener) {
				PromptDialog.this.curListener.onCancel(dialog);
			}
		}
	};

}
