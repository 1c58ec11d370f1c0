/*
 * Stand-in for the WeChat pay SDK and the WeChat app behind it, a billing service that this host
 * cannot have (no WeChat app, no WeChat servers). The pay screen hands it the prepay request its
 * server answered (appid, partnerid, prepayid, package, noncestr, timestamp, sign); the stand-in
 * answers unpaid, as if the user left WeChat without paying. Only a test's own call to
 * setPaid(true) makes it answer paid; nothing in the app calls setPaid.
 */
package wxpay;

public class WeChatPay {

    private static boolean paid = false;

    /** For tests only: whether the next payments go through. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Asks WeChat to pay the given prepay request; returns whether it was paid. */
    public static synchronized boolean pay(String prepayRequest) {
        return paid;
    }
}
