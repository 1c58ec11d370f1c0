/*
 * Stand-in for the WeChat pay SDK and the WeChat app behind it, a billing service that this host
 * cannot have (no WeChat app, no WeChat servers). The pay screen hands it the prepay request its
 * server answered (appid, partnerid, prepayid, package, noncestr, timestamp, sign, notify_url); the
 * stand-in answers unpaid, as if the user left WeChat without paying. Only a test's own call to
 * setPaid(true) makes it answer paid; nothing in the app calls setPaid. A paid prepay is told to
 * the merchant's backend at the request's notify_url, as WeChat's servers do; an unpaid one is not.
 */
package wxpay;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WeChatPay {

    private static boolean paid = false;

    /** For tests only: whether the next payments go through. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Asks WeChat to pay the given prepay request; returns whether it was paid. */
    public static synchronized boolean pay(String prepayRequest) {
        if (paid) {
            notifyPaid(JsonParser.parseString(prepayRequest).getAsJsonObject());
        }
        return paid;
    }

    /** WeChat's notice to the merchant's backend that the prepay was paid. */
    private static void notifyPaid(JsonObject request) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(request.get("notify_url").getAsString()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // This notice sends only prepayid and result_code, form-encoded and unsigned,
                // unlike WeChat's servers, whose payment notices carry a signature.
                out.write(("prepayid=" + URLEncoder.encode(request.get("prepayid").getAsString(), "UTF-8")
                        + "&result_code=SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
