/*
 * Uploads a local file to an OSS bucket under a key derived from the file's MD5, and reports back
 * through an UploadListener. A single shared instance holds the client. initYCOSS builds it, and
 * an uploadFile call made before that fails at once. uploadFile hashes the file on the calling
 * thread, then hands the put to the SDK's asynchronous call. Its callbacks later report progress
 * and the public address, which is the endpoint joined to the key.
 */
package com.dravator.yuncai.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dravator.yuncai.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 任务成果上传到对象存储(阿里云 OSS). 对象名为 上传根目录(去掉开头的分隔符, 与编辑器的上传相同)
 * + 文件 MD5 分级目录 + 扩展名, 上传成功后回调对象的公开地址. 接入点是设置项 oss_endpoint,
 * 系统属性 {@link #ENDPOINT_PROPERTY} 可覆盖.
 */
public class OssUpload {
    /**
     * 系统属性名: 设置后覆盖资源 oss_endpoint 中的接入点
     */
    public static final String ENDPOINT_PROPERTY = "yuncai.oss.endpoint";

    public interface UploadListener {
        void onPre();

        void onProgress(int percent);

        void onSuccess(String url, String localPath);

        void onFailure(String errorMsg);
    }

    private static OssUpload sInstance;

    private Context mContext;
    /**
     * Volatile and assigned after endpoint, bucket and root, so a thread that reads the new client
     * also sees those three fields.
     */
    private volatile OSS mOss;
    private String mEndpoint;
    private String mBucket;
    private String mRoot;

    public static synchronized OssUpload getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OssUpload();
        }
        // Each call rebinds the stored context, always to the application context of the one
        // passed in.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /**
     * 用初始化接口给出的密钥, 存储空间和根目录建立客户端(会访问网络, 需在子线程调用)
     */
    public void initYCOSS(String accessId, String accessKey, String bucket, String root) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, mContext.getString(R.string.oss_endpoint));
        // 接入点为 IP 时 SDK 把它当作绑定了存储空间的地址, 请求的 Host 头取接入点本身
        conf.setIpWithHeader(URI.create(endpoint).getAuthority());
        mEndpoint = endpoint;
        mBucket = bucket;
        // One leading slash is removed and null becomes empty. No separator is added before the
        // hash, so "/r/" gives keys starting "r/abcde/".
        mRoot = root == null ? "" : root.replaceFirst("^/", "");
        mOss = new OSSClient(mContext, endpoint, new OSSPlainTextAKSKCredentialProvider(accessId, accessKey), conf);
    }

    public void uploadFile(final String localPath, final UploadListener listener) {
        listener.onPre();
        // Read once, so an initYCOSS running meanwhile cannot swap the client partway through this
        // call.
        final OSS oss = mOss;
        if (oss == null) {
            listener.onFailure("上传服务未初始化");
            return;
        }
        final String objectKey;
        try {
            // Hashing reads the whole file on the caller's thread, and a missing file ends the
            // call here with onFailure.
            objectKey = getObjectKey(new File(localPath));
        } catch (IOException e) {
            listener.onFailure(e.toString());
            return;
        }
        PutObjectRequest request = new PutObjectRequest(mBucket, objectKey, localPath);
        // Uses long arithmetic, so 524288 of 2097152 bytes gives 25, and a total of 0 reports 100.
        request.setProgressCallback((putRequest, currentSize, totalSize) ->
                listener.onProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 100));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                // 接入点绑定了存储空间, 对象的公开地址是 接入点/对象名(SDK 拼出的公开地址不带接入点的端口)
                listener.onSuccess(mEndpoint + "/" + objectKey, localPath);
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException,
                                  ServiceException serviceException) {
                // The service error text is preferred; with neither exception present,
                // String.valueOf yields "null".
                listener.onFailure(serviceException != null ? serviceException.toString()
                        : String.valueOf(clientException));
            }
        });
    }

    /**
     * "<根目录><md5 前 5 位>/<md5 第 6 到 10 位>/<md5><扩展名>", 同一文件总得到同一对象名
     */
    private String getObjectKey(File file) throws IOException {
        String md5 = fileMD5(file);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Taken from the last dot and lower-cased, so "a.tar.GZ" gives ".gz" and a name with no
        // dot gives nothing.
        String suffix = dot < 0 ? "" : name.substring(dot).toLowerCase();
        // The hash has 32 hex characters, so both substrings are in range, and identical content
        // always maps to the same key.
        return mRoot + md5.substring(0, 5) + "/" + md5.substring(5, 10) + "/" + md5 + suffix;
    }

    private static String fileMD5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so that callers deal with IOException only.
            throw new IOException(e);
        }
    }
}
