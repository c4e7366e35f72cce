/*
 * Loads the thumbnail of each of a user's works on the IntentService worker thread and stores the
 * image's width and height on the bean. It then posts the list as one UserWorkEvent on the default
 * EventBus. startService puts the list in a Bundle under "data", and onHandleIntent reads it back
 * and passes it to handleItemData.
 */
package com.cynerix.performance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.utils.ImageLoader;
import com.cynerix.performance.view.event.UserWorkEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserWorkService extends IntentService {

    public UserWorkService() {
        super("");
    }

    public static void startService(Context context, List<MemoryAllWorkBean.DataBeanX.DataBean> dataBeans) {
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList; another List implementation makes it throw
        // ClassCastException.
        bundle.putParcelableArrayList("data",(ArrayList<? extends Parcelable>) dataBeans);
        Intent userWorkService = new Intent(context, UserWorkService.class);
        userWorkService.putExtras(bundle);
        context.startService(userWorkService);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent)
            return;
        List<MemoryAllWorkBean.DataBeanX.DataBean> dataBeans = intent.getParcelableArrayListExtra("data");
        handleItemData(dataBeans);
    }

    private void handleItemData(List<MemoryAllWorkBean.DataBeanX.DataBean> dataBeans) {


        for (MemoryAllWorkBean.DataBeanX.DataBean dataBean : dataBeans) {
            // When no bitmap comes back, the item's width and height are left unchanged rather
            // than set to zero.
            Bitmap bitmap = ImageLoader.load(this, dataBean.getThumb());
            if (null != bitmap) {
                dataBean.setWidth(bitmap.getWidth());
                dataBean.setHeight(bitmap.getHeight());
            }
        }
        // A single event holds every item, posted from the worker thread after the loop ends.
        EventBus.getDefault().post(new UserWorkEvent(dataBeans));

    }
}
