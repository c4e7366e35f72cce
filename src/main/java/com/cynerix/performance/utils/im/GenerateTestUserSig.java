package com.cynerix.performance.utils.im;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * IM 登录签名（本地生成，仅供测试）：HMAC-SHA256(userId)，Base64 编码。
 */
public class GenerateTestUserSig {

    /**
     * Signing key of the local test signature, from the system property performance.im.secretkey;
     * the app ships none, so without it genTestUserSig returns "". A real deployment signs on its
     * server instead.
     */
    private static final String SECRETKEY = System.getProperty("performance.im.secretkey", "");

    public static String genTestUserSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal(userId.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
