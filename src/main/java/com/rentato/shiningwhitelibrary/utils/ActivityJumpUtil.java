/*
 * Static helpers that move between Android activities with slide animations. Every short next
 * overload fills in defaults and calls the eight-argument next: a null bundle, requestCode -1 so
 * no result is awaited, flags -1 so none are set, the right-to-left slide pair, and keeping the
 * current activity open. The goBack variants finish the current activity, with or without a
 * result, and play the left-to-right slide pair. backActivityWithClearTop returns to an earlier
 * activity instead. No state is kept between calls; each method acts only on the activity passed
 * in.
 */
package com.rentato.shiningwhitelibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentato.shiningwhitelibrary.R;

public class ActivityJumpUtil {
	/** next  **/
	
	public static void next(Activity activity, Class<?> cls) {
		// The default forward transition slides the new screen in from the right while the current
		// one leaves to the left.
		next(activity, cls, null, -1, -1, R.anim.bhh_in_from_right,
				R.anim.bhh_out_to_left, false);
	}
	
	public static void next(Activity activity, Class<?> cls, int enterAnim, int exitAnim) {
		next(activity, cls, null, -1, -1, enterAnim, exitAnim, false);
	}
	
	
	public static void next(Activity activity, Class<?> cls, Bundle bundle,
                            int requestCode) {
		next(activity, cls, bundle, requestCode, -1,
				R.anim.bhh_in_from_right, R.anim.bhh_out_to_left, false);
	}
	
	/**
	 * Because -1 marks "no flags", a caller cannot pass -1 itself as a real flag value.
	 */
	public static void next(Activity activity, Class<?> cls, int flags, int enterAnim, int exitAnim) {
		next(activity, cls, null, -1, flags, enterAnim, exitAnim, false);
	}

	
	public static void next(Activity activity, Class<?> cls, Bundle bundle,
			int requestCode, int enterAnim, int exitAnim) {
		next(activity, cls, bundle, requestCode, -1, enterAnim, exitAnim,
				false);
	}
	
	public static void next(Activity activity, Class<?> cls, Bundle bundle,
			int requestCode, int flags, int enterAnim, int exitAnim) {
		next(activity, cls, bundle, requestCode, flags, enterAnim, exitAnim,
				false);
	}

	public static void next(Activity activity, Class<?> cls,
			boolean finishActivity) {
		next(activity, cls, null, -1, -1, R.anim.bhh_in_from_right,
				R.anim.bhh_out_to_left, finishActivity);
	}
	
	public static void next(Activity activity, Class<?> cls, int enterAnim,
			int exitAnim, boolean finishActivity) {
		next(activity, cls, null, -1, -1, enterAnim, exitAnim, finishActivity);
	}

	public static void next(Activity activity, Class<?> cls, Bundle bundle,
			int requestCode, boolean finishActivity) {
		next(activity, cls, bundle, requestCode, -1, R.anim.bhh_in_from_right,
				R.anim.bhh_out_to_left, finishActivity);
	}
	
	public static void next(Activity activity, Class<?> cls, int flags,
			int enterAnim, int exitAnim, boolean finishActivity) {
		next(activity, cls, null, -1, flags, enterAnim, exitAnim, finishActivity);
	}

	public static void next(Activity activity, Class<?> cls, Bundle bundle,
			int requestCode, int enterAnim, int exitAnim,
			boolean finishActivity) {
		next(activity, cls, bundle, requestCode, -1, enterAnim, exitAnim,
				finishActivity);
	}

	/**
	 * 跳转到指定的activity
	 * 
	 * @param activity
	 *            当前的activity
	 * @param cls
	 *            要跳转到的activity
	 * @param bundle
	 *            要传递的数据包,可为null
	 * @param requestCode
	 *            小于0时不等待返回结果
	 * @param flags
	 *            为-1时不设置
	 * @param enterAnim
	 *            进入动画,与exitAnim同为-1以外的值时才生效
	 * @param exitAnim
	 *            退出动画
	 * @param finishActivity
	 *            是否关闭当前activity
	 */
	public static void next(Activity activity, Class<?> cls, Bundle bundle,
			int requestCode, int flags, int enterAnim, int exitAnim,
			boolean finishActivity) {
		// The intent is addressed explicitly by class, so it only opens activities of this
		// application package context.
		final Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Any value other than -1, including 0, replaces all of the intent's flags through
		// setFlags rather than adding to them.
		if(flags != -1){
			intent.setFlags(flags);
		}
		// For example, requestCode -1 takes the plain startActivity path, while 0 or above uses
		// startActivityForResult, so the answer arrives in this activity's onActivityResult under
		// that code.
		if (requestCode < 0) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
		// The transition is overridden after the start call so that it applies to this launch. If
		// either id is -1, the system default animation is kept.
		if (enterAnim != -1 && exitAnim != -1) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
		// The current activity is finished only after the new one has been started and the
		// animation set.
		if (finishActivity) {
			activity.finish();
		}
	}

	/** back**/
	
	public static void goBack(final Activity activity) {
		goBack(activity,R.anim.bhh_in_from_left,R.anim.bhh_out_to_right);
	}

	public static void goBack(final Activity activity, int enterAnim,
			int exitAnim) {
		// Unlike next, this method has no -1 check: both animation ids are passed straight to
		// overridePendingTransition.
		activity.finish();
		activity.overridePendingTransition(enterAnim, exitAnim);
	}


	public static void goBackWithResult(Activity activity, int resultcode,
			Bundle bundle) {
		goBackWithResult(activity, resultcode, bundle, R.anim.bhh_in_from_left, R.anim.bhh_out_to_right);
	}

	/**
	 * 返回并关闭当前页面
	 * 
	 * @param activity
	 */
	public static void goBackWithResult(Activity activity, int resultcode,
			Bundle bundle, int enterAnim, int exitAnim) {
		// The result intent carries no target and holds only the optional extras. setResult must
		// run before finish so the previous activity receives the code and data.
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.setResult(resultcode, intent);
		activity.finish();
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * 返回该activity,并且销毁在其后打开的所有activity
	 * 
	 * @param activity
	 *            当前的activity
	 * @param cls
	 *            要退回到的activity
	 * @param bundle
	 *            要传递的数据包
	 */
	public static void backActivityWithClearTop(Activity activity,
			Class<?> cls, Bundle bundle) {
		backActivityWithClearTop(activity, cls, bundle, R.anim.bhh_in_from_left,
				R.anim.bhh_out_to_right);
	}

	/**
	 * 返回该activity,并且销毁在其后打开的所有activity
	 * 
	 * @param activity
	 *            当前的activity
	 * @param cls
	 *            要退回到的activity
	 */
	public static void backActivityWithClearTop(Activity activity,
			Class<?> cls) {
		backActivityWithClearTop(activity, cls, null, R.anim.bhh_in_from_left,
				R.anim.bhh_out_to_right);
	}

	/**
	 * 返回该activity,并且销毁在其后打开的所有activity
	 * 
	 * @param activity
	 *            当前的activity
	 * @param cls
	 *            要退回到的activity
	 * @param bd
	 *            要传递的数据包
	 * @param enterAnim
	 *            返回的进入动画
	 * @param exitAnim
	 *            当前activity的结束动画
	 */
	public static void backActivityWithClearTop(final Activity activity,
			final Class<?> cls, Bundle bd, final int enterAnim,
			final int exitAnim) {

		final Intent intent = new Intent(activity, cls);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of cls forward and destroys every
		// activity above it in the task, so the current activity is not finished explicitly here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bd != null) {
			intent.putExtras(bd);
		}
		activity.startActivity(intent);
		// The backward slide pair plays on this transition, with no -1 check.
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
	
}
