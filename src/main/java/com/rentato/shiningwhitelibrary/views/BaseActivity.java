/*
 * Base activity for the library's screens. onCreate registers the activity with BHHManager and
 * onDestroy removes it. A loading dialog and a custom action bar are created lazily and shared by
 * subclasses. Runtime permission requests are matched to their results through request codes
 * mapped to listeners. onStart and onStop report to Countly and initialize it first if it is not
 * yet initialized.
 */
package com.rentato.shiningwhitelibrary.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.rentato.shiningwhitelibrary.BHHManager;
import com.rentato.shiningwhitelibrary.utils.ActivityJumpUtil;
import com.rentato.shiningwhitelibrary.utils.ToastUtils;
import com.rentato.shiningwhitelibrary.widget.ActionBar;
import com.rentato.shiningwhitelibrary.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.count.android.sdk.Countly;

public class BaseActivity extends FragmentActivity implements IView {


    /**
     * Static and overwritten by every onCreate, so it holds the most recently created activity,
     * not necessarily the visible one.
     */
    public static Context context; //全局共享类
    protected LoadingDialog loadingDialog;//加载提示框
    private ActionBar actionBar;//导航栏
    /**
     * Set at the start of onDestroy so that a later showDialog never shows the dialog on a
     * finished activity.
     */
    private boolean isDestroy = false;//是否销毁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        BHHManager.addActivityStack(this);
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showToast(this, str);
    }

    @Override
    public void showDialog() {

        // One dialog is reused: a showing dialog is dismissed and shown again rather than stacked.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!isDestroy) {
            loadingDialog.show();
        }

    }

    @Override
    public void cancelDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Flagged before super.onDestroy so that showDialog calls from then on are blocked.
        isDestroy = true;
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Dropping the reference lets the dialog go with the activity; a later showDialog would
        // build a new one.
        loadingDialog = null;
        BHHManager.popActivityStack(this);
    }

    /**
     * 获取自定义导航栏
     */
    public ActionBar actionBar() {
        if (actionBar == null) {
            actionBar = new ActionBar(this);
        }
        return actionBar;
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // Back is routed through ActivityJumpUtil instead of the default finish.
        ActivityJumpUtil.goBack(this);
    }


    /**
     * Listeners waiting for a system permission result, keyed by request code; each entry is
     * removed once its result is delivered.
     */
    private SparseArray<OnPermissionListener> permissionsHandlers = new SparseArray<>();
    /**
     * Each request that needs the system prompt takes the next code, starting at 2999.
     */
    private int requestCodeCounter = 2999;

    /**
     * 请求权限
     *
     * @param permissionArr
     * @param onPermissionListener
     */
    @UiThread
    public void onPermissionRequests(String[] permissionArr, OnPermissionListener onPermissionListener) {
        // The listener's result map is reused across calls, so entries from an earlier request are
        // cleared first.
        if (!onPermissionListener.permissionIsOk.isEmpty()) {
            onPermissionListener.permissionIsOk.clear();
        }

        List<String> needPermission = new ArrayList<>();

        for (String onepermission : permissionArr) {
            System.out.println("--->" + ContextCompat.checkSelfPermission(this, onepermission));
            if (ContextCompat.checkSelfPermission(this, onepermission) != PackageManager.PERMISSION_GRANTED) {
                needPermission.add(onepermission);
            } else {
                // Already-granted permissions are recorded now, so the final map holds them
                // alongside the ones answered in the prompt.
                onPermissionListener.permissionIsOk.put(onepermission, OnPermissionListener.PermissionStatus.Pass);
            }
        }

        // If every permission is already granted, doWhat runs at once with all entries Pass.
        // Otherwise only the missing ones are requested, and doWhat runs later from
        // onRequestPermissionsResult.
        if (needPermission.size() > 0) {
            int requestCode = requestCodeCounter++;
            ActivityCompat.requestPermissions(this, needPermission.toArray(new String[needPermission.size()]), requestCode);
            permissionsHandlers.put(requestCode, onPermissionListener);
        } else {
            onPermissionListener.doWhat(onPermissionListener.permissionIsOk);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes this class did not issue are ignored here.
        if (permissionsHandlers.indexOfKey(requestCode) >= 0) {
            OnPermissionListener onPermissionListener = permissionsHandlers.get(requestCode);
            if (null != onPermissionListener) {
                // permissions and grantResults are read in parallel by index.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionListener.permissionIsOk.put(permission, OnPermissionListener.PermissionStatus.Pass);
                    } else {
                        // 当用户勾选禁止后再次请求,返回为false,当第一次请求或请求后返回为true
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            // A denial that can still be asked again is recorded as Refusal; a
                            // denial where the system will no longer show the prompt is recorded
                            // as PermanentRefusal.
                            onPermissionListener.permissionIsOk.put(permission, OnPermissionListener.PermissionStatus.Refusal);
                        } else {
                            onPermissionListener.permissionIsOk.put(permission, OnPermissionListener.PermissionStatus.PermanentRefusal);
                        }

                    }
                }

                onPermissionListener.doWhat(onPermissionListener.permissionIsOk);
                // Removing the entry makes each request code deliver its result only once.
                permissionsHandlers.remove(requestCode);
            }
        }
    }

    /**
     * startTime监控启动
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Countly is initialized on demand, and any exception is swallowed so that analytics
            // cannot break the lifecycle call.
            if (Countly.sharedInstance().isInitialized()) {
                Countly.sharedInstance().onStart(this);
            } else {
                BHHManager.initCountly(this);
                Countly.sharedInstance().onStart(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * stopTime监控结束
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (Countly.sharedInstance().isInitialized()) {
                Countly.sharedInstance().onStop();
            } else {
                BHHManager.initCountly(this);
                Countly.sharedInstance().onStop();
            }
        } catch (Exception e) {
        }
    }

    public static abstract class OnPermissionListener {
        /**
         * Filled only by BaseActivity, which can reach this private field because the class is
         * nested, and then handed to doWhat.
         */
        private Map<String,PermissionStatus> permissionIsOk = new HashMap<>();
        public enum PermissionStatus {
            Pass,Refusal,PermanentRefusal
        }

        /**
         * Receives every requested permission mapped to Pass, Refusal or PermanentRefusal.
         */
        protected abstract void doWhat(Map<String,PermissionStatus> isOk);

    }


}
