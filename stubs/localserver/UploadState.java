package localserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the local server keeps for uploaded files (ufile/applyAuth, then a PUT to host_url): each authorised upload's
 * MD5, type and authorization by key, and the bytes of each upload stored, which a GET of client_url serves.
 */
public class UploadState {

    /** One authorised upload; bytes stays null until its PUT arrives. */
    public static class Upload {
        public String key;
        public String contentMd5;
        public String contentType;
        public String authorization;
        public byte[] bytes;
    }

    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private long nextKey = 1;

    /** Authorises an upload of a file of that MD5 and type; its key names it in host_url and client_url. */
    public synchronized Upload authorise(String contentMd5, String contentType, String bucketType) {
        Upload upload = new Upload();
        upload.key = bucketType.toLowerCase() + "/" + nextKey++;
        upload.contentMd5 = contentMd5;
        upload.contentType = contentType;
        upload.authorization = "UCloud local:" + md5(upload.key.getBytes());
        uploads.put(upload.key, upload);
        return upload;
    }

    /** Stores bytes under key when the authorization is the one given for it and the MD5 matches; else false. */
    public synchronized boolean store(String key, String authorization, byte[] bytes) {
        Upload upload = uploads.get(key);
        if (upload == null || !upload.authorization.equals(authorization) || !upload.contentMd5.equals(md5(bytes))) {
            return false;
        }
        upload.bytes = bytes;
        return true;
    }

    /** The stored upload of key, or null when none was stored. */
    public synchronized Upload stored(String key) {
        Upload upload = uploads.get(key);
        return upload == null || upload.bytes == null ? null : upload;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
