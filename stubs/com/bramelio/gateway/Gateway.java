// Stand-in for the payment service, a billing service that is not rebuilt; see README.
// A small HTTP server on this machine's loopback at a free port, made with the merchant key. It
// answers the trade query (/trade/query) and the Alipay trade query (/alipay/query, whose request
// is encrypted with the key and whose answer is signed with it, or with a key a test set). An
// order is unpaid and still processing (A004) unless a test's own call set another status; a
// request with no order number is refused (A002, "PE001#缺少订单号") unless a test set another.
package com.bramelio.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Gateway {

    private final String key;
    private volatile String signingKey;
    private final HttpServer server;
    private final Map<String, String> statuses = new ConcurrentHashMap<String, String>();
    private volatile String[] refusal = {"A002", "PE001#缺少订单号"};

    public Gateway(String key) throws IOException {
        this.key = key;
        this.signingKey = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/trade/query", exchange -> answer(exchange, "transStatus", false));
        server.createContext("/alipay/query", exchange -> answer(exchange, "tradeStatus", true));
        server.start();
    }

    /** The base address, for the setting bramelio.server. */
    public String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** A test's own call: the status that the order answers with from now on. */
    public void setStatus(String orderNo, String status) {
        statuses.put(orderNo, status);
    }

    /** A test's own call: the key that answers are signed with from now on. */
    public void setSigningKey(String signingKey) {
        this.signingKey = signingKey;
    }

    /** A test's own call: the responseCode and responseMsg that refuse a request from now on. */
    public void setRefusal(String responseCode, String responseMsg) {
        refusal = new String[]{responseCode, responseMsg};
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String statusField, boolean alipay) throws IOException {
        int code = 200;
        String reply;
        try {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String request = body.hasNext() ? body.next() : "";
            Map<String, String> query = new HashMap<String, String>();
            for (String pair : (alipay ? decrypt(request) : request).split("&")) {
                String[] field = pair.split("=", 2);
                query.put(field[0], field[1]);
            }
            TreeMap<String, String> fields = new TreeMap<String, String>();
            String orderNo = query.get("orderNo");
            if (orderNo == null) {
                fields.put("responseCode", refusal[0]);
                fields.put("responseMsg", refusal[1]);
            } else {
                fields.put("responseCode", "A001");
                fields.put("orderNo", orderNo);
                String status = statuses.get(orderNo);
                fields.put(statusField, status == null ? "A004" : status);
            }
            StringBuilder signSrc = new StringBuilder();
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                String separator = signSrc.length() == 0 ? "" : "&";
                signSrc.append(separator).append(field.getKey()).append('=').append(field.getValue());
                text.append(separator).append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            if (alipay) {
                text.append("&signature=").append(String.format("%032x",
                        new BigInteger(1, md5(signSrc + "&" + signingKey))));
            }
            reply = text.toString();
        } catch (Exception e) {
            code = 400;
            reply = "unreadable request";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String decrypt(String request) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(key), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(request)), StandardCharsets.UTF_8);
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
