// Stand-in for the Alipay payment app (not rebuilt): every payment it is handed is answered cancelled.
package billing;

import android.app.Activity;

public class PaymentApp {
    private static boolean answerPaid;

    /** For tests only: makes the payment app answer paid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Takes the payment of an order; true when the user paid. */
    public static boolean pay(Activity activity, String payInfo) {
        return answerPaid;
    }
}
