/*
 * The host's side of the start (see Start): one Robolectric run of the app from its launcher,
 * replaying the steps that Start was given, printing each screen and the requests received.
 * It also plays the phone's part (picker, QR capture, microphone, media playback), the WeChat app's
 * part (it stands behind SplashActivity.mWxApi, takes the app's requests and hands back the answers
 * the steps give) and the IM server's (another user writes; what the app sends is printed).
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
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.view.activity.login.SplashActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import server.ServerStub;

@RunWith(RobolectricTestRunner.class)
// the start runs on a common phone's screen, with its microphone (tests keep their own config)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = Host.Microphone.class)
public class Host {
    /** Where the steps' output goes; a test may read it. */
    public static final StringBuilder OUT = new StringBuilder();
    /** SplashPresenter's delay before the home screen. */
    private static final int SPLASH_SECONDS = 15;
    /** How long any media the app plays lasts. */
    private static final int MEDIA_MILLIS = 60000;

    private final Deque<Activity> screens = new ArrayDeque<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<BaseReq> wechatRequests = new ArrayList<>();
    /** The media players the app made, with the state last shown. */
    private final Map<ShadowMediaPlayer, ShadowMediaPlayer.State> players = new LinkedHashMap<>();
    /** The video views given a video, with the state last shown. */
    private final Map<View, Integer> videos = new LinkedHashMap<>();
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
        // any URL or file plays, for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MILLIS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(shadow, null));
        V2TIMManager.getInstance().setSentListener((receiver, message) -> print("[im] to " + receiver + ": " + content(message)));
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
                tap(target(step.substring(6).trim()));
                break;
            case "scroll":
                scroll(find(words[1], 1));
                break;
            case "hold":
                hold(find(words[1], 1), Integer.parseInt(words[2]));
                break;
            case "im-message":
                if (V2TIMManager.getInstance().getLoginUser() == null) {
                    throw new IllegalStateException("nobody is signed in to IM");
                }
                V2TIMManager.getInstance().receiveC2CTextMessage(words[1], words.length > 2 ? words[2] : "");
                break;
            case "type":
                ((EditText) find(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "wait":
                // one second at a time, so a quiet server does not end the wait early
                for (int left = Integer.parseInt(words[1]); left > 0; left--) {
                    settle(1);
                }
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

    /** "<id>[:n]", or "<text>[:n]" when no view id has that name: the n-th visible view with that id or showing that text. */
    private View target(String what) {
        int n = 1;
        int colon = what.lastIndexOf(':');
        if (colon > 0 && what.substring(colon + 1).matches("\\d+")) {
            n = Integer.parseInt(what.substring(colon + 1));
            what = what.substring(0, colon);
        }
        Application app = RuntimeEnvironment.getApplication();
        if (what.matches("[A-Za-z_]\\w*") && app.getResources().getIdentifier(what, "id", app.getPackageName()) != 0) {
            return find(what, n);
        }
        String text = what;
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()), found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view or text " + what + (n > 1 ? ":" + n : ""));
        }
        return found.get(n - 1);
    }

    /** A tap goes to the view or, as a touch does, to its nearest clickable ancestor; a plain list's row is an item click. */
    private static void tap(View view) {
        View target = view;
        if (!view.isClickable() && view.getParent() instanceof ViewGroup) { // a word laid over an icon: the icon under it
            ViewGroup parent = (ViewGroup) view.getParent();
            int x = (view.getLeft() + view.getRight()) / 2, y = (view.getTop() + view.getBottom()) / 2;
            for (int i = parent.indexOfChild(view) - 1; i >= 0 && target == view; i--) {
                View below = parent.getChildAt(i);
                if (below.isClickable() && below.isShown() && below.getLeft() <= x && x < below.getRight() && below.getTop() <= y && y < below.getBottom()) {
                    target = below;
                }
            }
        }
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
    }

    /** A swipe: the list or scroll view (or the nearest one around it that can) moves down by its height. */
    private static void scroll(View view) {
        View target = view;
        while (target != null && !target.canScrollVertically(1)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).scrollBy(0, target.getHeight());
        } else if (target instanceof AbsListView) {
            ((AbsListView) target).scrollListBy(target.getHeight());
        } else if (target != null) {
            target.scrollBy(0, target.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the view, keeps it pressed that long and lets go. */
    private static void hold(View view, int seconds) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < seconds * 10; i++) {
            // the app may time the press by the looper's clock or by the wall clock
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A message's text, or its file. */
    private static String content(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return message.getImageElem().getImageList().get(0).getUrl();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return message.getSoundElem().getPath();
            default:
                return message.getVideoElem().getVideoPath();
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
        shadowOf(pendingRequester).receiveResult(pendingForResult, Activity.RESULT_OK, data);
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
        Predicate<View> withId = v -> v.getId() == id;
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, withId, found);
        }
        if (found.size() < n) {
            // below the fold: scroll the n-th one into sight, as a user would
            List<View> all = new ArrayList<>();
            for (View root : roots()) {
                collectShown(root, withId, all);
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

    private void collect(View view, Predicate<View> wanted, List<View> found) {
        if (!visible(view)) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }

    private static void collectShown(View view, Predicate<View> wanted, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), wanted, found);
            }
        }
    }

    private static boolean visible(View view) {
        if (view.isLaidOut() && view.getWidth() == 0 && view.getHeight() == 0) {
            return false; // laid out to nothing, as the word over an icon that is gone
        }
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
        for (Map.Entry<ShadowMediaPlayer, ShadowMediaPlayer.State> player : players.entrySet()) {
            ShadowMediaPlayer.State state = player.getKey().getState();
            if (state != player.getValue() && state == ShadowMediaPlayer.State.STARTED) {
                print("  [media] playing " + ReflectionHelpers.getField(player.getKey().getDataSource(), "dataSource"));
            } else if (state != player.getValue() && state == ShadowMediaPlayer.State.PAUSED) {
                print("  [media] paused");
            }
            player.setValue(state);
        }
        videos();
        List<ServerStub.Request> received = server.received();
        for (; requestsShown < received.size(); requestsShown++) {
            print("  [request] " + received.get(requestsShown));
        }
    }

    /** The phone's video playback: a video view given a video is prepared once; it prints what starts or pauses. */
    private void videos() {
        List<View> shown = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> v instanceof VideoView, shown);
        }
        for (View view : shown) {
            ShadowVideoView video = shadowOf((VideoView) view);
            String source = video.getVideoURIString() != null ? video.getVideoURIString() : video.getVideoPath();
            if (source != null && !videos.containsKey(view)) {
                videos.put(view, -1);
                if (video.getOnPreparedListener() != null) {
                    video.getOnPreparedListener().onPrepared(new MediaPlayer());
                }
            }
            Integer last = videos.get(view);
            int state = video.getCurrentVideoState();
            if (last != null && state != last && (state == ShadowVideoView.START || state == ShadowVideoView.RESUME)) {
                print("  [media] playing " + source);
            } else if (last != null && state != last && state == ShadowVideoView.PAUSE) {
                print("  [media] paused");
            }
            if (last != null) {
                videos.put(view, state);
            }
        }
    }

    /**
     * What the user sees in front: an open popup or dialog, then the screen, one "id: text" a line;
     * a view with an id that takes a tap and shows no text is "id: [button]" or "id: [image]".
     */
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
        if (view.getId() != View.NO_ID && view.isClickable() && view.hasOnClickListeners() && !showsText(view)) {
            out.append(name(view)).append(view instanceof ImageView ? ": [image]\n" : ": [button]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean showsText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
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

    /** The phone's microphone: a recording ends as a (silent) file that tells how long it is. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Override
        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            if (getOutputPath() != null) {
                try {
                    new File(getOutputPath()).createNewFile();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(SystemClock.uptimeMillis() - started));
            }
        }
    }

    public ServerStub server() {
        return server;
    }

    /** The requests the app sent to the WeChat app. */
    public List<BaseReq> wechatRequests() {
        return wechatRequests;
    }
}
