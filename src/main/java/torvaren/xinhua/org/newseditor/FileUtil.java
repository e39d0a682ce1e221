/*
 * Computes a file's MD5 digest by streaming it in 1024-byte chunks, then renders the 16 digest
 * bytes as a lowercase hex string.
 */
package torvaren.xinhua.org.newseditor;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * 文件相关工具
 */
public class FileUtil {

    /**
     * 取得一个文件的md5值（可用于判断两个文件是否相同）
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths return null, and so does any read or digest error below.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte buffer[] = new byte[1024];
        int len;
        try (FileInputStream in = new FileInputStream(file)) {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    /**
     * byte数组 转换为 十六进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" rather
            // than "ffffffff". A one-digit value such as 10 ("a") gets a leading zero and becomes
            // "0a".
            int v = bytes[i] & 0xFF;
            String hex = Integer.toHexString(v);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
