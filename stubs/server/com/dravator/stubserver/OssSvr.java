/*
 * Stand-in backend (test side): the object storage the app uploads task results and the news
 * editor's pictures to, and serves them from. The Aliyun OSS SDK, pointed at this server's address
 * (an IP endpoint, bound to one bucket), sends an object as http://ip:port//<key>; on the storage's
 * own host name (through the proxy) as http://<bucket>.<host>/<key>.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * PUT /<key> (or //<key>) stores the body as the object "/<key>" and answers with its ETag (the
 * body's MD5) as object storage does. GET /<key> (or //<key>, or /<upload bucket>/<key>, the
 * address the news editor writes) answers with the object's bytes. The bucket's name is not part
 * of the object's name: the seed's buckets keep their objects under other keys.
 */
final class OssSvr {

    private final StubData data;

    private OssSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        OssSvr svr = new OssSvr(server.data());
        String bucket = "/" + server.data().initData().get("UploadBucket").getAsString();
        server.routeUnder("PUT", "/", request -> svr.putObject(key(request.path), request));
        server.routeUnder("GET", bucket + "/", request -> svr.getObject(request.path.substring(bucket.length())));
        server.routeUnder("GET", "/", request -> svr.getObject(key(request.path)));
    }

    /** "/<key>" of a path that starts with one or two separators. */
    private static String key(String path) {
        return path.replaceFirst("^/+", "/");
    }

    private Reply getObject(String key) {
        byte[] bytes = data.materials().object(key);
        return bytes == null ? Reply.result(404, "-1", "not found", null)
                : Reply.bytes("application/octet-stream", bytes);
    }

    private Reply putObject(String key, Request request) {
        data.materials().putObject(key, request.bytes);
        return Reply.bytes("application/octet-stream", new byte[0])
                .header("ETag", "\"" + md5(request.bytes) + "\"")
                .header("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
