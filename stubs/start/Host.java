/*
 * The host's side of the start (see Start): one Robolectric run of the app from its launcher,
 * replaying the steps that Start was given, printing each screen and the requests received.
 * It also plays the phone's part (picker, QR capture) and the WeChat app's part: it stands behind
 * SplashActivity.mWxApi, takes the app's requests and hands back the answers the steps give.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.performance.view.activity.login.SplashActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.yzq.zxinglibrary.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.ServerStub;

@RunWith(RobolectricTestRunner.class)
public class Host {
    /** Where the steps' output goes; a test may read it. */
    public static final StringBuilder OUT = new StringBuilder();
    /** SplashPresenter's delay before the home screen. */
    private static final int SPLASH_SECONDS = 15;

    private final Deque<Activity> screens = new ArrayDeque<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<BaseReq> wechatRequests = new ArrayList<>();
    private BaseResp wechatAnswer;
    private Intent pendingForResult;
    private Activity pendingRequester;
    private int toasts;
    private int requestsShown;
    private ServerStub server;

    @Test
    public void run() throws Exception {
        begin(System.getProperty("start.routes", "stubs/routes.json"));
        try {
            launch();
            for (String step : System.getProperty("start.steps", "").split("\n")) {
                if (!step.trim().isEmpty()) {
                    print("> " + step);
                    step(step.trim());
                    settle(1);
                    show();
                }
            }
        } finally {
            end();
        }
    }

    /** Starts the server stand-in with a routes file (null: none yet) and points the app at it. */
    public Host begin(String routes) throws Exception {
        server = new ServerStub().start();
        if (routes != null) {
            server.routes(new File(routes));
        }
        server.pointApp();
        SplashActivity.mWxApi = wechat();
        PictureSelectionConfig.listener = null;
        // the picker library drops an opening within 800 ms of the last one by the clock, which starts anew each run
        java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        return this;
    }

    /** Closes the screens this run opened (they leave the event bus) and stops the server stand-in. */
    public void end() throws Exception {
        // requests still on their way come back to the screens that sent them first
        settle(1);
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        server.stop();
    }

    /** Starts the app from its launcher and goes past the splash delay. */
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        open(new Intent(app, SplashActivity.class));
        show();
        // the splash registers the WeChat API in onCreate; the WeChat app's part stands behind it
        SplashActivity.mWxApi = wechat();
        shadowOf(Looper.getMainLooper()).idleFor(SPLASH_SECONDS, TimeUnit.SECONDS);
        settle(5);
        show();
    }

    /** The WeChat app's part: takes the app's requests, answers with what a step gives. */
    private IWXAPI wechat() {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            wechatRequests.add((BaseReq) args[0]);
                            print("[wechat] request " + args[0].getClass().getSimpleName());
                            return true;
                        case "handleIntent":
                            if (wechatAnswer != null) {
                                ((IWXAPIEventHandler) args[1]).onResp(wechatAnswer);
                                wechatAnswer = null;
                            }
                            return true;
                        case "getWXAppSupportAPI":
                            return Integer.MAX_VALUE;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
    }

    public Activity current() {
        return screens.peek();
    }

    /** Opens a screen of the app as the app would start it, and lets it load. */
    public Activity open(Intent intent) throws InterruptedException {
        ActivityController<? extends Activity> below = controllerOf(current());
        if (below != null && !current().isFinishing()) {
            below.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        controllers.add(controller);
        screens.push(controller.get());
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread and the network for a while, opening the screens the app starts. */
    public void settle(int seconds) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long quietUntil = System.currentTimeMillis() + 400;
        int received = server.received().size();
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                String cls = next.getComponent() == null ? null : next.getComponent().getClassName();
                if (cls != null && cls.startsWith(app.getPackageName())) {
                    open(next);
                } else {
                    // another app's screen or a library's picker/scanner: the phone answers it (pick, scan)
                    pendingForResult = next;
                    pendingRequester = current();
                    print("[phone] opened " + (cls != null ? cls : next.getAction() + " " + next.getData()));
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                 service = shadowOf(app).getNextStartedService()) {
                startService(service);
            }
            while (current() != null && current().isFinishing() && screens.size() > 1) {
                Activity child = screens.pop();
                returnResult(child, current());
                ActivityController<? extends Activity> closed = controllerOf(child);
                controllers.remove(closed);
                closed.pause().stop().destroy();
                if (!current().isFinishing()) {
                    controllerOf(current()).restart().resume();
                }
            }
            Thread.sleep(20);
            if (server.received().size() != received) {
                received = server.received().size();
                quietUntil = System.currentTimeMillis() + 400;
            }
            if (i >= 10 && System.currentTimeMillis() > quietUntil) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /** Runs a service the app started, as Android would. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A screen started for a result hands its result back to the screen below when it finishes. */
    private static void returnResult(Activity child, Activity parent) {
        ShadowActivity finished = shadowOf(child);
        try {
            shadowOf(parent).receiveResult(child.getIntent(), finished.getResultCode(), finished.getResultIntent());
        } catch (RuntimeException e) {
            // the child was not started for a result
        }
    }

    public void step(String step) throws Exception {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "click":
                String[] target = words[1].split(":");
                View view = find(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 1);
                view.performClick();
                break;
            case "type":
                ((EditText) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "wait":
                settle(Integer.parseInt(words[1]));
                break;
            case "pick":
                Intent picked = pickResult(new File(step.substring(5).trim()));
                if (PictureSelectionConfig.listener != null) {
                    // the picker was opened with a result listener: it hands the files to it
                    OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
                    PictureSelectionConfig.listener = null;
                    pendingForResult = null;
                    listener.onResult(picked.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION));
                } else {
                    answer(picked);
                }
                break;
            case "scan":
                answer(new Intent().putExtra(Constant.CODED_CONTENT, step.substring(5).trim()));
                break;
            case "wechat-auth":
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.errCode = BaseResp.ErrCode.ERR_OK;
                auth.code = words[1];
                for (BaseReq req : wechatRequests) {
                    if (req instanceof SendAuth.Req) {
                        auth.state = ((SendAuth.Req) req).state;
                    }
                }
                wechatAnswer(auth, "WXEntryActivity");
                break;
            case "wechat-pay":
                // the payment answer is always unpaid here
                PayResp pay = new PayResp();
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                for (BaseReq req : wechatRequests) {
                    if (req instanceof PayReq) {
                        pay.prepayId = ((PayReq) req).prepayId;
                    }
                }
                wechatAnswer(pay, "WXPayEntryActivity");
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** WeChat calls the app back through its wxapi activity, which reads the answer through mWxApi. */
    public void wechatAnswer(BaseResp answer, String activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        wechatAnswer = answer;
        open(new Intent().setComponent(new ComponentName(app, app.getPackageName() + ".wxapi." + activity)));
    }

    private Intent pickResult(File file) {
        if (PictureSelectionConfig.listener != null || pendingForResult != null && pendingForResult.getComponent() != null
                && pendingForResult.getComponent().getClassName().startsWith("com.luck.picture")) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setMimeType(file.getName().matches("(?i).*\\.(mp4|3gp|mov)$") ? "video/mp4" : "image/jpeg");
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private void answer(Intent data) {
        if (pendingForResult == null) {
            throw new IllegalStateException("no picker or scanner is open");
        }
        ShadowActivity requester = shadowOf(pendingRequester);
        requester.receiveResult(pendingForResult, Activity.RESULT_OK, data);
        pendingForResult = null;
    }

    private void back() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popupShowing()) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing() && inFront(dialog.getContext())) {
            dialog.cancel();
        } else {
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && inFront(popup.getContentView().getContext());
    }

    /** Whether a popup's or dialog's context belongs to the screen in front. */
    private boolean inFront(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == current();
    }

    /** The roots a user sees, the one in front first: a popup, a dialog, the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (popupShowing()) {
            roots.add(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && inFront(dialog.getContext())) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The n-th view on screen with that id name, in front first. */
    public View find(String idName, int n) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, id, found);
        }
        if (found.size() < n) {
            // below the fold: scroll the n-th one into sight, as a user would
            List<View> all = new ArrayList<>();
            for (View root : roots()) {
                collectShown(root, id, all);
            }
            if (all.size() >= n) {
                View view = all.get(n - 1);
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                return view;
            }
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view " + idName + (n > 1 ? ":" + n : ""));
        }
        return found.get(n - 1);
    }

    private void collect(View view, int id, List<View> found) {
        if (!visible(view)) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static void collectShown(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static boolean visible(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Prints the screen in front: the activity, a popup or dialog, the visible texts, new toasts and requests. */
    public void show() {
        if (current() == null) {
            return;
        }
        print("== " + current().getClass().getSimpleName());
        for (String line : screen().split("\n")) {
            if (!line.isEmpty()) {
                print("  " + line);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            print("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        List<ServerStub.Request> received = server.received();
        for (; requestsShown < received.size(); requestsShown++) {
            print("  [request] " + received.get(requestsShown));
        }
    }

    /** What the user sees in front: an open popup or dialog, then the screen, one "id: text" a line. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View root : roots()) {
            if (dialog != null && dialog.getWindow() != null && root == dialog.getWindow().getDecorView()) {
                out.append("[dialog ").append(dialog.getClass().getSimpleName()).append("]\n");
            } else if (root != current().getWindow().getDecorView()) {
                out.append("[popup]\n");
            }
            texts(root, out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        if (!visible(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(name(view)).append(": ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void print(String line) {
        System.out.println(line);
        OUT.append(line).append('\n');
    }

    public ServerStub server() {
        return server;
    }

    /** The requests the app sent to the WeChat app. */
    public List<BaseReq> wechatRequests() {
        return wechatRequests;
    }
}
