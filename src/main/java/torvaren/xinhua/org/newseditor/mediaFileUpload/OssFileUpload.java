/*
 * Uploads voice, video and picture files to an OSS bucket through one shared client, reporting
 * progress and results via SendCallback. getInstance creates the singleton and calls an init
 * overload once, which stores credentials and bucket settings in static fields and builds the
 * client; later calls only replace the stored Context. Voice and video keys combine the configured
 * prefix with a date path and a random number. Picture keys come from the file's MD5 instead.
 * Every upload goes through sendFile, which starts an asynchronous put.
 */
package torvaren.xinhua.org.newseditor.mediaFileUpload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Calendar;

import torvaren.xinhua.org.newseditor.FileUtil;

public class OssFileUpload {
	/**
	 * Receives the events of a single upload. onPre fires synchronously before the request starts,
	 * and the other methods fire later from the SDK's asynchronous callbacks.
	 */
	public interface SendCallback {
		void onSuccess(String eTag, String objectKey);
	
		void onFailure(String errorMsg);
	
		void onPre();
	
		void onProgress(long currentSize, long totalSize);
	}
	
	private static OSS oss ;
	public static final String IMG_TYPE_GIF = ".gif";
	public static final String IMG_TYPE_GIF_UP = ".GIF";
	public static final String IMG_TYPE_JPG = ".jpg";

	public static String Endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
	public static String AccessId = "YOUR_ACCESS_ID";
	public static String AccessKey = "YOUR_ACCESS_KEY";
	public static String BucketName = "xinhuaapp-img";
	public static String ObjectKey = "/Party/%d/%d/content/";
	static OssFileUpload upload;
	public static int IMG;
	public static int VOD = 1;
	static Context context;
	static boolean inited;
	/**
	 * Only the first call creates the instance and runs init. Every call replaces the static
	 * context, but the client keeps the context it was built with.
	 */
	public static OssFileUpload getInstance(Context mcontext){
		context = mcontext;
		if(upload  == null){
			upload = new OssFileUpload();
			init();
		}
		return upload;
	}
	
	/**
	 * The credential arguments are used only when no instance exists yet. Once the singleton is
	 * built, they are ignored.
	 */
	public static OssFileUpload getInstance(Context mcontext ,String accessId,String accessKey,String bucketName,String objectKey){
		context = mcontext;
		if(upload  == null){
			upload = new OssFileUpload();
			init(accessId,accessKey,bucketName,objectKey);
		}
		return upload;
	}
	public static void init(String accessId,String accessKey,String bucketName,String objectKey){
		if(!inited){
			Endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
			AccessId = accessId;
			AccessKey = accessKey;
			BucketName = bucketName;
			ObjectKey = objectKey;
			
			// With missing credentials, init returns before building a client and leaves inited
			// false, so a later init call can still set it up.
			if (TextUtils.isEmpty(AccessId) || TextUtils.isEmpty(AccessKey)) {
			    return;
			}
			final OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AccessId, AccessKey);
			final ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
			conf.setSocketTimeout(15 * 1000); // socket超时15秒
			conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
			conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
			oss = new OSSClient(context, Endpoint, credentialProvider, conf);
			inited = true;
		}
	}
	/**
	 * Builds the client from whatever AccessId and AccessKey currently hold, so those static
	 * fields must be set before this first runs.
	 */
	public static void init(){
		if(!inited){
		Endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
		final OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AccessId, AccessKey);
		final ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
		conf.setSocketTimeout(15 * 1000); // socket超时15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
		oss = new OSSClient(context, Endpoint, credentialProvider, conf);
		inited = true;
		}
	}

	public void sendVoiceFile(String filepath, SendCallback cb) {
		sendFile(VOD, BucketName, getObjectKey(ObjectKey) + ".mp3", filepath, cb);
	}

	public void sendVideoFile(final SendCallback cb, String mVideoPath) {
		String objectKey =  getObjectKey(ObjectKey) + ".mp4";
		sendFile(VOD, BucketName, objectKey, mVideoPath, cb);
	}

	/**
	 * Each path becomes its own upload sharing the same callback, so cb receives one onPre and one
	 * completion per file. An unreadable file is reported through onFailure and skipped.
	 */
	public void sendPictureFile(final SendCallback cb, String... filePaths) {
		if (filePaths == null || filePaths.length == 0) {
			return;
		}
		for (String img : filePaths) {
			String objectKey = getPictureObjectKey(ObjectKey, img);
			if (objectKey == null) {
				if (cb != null) {
					cb.onFailure("Cannot read file: " + img);
				}
				continue;
			}
			sendFile(IMG, BucketName, objectKey, img, cb);
		}
	}

	// Builds "<md5[0..5]>/<md5[5..10]>/<md5>" from the file's MD5
	private String getYCObjectKey(String path)	{
		String fileMD5 = getFileMD5(new File(path));
		if (fileMD5 == null) {
			return null;
		}
		// Both substring calls need an MD5 string of at least 10 characters. For a hash starting
		// "abcdef0123", the key starts "abcde/f0123/" and ends with the full hash.
		return fileMD5.substring(0, 5) + File.separator + fileMD5.substring(5, 10) + File.separator + fileMD5;
	}
	
	private String getFileMD5(File file) {
		return FileUtil.getFileMD5(file);
	}

	private String getPictureObjectKey(final String object, String img) {
		String suffix = IMG_TYPE_JPG;
		// Only .gif or .GIF keeps the GIF suffix. Any other extension, such as .png, is uploaded
		// under a .jpg key.
		if (img.endsWith(IMG_TYPE_GIF) || img.endsWith(IMG_TYPE_GIF_UP)) {
			suffix = IMG_TYPE_GIF;
		}
		String obj = object;
		// Dropping the first character turns a leading-slash prefix like "/a/" into "a/", so the
		// object key does not begin with a slash.
		if (!TextUtils.isEmpty(object) && object.length() > 1) {
			obj = object.substring(1, object.length());
		}
		String ycKey = getYCObjectKey(img);
		if (ycKey == null) {
			return null;
		}
		return obj + ycKey + suffix;
	}

	private String getObjectKey(final String object) {
		String obj = object;
		if (!TextUtils.isEmpty(object) && object.length() > 1) {
			obj = object.substring(1, object.length());
		}
		return obj + getDataPath();
	}

	private String getDataPath() {
		Calendar now = Calendar.getInstance();
		String year = "" + now.get(Calendar.YEAR);
		String month = "" + (now.get(Calendar.MONTH) + 1);
		String day = "" + now.get(Calendar.DAY_OF_MONTH);

		// Month and day are not zero-padded. The random term lies in [1,10) and is multiplied by
		// 1000 before the int cast, giving 1000 to 9999; a random value of 0.5 yields 5.5 and then
		// 5500. Two uploads can therefore collide on the same day.
		return "ClientUpload/" + year + "/" + month + "/" + day
				+ "/" + year + month + day
				+ (int) ((Math.random() * 9 + 1) * 1000);
	}

	private void sendFile(int type, String bucketName, final String objectKey,
			String file, final SendCallback callback) {
		PutObjectRequest request = null;
		if(type == IMG){
			request = new PutObjectRequest(bucketName, objectKey, file);
	    }else{
	    	request = new PutObjectRequest(bucketName, objectKey, file);
	    }
		
		// onPre runs on the caller's thread before the put is queued, so it always precedes
		// onProgress and the completion callback.
		if(callback != null){
			callback.onPre();
		}
		OSSProgressCallback<PutObjectRequest> mProgressCallback = new OSSProgressCallback<PutObjectRequest>() {
			
			@Override
			public void onProgress(PutObjectRequest progressRequest, long currentSize, long totalSize) {
				if(callback != null){
					callback.onProgress(currentSize, totalSize);
				}
			}
		};
		request.setProgressCallback(mProgressCallback);
		// The put runs asynchronously and this method returns at once. The result arrives through
		// the callback below.
		oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            	if(callback != null){
            		// The callback receives the key generated here, so the caller can learn where
            		// the file was stored.
            		callback.onSuccess(result.getETag(), objectKey);
            	}
            }
			
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException,
					ServiceException serviceException) {
				// Request exception
				if (clientException != null) {
					// Local exception, such as a network exception
					clientException.printStackTrace();
					if(callback != null){
	            		callback.onFailure(clientException.toString());
	            	}
				}
				// This check is independent of the client-exception branch, so onFailure is called
				// twice if the SDK passes both exceptions.
				if (serviceException != null) {
					// Service exception
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
					if(callback != null){
	            		callback.onFailure(serviceException.toString());
	            	}
				}
			}
		});
	}
}
