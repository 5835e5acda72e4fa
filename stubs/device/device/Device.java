package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.device.ShadowAMapView;
import com.norsarel.fanbeiapp.device.ShadowAMapView2d;
import com.norsarel.fanbeiapp.device.ShadowBeepManager;
import com.norsarel.fanbeiapp.device.ShadowGeocodeSearch;
import com.norsarel.fanbeiapp.device.ShadowRouteSearch;

import exocr.bankcard.BankManager;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;

import stubserver.Backends;

/**
 * The start (a stand-in for the device): runs the app under Robolectric, with the stand-in server
 * started and the app pointed at it and a gallery and camera (Gallery), starts the launcher activity
 * and then reads commands from standard input: screen, tap ID|TEXT|LINK [N], type ID TEXT, enter ID
 * (the field's IME action), back, launch (the app's icon tapped again), wechat share|pay ERRCODE,
 * scan TEXT, shot FILE.png, quit; start CLASS [KEY=VALUE …] (as am start: that activity of the manifest
 * with string extras), card id|bank|none (a card before the camera).
 */
public final class Device {

    /** An activity on the stack, with the intent it came from and who waits for its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {ShadowAMapLocationClient.class, ShadowAMapView.class, ShadowAMapView2d.class, ShadowGeocodeSearch.class, ShadowRouteSearch.class, ShadowBeepManager.class},
            instrumentedPackages = "com.dormenix.livebodyauthentication") // the face engine's native library can't load: loadLibrary does nothing there
    public static class Host {
        private final List<Screen> stack = new ArrayList<>();

        @Test
        public void run() throws Exception {
            // The native graphics runtime looks its Java classes up (JniConstants) on first use, with the
            // JNIEnv of whichever thread came last: two worker threads decoding at once (the image preview's
            // and Glide's) can hand it another thread's and abort the JVM. The main thread makes that use first.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
            Backends.pointApp();
            // the user accepts the permissions the app asks for (the stand-in RxPermissions shows no prompt)
            android.app.Application app = RuntimeEnvironment.getApplication();
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (asked != null) shadowOf(app).grantPermissions(asked);
            Gallery.install();
            Scanner.install();
            Camera.CameraInfo front = new Camera.CameraInfo(); // a phone with a front camera, as the liveness screens need
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            front.orientation = 270;
            ShadowCamera.addCameraInfo(1, front);
            shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
            for (String mapApp : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) { // the Baidu and Gaode map apps are installed
                android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
                installed.packageName = mapApp;
                shadowOf(app.getPackageManager()).installPackage(installed);
            }
            WeChat.install(app);
            android.content.pm.ActivityInfo example = new android.content.pm.ActivityInfo(); // the scan SDK's example (example/), a host's screen outside the app's manifest
            example.packageName = app.getPackageName();
            example.name = "example.ScanSdkExample";
            shadowOf(app.getPackageManager()).addOrUpdateActivity(example);
            open(launcher(), null, -1);
            settle();
            System.out.println("[device] ready: " + top().getClass().getName());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                if (line.equals("quit")) break;
                try {
                    Activity shown = top(); // the window's focused view (a layout's <requestFocus/>): Robolectric's getCurrentFocus follows only what is set
                    if (shown.getCurrentFocus() == null) shadowOf(shown).setCurrentFocus(shown.getWindow().getDecorView().findFocus());
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("[device] " + line + ": " + e);
                }
                settle();
            }
        }

        private void command(String line) throws Exception {
            String[] words = line.split("\\s+", 3);
            switch (words[0]) {
                case "screen":
                    screen();
                    break;
                case "tap":
                    tap(line.substring(4).trim());
                    break;
                case "type":
                    View field = find(words[1]);
                    if (field instanceof ViewGroup) { // a view holding a field (a code box): the field in it, as a tap would focus
                        ViewGroup box = (ViewGroup) field;
                        for (int i = 0; i < box.getChildCount(); i++) if (box.getChildAt(i) instanceof EditText) field = box.getChildAt(i);
                    }
                    if (!(field instanceof EditText)) throw new IllegalArgumentException("no field " + words[1]);
                    shadowOf(top()).setCurrentFocus(field);
                    ((EditText) field).setText(words.length > 2 ? words[2] : "");
                    System.out.println("[device] typed into " + words[1]);
                    break;
                case "enter":
                    View input = find(words[1]);
                    if (!(input instanceof TextView)) throw new IllegalArgumentException("no field " + words[1]);
                    ((TextView) input).onEditorAction(((TextView) input).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    System.out.println("[device] entered " + words[1]);
                    break;
                case "back":
                    Dialog dialog = topDialog(); // as a key to the top window, so that key handlers see it
                    backKey(dialog != null ? dialog : top());
                    System.out.println("[device] back");
                    break;
                case "shot":
                    shot(words[1]);
                    break;
                case "scan": // the camera, held over a QR code with that text, in front of the open capture screen
                    Scanner.scan(top(), line.substring(4).trim());
                    break;
                case "launch": // the app's icon tapped again: every screen goes, the launcher starts with what is stored
                    stack.get(stack.size() - 1).controller.pause().stop();
                    for (Screen screen : stack) screen.controller.destroy();
                    stack.clear();
                    open(launcher(), null, -1);
                    break;
                case "wechat": // the WeChat app hands back a share or pay result: wechat share|pay ERRCODE
                    open(words[1].equals("pay") ? WeChat.payResult(RuntimeEnvironment.getApplication(), Integer.parseInt(words[2]))
                            : WeChat.shareResult(RuntimeEnvironment.getApplication(), Integer.parseInt(words[2])), null, -1);
                    break;
                case "start": // as am start reaches a screen: start CLASS [KEY=VALUE …], string extras, over what is open
                    start(line.split("\\s+"));
                    break;
                case "card": // a card before the camera: card id NAME IDNO [SEX NATION BIRTH ADDRESS VALIDDATE OFFICE], card bank NUMBER, card none
                    card(line.split("\\s+"));
                    break;
                default:
                    System.out.println("[device] commands: screen, tap ID|TEXT|LINK [N], type ID TEXT, enter ID, back, launch, wechat share|pay ERRCODE, scan TEXT, shot FILE.png, start CLASS [KEY=VALUE …], card id NAME IDNO […]|bank NUMBER|none, quit");
            }
        }

        private void start(String[] words) throws Exception {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]);
            if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                throw new IllegalArgumentException("no activity " + words[1] + " in the manifest");
            }
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                if (pair.length < 2) throw new IllegalArgumentException("not KEY=VALUE: " + words[i]);
                intent.putExtra(pair[0], pair[1]);
            }
            open(intent, null, -1);
        }

        /** Puts a card before the camera (what the exocr stand-in reads), or none. */
        private static void card(String[] words) {
            IDCardManager.getInstance().cardInView = null;
            BankManager.getInstance().cardInView = null;
            if (words.length > 3 && words[1].equals("id")) {
                EXIDCardResult card = new EXIDCardResult();
                card.name = words[2];
                card.cardnum = words[3];
                String[] more = Arrays.copyOf(Arrays.copyOfRange(words, 4, words.length), 6);
                card.sex = more[0];
                card.nation = more[1];
                card.birth = more[2];
                card.address = more[3];
                card.validdate = more[4];
                card.office = more[5];
                IDCardManager.getInstance().cardInView = card;
            } else if (words.length > 2 && words[1].equals("bank")) {
                EXBankCardInfo card = new EXBankCardInfo();
                card.strNumbers = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
                BankManager.getInstance().cardInView = card;
            } else if (words.length != 2 || !words[1].equals("none")) {
                throw new IllegalArgumentException("card id NAME IDNO [SEX NATION BIRTH ADDRESS VALIDDATE OFFICE] | card bank NUMBER | card none");
            }
            System.out.println("[device] card in view: " + String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
        }

        private static Intent launcher() {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        }

        private static void backKey(android.view.Window.Callback window) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }

        // ---- the activity stack ----

        private Activity top() {
            return stack.get(stack.size() - 1).controller.get();
        }

        /** Who waits for a result: the screen whose startActivityForResult ran (Android marks it), topmost first. */
        private Activity caller() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).controller.get();
                if (ReflectionHelpers.<Boolean>getField(activity, "mStartedActivity")) {
                    ReflectionHelpers.setField(activity, "mStartedActivity", false);
                    return activity;
                }
            }
            return top();
        }

        private void open(Intent intent, Activity caller, int requestCode) throws Exception {
            String className;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && caller != null) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, Gallery.takePhoto(intent));
                return;
            }
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                className = intent.getComponent().getClassName();
            } else {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    // Android masks a number (tel:xxx-xxx-xxxx) and a path: the whole address is shown
                    System.out.println("[device] handed to the system: " + (intent.getData() == null ? intent
                            : intent.toString().replace(intent.getData().toSafeString(), intent.getDataString())));
                    return;
                }
                className = info.activityInfo.name;
            }
            // as on a device, the caller pauses, the new screen comes up, then the caller stops
            ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1).controller;
            if (previous != null) previous.pause();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (previous != null) previous.stop();
            stack.add(new Screen(controller, intent, caller, requestCode));
            System.out.println("[device] started " + className);
        }

        /** Runs the main looper and the background work, opens started activities, closes finished ones. */
        private void settle() throws Exception {
            for (int round = 0; round < 30; round++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                boolean changed = follow();
                if (!changed) Thread.sleep(40);
            }
        }

        private boolean follow() throws Exception {
            boolean changed = false;
            ShadowActivity.IntentForResult started;
            // every start is logged twice by Robolectric: taken from the for-result log, dropped from the other
            while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                open(started.intent, started.requestCode >= 0 ? caller() : null, started.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    stack.remove(i);
                    if (!activity.isDestroyed()) screen.controller.pause().stop().destroy();
                    System.out.println("[device] finished " + activity.getClass().getName());
                    if (screen.caller != null && !screen.caller.isDestroyed()) {
                        ShadowActivity result = shadowOf(activity);
                        shadowOf(screen.caller).receiveResult(screen.intent, result.getResultCode(), result.getResultIntent());
                    } else if (shadowOf(activity).getResultIntent() != null) { // nobody waits (started as am start does): shown
                        System.out.println("[device] result " + shadowOf(activity).getResultCode() + " " + shadowOf(activity).getResultIntent().getExtras());
                    }
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).controller.start().resume();
                    changed = true;
                }
            }
            if (stack.isEmpty()) {
                System.out.println("[device] no activity left");
                System.exit(0);
            }
            return changed;
        }

        // ---- windows and views ----

        private Dialog topDialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && ownedByTop(shown.get(i).getContext())) return shown.get(i);
            }
            return null;
        }

        /** A dialog belongs to the activity its context wraps: those of activities below stay hidden. */
        private boolean ownedByTop(Context context) {
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context == top();
        }

        private List<View> windows() {
            List<View> roots = new ArrayList<>();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) roots.add(popup.getContentView().getRootView());
            Dialog dialog = topDialog();
            if (dialog != null && dialog.getWindow() != null) roots.add(dialog.getWindow().getDecorView());
            roots.add(top().getWindow().getDecorView());
            return roots;
        }

        private void screen() {
            System.out.println("activity " + top().getClass().getName());
            Dialog dialog = topDialog();
            if (dialog != null) System.out.println("dialog " + dialog.getClass().getName());
            for (View root : windows()) print(root);
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) System.out.println("toast \"" + toast + "\"");
        }

        private void print(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            String id = idName(view);
            if (view instanceof android.webkit.WebView) WebPages.print((android.webkit.WebView) view, "  ");
            String text = view instanceof TextView ? ((TextView) view).getText().toString()
                    : view.getContentDescription() == null ? null : view.getContentDescription().toString();
            if (id != null || (text != null && !text.isEmpty())) {
                System.out.println("  " + (id == null ? "-" : id) + " " + view.getClass().getSimpleName()
                        + (text == null ? "" : " \"" + text.replace('\n', ' ') + "\"")
                        + (view.isEnabled() ? "" : " [disabled]") + (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked() ? " [checked]" : ""));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
            }
        }

        private static String idName(View view) {
            if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) return null; // set in code (a key's number): no resource
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The visible view with that id name, else the one showing that text. */
        private View find(String key) {
            List<View> found = findAll(key);
            return found.isEmpty() ? null : found.get(0);
        }

        /** The visible views with that id name, else those showing that text, in the first window that has one. */
        private List<View> findAll(String key) {
            List<View> found = new ArrayList<>();
            for (View root : windows()) {
                find(root, key, true, found);
                if (found.isEmpty()) find(root, key, false, found);
                if (!found.isEmpty()) break;
            }
            return found;
        }

        private void find(View view, String key, boolean byId, List<View> found) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (byId ? key.equals(idName(view))
                    : view instanceof TextView ? key.contentEquals(((TextView) view).getText()) : view.getContentDescription() != null && key.contentEquals(view.getContentDescription())) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), key, byId, found);
            }
        }

        private void tap(String key) {
            View view = find(key);
            String[] nth = key.split(" ");
            if (view == null && nth.length == 2 && nth[1].matches("[1-9][0-9]*")) { // tap ID N: the Nth of them
                List<View> all = findAll(nth[0]);
                if (all.size() >= Integer.parseInt(nth[1])) view = all.get(Integer.parseInt(nth[1]) - 1);
            }
            if (view == null && WebPages.tap(windows().get(windows().size() - 1), key)) return;
            if (view == null) throw new IllegalArgumentException("nothing called " + key);
            for (View v = view; v != null; ) {
                ViewParent parent = v.getParent();
                if (parent instanceof AdapterView && !v.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    System.out.println("[device] tapped item " + position + " of " + idName(list));
                    return;
                }
                if (v.isClickable()) {
                    if (!v.isEnabled()) { // a device gives a disabled view's click to nobody
                        System.out.println("[device] " + key + " is disabled");
                        return;
                    }
                    v.performClick();
                    System.out.println("[device] tapped " + key);
                    return;
                }
                v = parent instanceof View ? (View) parent : null;
            }
            view.performClick();
            System.out.println("[device] tapped " + key);
        }

        private void shot(String file) throws Exception {
            View root = windows().get(0);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[device] wrote " + file);
        }
    }

    public static void main(String[] args) throws Exception {
        Backends.start();
        System.out.println("[device] stand-in server at " + System.getProperty("stubserver.baseUrl"));
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.toString());
            System.out.println(failure.getTrace());
        }
        Backends.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
