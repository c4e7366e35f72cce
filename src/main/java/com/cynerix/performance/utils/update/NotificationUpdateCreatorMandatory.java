/*
 * Check notifier for the update plugin that decides, from the update data held on MyApplication,
 * whether to show a blocking update prompt. create registers a broadcast receiver for the update
 * and cancel actions, then builds the prompt, and returns null because the prompt is shown inside
 * createNotification. When the server's version code is above the current one and the update is
 * forced, app data is cleared, a first-use preference is written and the non-cancelable prompt is
 * shown. Otherwise the listener's isNotMandatory is called. Tapping update reports 1 to the
 * listener, starts the download and closes the prompt.
 */
package com.cynerix.performance.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.app.MyApplication;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.CleanUtil;

/**
 * 版本更新（判断是否是强制更新）
 */
public class NotificationUpdateCreatorMandatory extends CheckNotifier {

    private static final String ACTION_UPDATE = "action.update.shot";
    private static final String ACTION_CANCEL = "action.update.cancel";

    /**
     * Caller's callback: onClick gets 1 when the update button is tapped, and isNotMandatory runs
     * when no forced update applies.
     */
    NotificationUpdateCreatorI notificationUpdateCreatorI;
    /**
     * The installed version code that createNotification compares against the update's version
     * code.
     */
    private int mCurVersionCode;
    private String mCurVersionName;

    int id;
    private UpdateBuilder builderWM;
    NotificationManager manager;
    private RequestUpdateReceiver requestUpdateReceiver;
    private Update update;

    public interface NotificationUpdateCreatorI {
        void onClick(int num);

        void isNotMandatory();

    }

    public NotificationUpdateCreatorMandatory(UpdateBuilder builderWM, String mCurVersionName, int mCurVersionCode, NotificationUpdateCreatorI notificationUpdateCreatorI) {
        this.builderWM = builderWM;
        this.notificationUpdateCreatorI = notificationUpdateCreatorI;
        this.mCurVersionName = mCurVersionName;
        this.mCurVersionCode = mCurVersionCode;
    }

    @Override
    public Dialog create(Activity activity) {

        // The receiver is created before registration so that registerReceiver has an instance to
        // register; onReceive later unregisters this same instance.
        requestUpdateReceiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        createNotification(activity);
        this.update = update;
        return null;
    }

    private void createNotification(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogOne);
        View view = View.inflate(context, R.layout.pop_layout_update_version, null);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Integer division first, so a 720-pixel width gives 7 * 80 = 560.
        view.setMinimumWidth(windowManager.getDefaultDisplay().getWidth() / 100 * 80);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        Button mBtnUpdate = (Button) view.findViewById(R.id.btn_update);
        // Title and content come from the update stored on MyApplication, not from the plugin's
        // Update, so that object must be set before create runs.
        tvContent.setText(MyApplication.getInstance().update.getUpdateContent());
        tvTitle.setText("发现新版本  v" + MyApplication.getInstance().update.getVersionName());
        builder.setView(view);
        // Non-cancelable, so the update button is the only way to close the prompt.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationUpdateCreatorI.onClick(1);
                sendDownloadRequest();
                alertDialog.dismiss();
            }
        });
        // Example: installed code 5 with server code 6 and isForced true shows the prompt; server
        // code 5, or a non-forced update, goes to isNotMandatory.
        if (mCurVersionCode < MyApplication.getInstance().update.getVersionCode()) {
            if (MyApplication.getInstance().update.isForced()) {
                // Clearing data and writing the preference share one try, so a failure there still
                // lets the prompt show.
                try {
                    CleanUtil.cleanApplicationData(MyApplication.getInstance());
                    SharedPreferences preferences = context.getSharedPreferences("is_first", context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstUse", false);
                    // commit writes synchronously, so the flag is stored before the prompt
                    // appears.
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alertDialog.show();
            } else {
                notificationUpdateCreatorI.isNotMandatory();
            }
        }else {
            notificationUpdateCreatorI.isNotMandatory();
        }
    }

    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE);
        filter.addAction(ACTION_CANCEL);
        context.registerReceiver(requestUpdateReceiver, filter);
    }

    /**
     * Handles one broadcast of either registered action: it unregisters itself first, then starts
     * the download for ACTION_UPDATE and reports a user cancel for anything else.
     */
    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(intent);
            unregisterReceiver(context);
            if (ACTION_UPDATE.equals(intent.getAction())) {
                sendDownloadRequest();
            } else {
                sendUserCancel();
            }
            // The notification is cancelled only when manager has been set.
            if (manager != null) {
                manager.cancel(id);
            }
        }
    }

    /**
     * Must be paired with registerReceiver on the same context; unregistering a receiver that is
     * not registered throws IllegalArgumentException.
     */
    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(requestUpdateReceiver);
    }

}
