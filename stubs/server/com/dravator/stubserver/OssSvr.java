/*
 * Stand-in backend (test side): the object storage the app uploads task results to. The Aliyun
 * OSS SDK, pointed at this server's address (an IP endpoint, bound to one bucket), sends an object
 * as http://ip:port//<key>.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * PUT //<key> stores the body as the object "/<key>" and answers with its ETag (the body's MD5)
 * as object storage does. The keys lie under the init data's UploadRoot.
 */
final class OssSvr {

    private final StubData data;

    private OssSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        OssSvr svr = new OssSvr(server.data());
        String root = "//" + server.data().initData().get("UploadRoot").getAsString();
        server.routeUnder("PUT", root, request -> svr.putObject(request.path.substring(1), request));
        // A bucket on the storage's own host name (the news editor's uploads: PUT
        // http://<bucket>.<endpoint host>/<key>, through the proxy): the object is "/<key>".
        server.routeUnder("PUT", "/", request -> svr.putObject(request.path, request));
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
