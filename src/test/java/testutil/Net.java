package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Runs the main looper while the app's requests go to the server stand-in and back; holds one as a slow network does. */
public final class Net {
    private static OkHttpClient plain;
    private static CountDownLatch held;

    private Net() {
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A slow network: the app's requests to path wait until release (the others go at once). */
    public static void hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        plain = OkHttpUtils.getInstance().getOkHttpClient();
        held = latch;
        new OkHttpUtils(plain.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals(path)) {
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** Lets the held requests go on and gives the app its own client back. */
    public static void release() {
        if (held != null) {
            held.countDown();
            held = null;
            new OkHttpUtils(plain);
        }
    }
}
