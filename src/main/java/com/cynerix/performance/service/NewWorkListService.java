/*
 * Loads each new work's thumbnail on the IntentService worker thread and stores the decoded
 * bitmap's width and height on the bean. It then posts the list as one NewWorkEvent on the default
 * EventBus. startService places the list in a Bundle under "data", and onHandleIntent reads it
 * back and hands it to handleItemData.
 */
package com.cynerix.performance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.utils.ImageLoader;
import com.cynerix.performance.view.event.NewWorkEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewWorkListService extends IntentService {

    public NewWorkListService() {
        super("");
    }

    public static void startService(Context context, List<NewWorkListBean.DataBeanX.DataBean> dataBeans) {
        Bundle bundle = new Bundle();
        // The list must be an ArrayList; any other List implementation makes this cast throw
        // ClassCastException.
        bundle.putParcelableArrayList("data",(ArrayList<? extends Parcelable>) dataBeans);
        Intent newWorkService = new Intent(context, NewWorkListService.class);
        newWorkService.putExtras(bundle);
        context.startService(newWorkService);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent)
            return;
        List<NewWorkListBean.DataBeanX.DataBean> dataBeans = intent.getParcelableArrayListExtra("data");
        handleItemData(dataBeans);
    }

    private void handleItemData(List<NewWorkListBean.DataBeanX.DataBean> dataBeans) {


        for (NewWorkListBean.DataBeanX.DataBean dataBean : dataBeans) {
            // If the thumb cannot be loaded the bitmap is null, so that item's width and height
            // stay as they were.
            Bitmap bitmap = ImageLoader.load(this, dataBean.getThumb());
            if (null != bitmap) {
                dataBean.setWidth(bitmap.getWidth());
                dataBean.setHeight(bitmap.getHeight());
            }
        }
        // Posted from the worker thread once all items are measured, so subscribers get the whole
        // list in a single event.
        EventBus.getDefault().post(new NewWorkEvent(dataBeans));

    }
}
