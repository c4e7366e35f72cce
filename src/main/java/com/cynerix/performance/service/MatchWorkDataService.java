/*
 * Loads the image named by each race work's nested content on the IntentService worker thread and
 * records its pixel width and height on the bean. It then posts the whole list as one
 * MatchWorkEvent on the default EventBus. startService wraps the list in a Bundle under "data",
 * and onHandleIntent reads it back before calling handleItemData.
 */
package com.cynerix.performance.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.utils.ImageLoader;
import com.cynerix.performance.view.event.MatchWorkEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MatchWorkDataService extends IntentService {

    public MatchWorkDataService() {
        super("");
    }

    public static void startService(Context context, List<RaceWorksShowBean.DataBeanX.DataBean> dataBeans) {
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList; passing another List type fails with ClassCastException
        // before the service starts.
        bundle.putParcelableArrayList("data",(ArrayList<? extends Parcelable>) dataBeans);
        Intent matchWorkService = new Intent(context, MatchWorkDataService.class);
        matchWorkService.putExtras(bundle);
        context.startService(matchWorkService);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (null == intent)
            return;
        List<RaceWorksShowBean.DataBeanX.DataBean> dataBeans = intent.getParcelableArrayListExtra("data");
        handleItemData(dataBeans);
    }

    private void handleItemData(List<RaceWorksShowBean.DataBeanX.DataBean> dataBeans) {

        for (RaceWorksShowBean.DataBeanX.DataBean dataBean : dataBeans) {
            // Reads the content through getWork().getWorks(), so both nested objects must be
            // present. A null bitmap leaves the item's size untouched.
            Bitmap bitmap = ImageLoader.load(this, dataBean.getWork().getWorks().getContent());
            if (null != bitmap) {
                dataBean.setWidth(bitmap.getWidth());
                dataBean.setHeight(bitmap.getHeight());
            }
        }
        // One event carries the full list, including items whose image failed to load.
        EventBus.getDefault().post(new MatchWorkEvent(dataBeans));

    }
}
