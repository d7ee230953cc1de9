/*
 * Posts a UTF-8 body with HttpURLConnection and reads the reply back as UTF-8 text.
 */
package com.bramelio.plugin.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 通讯
 */
public final class b {

    /**
     * POST 报文：200 时返回响应正文，其他状态返回通讯失败的文字，无响应时返回 null
     */
    public static String d(String url, String postData) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Five seconds to connect and ten per read; going over either throws an IOException,
            // which makes the method return null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            // setDoOutput lets getOutputStream open, and opening it turns the default GET into a
            // POST.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(postData.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, such as a 400, returns the fixed failure text instead of
            // the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "中小开发者HTTPS服务通讯失败";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
