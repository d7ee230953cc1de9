/*
 * Parses service answers into field maps and rebuilds the text that their signature covers.
 * unpackAlipayisvResp splits on "&" and URL-decodes each value. packToCheckSign sorts that map and
 * joins every field except signature, the same way the gateway builds its signed text;
 * unpackBramelioResp reuses the same parser.
 */
package com.bramelio.plugin.manager.pack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 服务报文的解析：key=value 以 & 连接，value 经 URL 编码
 */
public final class IPPackDataManager {

    private static final IPPackDataManager INSTANCE = new IPPackDataManager();

    public static IPPackDataManager getInstance() {
        return INSTANCE;
    }

    public HashMap unpackBramelioResp(String resp) {
        return unpackAlipayisvResp(resp);
    }

    public static HashMap unpackAlipayisvResp(String resp) {
        HashMap<String, String> fields = new HashMap<String, String>();
        for (String pair : resp.split("&")) {
            int i = pair.indexOf('=');
            // Pairs with no "=", or with an empty key, are skipped; only the first "=" splits, so
            // a value may contain more.
            if (i > 0) {
                try {
                    // A repeated key keeps its last value; UTF-8 is a charset every Java platform
                    // must support, so the catch never fires.
                    fields.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    /**
     * 除 signature 外的字段按 key 排序，以 key=value 和 & 连接
     */
    public static String packToCheckSign(HashMap resp) {
        StringBuilder src = new StringBuilder();
        for (Object entry : new TreeMap(resp).entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            if (!"signature".equals(field.getKey())) {
                // Keys sort in String order, for example
                // orderNo=42&responseCode=A001&tradeStatus=A004, and the values are the decoded
                // ones.
                src.append(src.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        return src.toString();
    }
}
