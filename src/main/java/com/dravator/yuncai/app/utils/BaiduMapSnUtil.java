/*
 * Builds the signature for one request: the parameters are joined in the map's iteration order,
 * then the path, the query and the key are encoded together as one string, and the MD5 digest of
 * that string comes back as 32 lowercase hex characters.
 */
package com.dravator.yuncai.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 百度地图 Web 服务接口的 SN 签名: MD5(URL 编码("接口路径?" + 按顺序拼接的参数 + SK))
 */
public class BaiduMapSnUtil {

    /**
     * @param path          接口路径, 例如 "/geoconv/v1/"
     * @param orderedParams 按请求中的顺序排列的参数(值在拼接时做 URL 编码)
     * @param sk            应用的安全密钥
     */
    public static String getSn(String path, Map<String, String> orderedParams, String sk)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder query = new StringBuilder();
        // The order comes from the map's own iteration, so the signature only matches a request
        // whose query lists the parameters in this same order.
        for (Map.Entry<String, String> entry : orderedParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // Values already encoded in the loop are encoded a second time here, e.g. a comma becomes
        // %2C and then %252C.
        String whole = URLEncoder.encode(path + "?" + query + sk, "UTF-8");
        byte[] digest = MessageDigest.getInstance("MD5").digest(whole.getBytes("UTF-8"));
        StringBuilder sn = new StringBuilder();
        for (byte b : digest) {
            sn.append(String.format("%02x", b));
        }
        return sn.toString();
    }
}
