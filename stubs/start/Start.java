/*
 * The start: does the host's part and no more. Android is not here, so the app runs under
 * Robolectric (its host in this project): it starts the server stand-in with a routes file, points
 * the app at it, and runs the app from its launcher (MyApplication, SplashActivity, past the splash
 * delay, MainActivity). It prints each screen as it shows and the requests the stand-in received.
 * Arguments are steps, each one argument, replayed as a user's taps:
 *   "click <id>[:n]" (or "click <text>[:n]": the view showing that text)  "type <id> <text>"
 *   "scroll <id>"  "hold <id> <seconds>"  "back"  "wait <seconds>"
 * the phone's part: "pick <file>" (answers the picture or file picker the app opened),
 * "scan <text>" (answers the open QR capture screen), and the WeChat app's part:
 * "wechat-auth <code>" (a sign-in answer with that code), "wechat-pay" (a payment answer, always
 * unpaid), and the IM server's: "im-message <userId> <text>" (that user writes to the signed-in user). -Dstart.routes=<file> names the routes file (default stubs/routes.json).
 */
package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Start {
    public static void main(String[] args) {
        System.setProperty("start.steps", String.join("\n", args));
        if (System.getProperty("start.routes") == null) {
            System.setProperty("start.routes", "stubs/routes.json");
        }
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
