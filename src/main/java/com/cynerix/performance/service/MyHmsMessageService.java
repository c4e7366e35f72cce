/*
 * Receives push tokens from the HMS push service and writes each non-empty one to the debug log
 * under "devtag". Empty tokens are ignored.
 */
package com.cynerix.performance.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;

public class MyHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token, Bundle bundle) {
        if (!TextUtils.isEmpty(token)) {
            Log.d("devtag", "onNewToken=" + token);
        }
    }
}
