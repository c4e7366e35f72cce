/*
 * Measures the thumbnail of the first work of each collected item on the IntentService worker
 * thread. It then posts the list, with widths and heights filled in, as one
 * CollectionRaceWorkEvent on the default EventBus. Callers go through startService, which packs
 * the list into the intent. onHandleIntent unpacks it and runs handleItemData.
 */
package com.cynerix.performance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.utils.ImageLoader;
import com.cynerix.performance.view.event.CollectionRaceWorkEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataService extends IntentService {

    public DataService() {
        super("");
    }

    public static void startService(Context context, List<MyCollectListBean.DataBeanX.DataBean> data) {
        Intent collectService = new Intent(context, DataService.class);
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        collectService.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) data);
        context.startService(collectService);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent)
            return;
        List<MyCollectListBean.DataBeanX.DataBean> dataBeans = intent.getParcelableArrayListExtra("data");
        handleItemData(dataBeans);
    }

    private void handleItemData(List<MyCollectListBean.DataBeanX.DataBean> dataBeans) {


        for (MyCollectListBean.DataBeanX.DataBean dataBean : dataBeans) {
            // Only the first entry of getWorks() is measured, so each item needs at least one
            // work. When the image cannot be loaded the bitmap is null and the item keeps its
            // earlier size.
            Bitmap bitmap = ImageLoader.load(this, dataBean.getWorks().get(0).getThumb());
            if (null != bitmap) {
                dataBean.setWidth(bitmap.getWidth());
                dataBean.setHeight(bitmap.getHeight());
            }
        }
        // Posted once, from the worker thread, after every item has been tried.
        EventBus.getDefault().post(new CollectionRaceWorkEvent(dataBeans));

    }
}
