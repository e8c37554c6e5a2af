/*
 * Uploads local files to cloud object storage. uploadFileByPath checks the path first. ".mp4"
 * files are re-encoded with ffmpeg and then passed through QtFastStart, while other files go
 * straight on. requestUploadAuth builds a sign request from the file's MD5, MIME type and bucket
 * type, posts it to the backend's applyAuth endpoint, and hands the returned signature to an
 * AsyncTask. That task sends the file with a signed HTTP PUT and reports the client URL and MD5
 * through UploadCallback. Intermediate copies are written under tempPath and deleted once they are
 * replaced or uploaded.
 */
package cn.lannenia.peanut.ucloud;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.lannenia.peanut.MainApplication;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import net.ypresto.qtfaststartjava.QtFastStart;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import json.JsonUtils;
import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import request.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.LogUtils;
import util.MimeTypeUtils;

public class UcloudUploader {
    /**
     * Delegates to uploadMp4, so every ffmpeg outcome still goes through the QtFastStart step.
     */
    public static void uploadVideo(File file, UploadCallback callback) {
        uploadMp4(file, callback);
    }

    /**
     * This is a blocking network call, so it must run off the main thread.
     */
    public static JSONObject putFile(String filePath, UploadFileSignResp item, UpLoadFileSignReq req) {
        return doPut(filePath, item, req);
    }

    public static void uploadAsync(String filePath, UploadFileSignResp item, UpLoadFileSignReq req,
                                   UploadCallback uploadCallback) {
        startUploadTask(filePath, item, req, uploadCallback);
    }

    /**
     * Returns null for a missing file, an unknown MIME type, or any type that is not video, audio
     * or image; requestUploadAuth reports null as "file type not support". The MD5 is computed
     * over the whole file on the caller's thread. For example, "video/mp4" maps to the VIDEO
     * bucket.
     */
    public static UpLoadFileSignReq buildSignRequest(Context context, File file) {
        if (file != null && file.exists()) {
            String mimeType = MimeTypeUtils.getMimeType(context, AppUtils.getFileUri(context, file));
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }
            UpLoadFileSignReq req = new UpLoadFileSignReq();
            req.content_md5 = FileHashUtil.hexDigestOf(file);
            req.content_type = mimeType;
            // Lowercasing first means "Image/PNG" still matches the image prefix.
            if (mimeType.toLowerCase().startsWith("video")) {
                req.bucket_type = "VIDEO";
            } else if (mimeType.toLowerCase().startsWith("audio")) {
                req.bucket_type = "AUDIO";
            } else if (mimeType.toLowerCase().startsWith("image")) {
                req.bucket_type = "IMAGE";
            } else {
                return null;
            }
            return req;
        }
        return null;
    }

    /** the start of the path of an upload's temp copies (compressed, moov moved first): each upload has its own */
    public static String tempPath = new File(
            MainApplication.getInstance().getCacheDir(), "upload_").getPath();

    public static void uploadMp4(File srcFile, UploadCallback callback) {
        LogUtils.debug("upload mp4", "");
        File file;
        // The nanoTime value gives each call its own file name under tempPath.
        File moovFile = new File(tempPath + System.nanoTime() + "moov.mp4");
        // When compressFile returns false, the unchanged source file is uploaded instead.
        boolean compressed = compressFile(srcFile, moovFile);
        LogUtils.debug("upload mp4", compressed + "");
        if (compressed) {
            file = moovFile;
            // The source is deleted only when it is itself one of this class's temp files, such as
            // ffmpeg output, and never when it is a caller's file.
            if (srcFile.getPath().startsWith(tempPath)) {
                srcFile.delete();
            }
        } else {
            file = srcFile;
        }
        requestUploadAuth(MainApplication.getInstance(), callback, file);
    }

    /**
     * All three exception types are printed and turned into a false result.
     */
    public static boolean compressFile(File origin, File target) {
        try {
            return QtFastStart.fastStart(origin, target);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (QtFastStart.MalformedFileException e) {
            e.printStackTrace();
        } catch (QtFastStart.UnsupportedFileException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When there is no sign request, the callback gets an error and no network call is made. On
     * success, the same req is reused for the PUT.
     */
    public static void requestUploadAuth(Context context, UploadCallback callback, File file) {
        UpLoadFileSignReq req = buildSignRequest(context, file);
        if (req == null) {
            if (callback != null) {
                callback.onError(new Exception("file type not support"));
            }
            return;
        }
        String json = JsonUtils.toJson(req);
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        HttpClient.getInstance().postJson("api/auth/ufile/applyAuth", json, params, new JsonRequest(UploadFileSignResp.class), new ResponseCallback2<UploadFileSignResp>() {
            @Override
            public void onSuccess(UploadFileSignResp item) {
                // Reusing req keeps the Content-Type and Content-MD5 of the PUT identical to the
                // values that were signed.
                uploadAsync(file.getAbsolutePath(), item, req, callback);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if (callback != null) {
                    callback.onError(new Exception(e.getMessage()));
                }
            }
        });
    }

    /**
     * Reads the whole body, joining lines with their line breaks removed. The body is stored as a
     * JSON object only when content-type is exactly "application/json"; a value like
     * "application/json; charset=utf-8" is stored as a raw string. result must already hold a
     * "headers" object containing "content-type", or getString throws.
     */
    public static void readResponseBody(InputStream br, JSONObject result) throws Exception {
        BufferedInputStream in = new BufferedInputStream(br);
        String body = null;
        StringBuilder sbuf = new StringBuilder();
        BufferedReader bf = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = bf.readLine()) != null) {
            sbuf.append(line);
        }
        bf.close();
        body = sbuf.toString();
        // An empty body leaves "body" absent from result.
        if (!body.isEmpty()) {
            String contentType = result.getJSONObject("headers").getString("content-type");
            if ("application/json".equals(contentType)) {
                result.put("body", new JSONObject(body));
            } else {
                result.put("body", body);
            }
        } else {
            LogUtils.debug("UcloudUploader", "read null!!!");
        }
    }

    /**
     * Copies the file into the stream in 1 KB chunks, and closes both the file and the output
     * stream even when a write fails.
     */
    public static void writeFileBody(OutputStream ob, String src) throws Exception {
        FileInputStream fis = null;
        DataOutputStream out = new DataOutputStream(ob);
        long tSC = 0;
        try {
            fis = new FileInputStream(src);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = fis.read(buff)) != -1) {
                // tSC is the running byte count that is logged after each chunk.
                tSC += len;
                out.write(buff, 0, len);
                LogUtils.info("UcloudUploader", "onWrite: >>>>> progress" + tSC);
            }
        } finally {
            if (fis != null) {
                fis.close();
            }
            out.flush();
            out.close();
        }
    }

    /**
     * Header names are lowercased, so "Content-Type" becomes "content-type", the key
     * readResponseBody looks up. The null key, which HttpURLConnection uses for the status line,
     * is stored under "http". One value is stored as a string, several as an array, and an empty
     * list is skipped.
     */
    public static JSONObject headersToJson(Map<String, List<String>> headers) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            int size = entry.getValue().size();
            if (entry.getKey() == null) {
                object.put("http", entry.getValue());
            } else if (size == 1) {
                object.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            } else if (size > 1) {
                JSONArray array = new JSONArray();
                for (String v : entry.getValue()) {
                    array.put(v);
                }
                object.put(entry.getKey().toLowerCase(), array);
            }
        }
        return object;
    }

    /**
     * Re-encodes the video into a temp file, scaling width to 1080 when the width is at least
     * 1080, or else height to 1080 when the height is at least 1080, and not scaling otherwise; -1
     * keeps the aspect ratio. For example, 1920x1080 takes the width branch, while 720x1280 takes
     * the height branch. On finish the compressed copy is uploaded; on error the original is.
     */
    public static void compressVideo(final String path, UploadCallback callback) {
        LogUtils.debug("upload mp4", "------ ready 压缩 mp4 ------");
        LogUtils.debug("upload mp4", path);
        File compressedFile = new File(tempPath + System.nanoTime() + "compress.mp4");
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);

            // parseInt throws if a metadata value is missing, and the catch below then uploads the
            // original file.
            int w = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
            if (w >= 1080) {
                cmdList.append("");
                cmdList.append(path);
                cmdList.append("");
                cmdList.append("scale=1080:-1");
                cmdList.append("");
                cmdList.append("28");
                cmdList.append("");
                cmdList.append("20");
                cmdList.append("-preset");
                cmdList.append("superfast");
                cmdList.append(compressedFile.getPath());
            } else if (h >= 1080) {
                cmdList.append("");
                cmdList.append(path);
                cmdList.append("");
                cmdList.append("scale=-1:1080");
                cmdList.append("");
                cmdList.append("28");
                cmdList.append("");
                cmdList.append("20");
                cmdList.append("-preset");
                cmdList.append("superfast");
                cmdList.append(compressedFile.getPath());
            } else {
                cmdList.append("");
                cmdList.append(path);
                cmdList.append("");
                cmdList.append("28");
                cmdList.append("");
                cmdList.append("20");
                cmdList.append("-preset");
                cmdList.append("superfast");
                cmdList.append(compressedFile.getPath());
            }
            // The subscriber callbacks run after this call returns, so the retriever released in
            // finally is no longer needed by then.
            RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build(false)).subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    LogUtils.debug("upload mp4", "");
                    uploadVideo(compressedFile, callback);
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    LogUtils.debug("upload mp4", progress + "" +
                            " progressTime " + progressTime);
                }

                // On cancel, the upload callback receives neither a success nor an error.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String message) {

                    LogUtils.debug("upload mp4", "------ 压缩异常 onError " + message);
                    uploadVideo(new File(path), callback);
                }
            });
        } catch (Exception e) {
            LogUtils.debug("upload mp4", "------ 压缩异常 Exception " + e.getMessage());
            // This fallback uploads the original file through the same QtFastStart path as
            // uploadVideo.
            uploadMp4(new File(path), callback);
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released whether or not ffmpeg was started.
                retr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty path or a missing file is reported through the callback. The ".mp4" check is
     * case-sensitive, so a ".MP4" file skips compression.
     */
    public static void uploadFileByPath(Context context, String path, UploadCallback callback) {
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onError(new Exception("file path is empty"));
            }
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (callback != null) {
                callback.onError(new Exception("please check file is exists"));
            }
            return;
        }
        if (path.endsWith(".mp4")) {
            compressVideo(path, callback);
        } else {
            requestUploadAuth(MainApplication.getInstance(), callback, new File(path));
        }
    }

    /**
     * Sends the file with a PUT to the signed host_url, using the signed Authorization and Date
     * headers. It returns JSON holding httpCode, the headers, and possibly the body. If any step
     * throws, it returns whatever was filled in so far, which may be an empty object.
     */
    public static JSONObject doPut(String filePath, UploadFileSignResp item, UpLoadFileSignReq req) {
        HttpURLConnection conn = null;
        JSONObject result = new JSONObject();
        try {
            String url = item.host_url;
            String auth = item.authorization;
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestProperty("Authorization", auth);
            conn.setRequestProperty("Content-Type", req.content_type);
            conn.setRequestProperty("Content-MD5", req.content_md5);
            File file = new File(filePath);
            // A missing file or a path that is not a regular file is announced as length "0".
            final String size = String.valueOf(file.exists() && file.isFile() ? file.length() : 0);
            conn.setRequestProperty("Content-Length", size);
            conn.setRequestProperty("Date", item.date);
            conn.setRequestMethod("PUT");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream ob = conn.getOutputStream();
            writeFileBody(ob, filePath);
            int code = conn.getResponseCode();
            result.put("httpCode", code);
            result.put("headers", headersToJson(conn.getHeaderFields()));

            InputStream br = null;
            // Responses 200 and 204 are read from the input stream, and any other code from the
            // error stream.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
                br = conn.getInputStream();
            } else {
                br = conn.getErrorStream();
            }
            // The body is read only when Content-Length is positive; a response without that
            // header, where the length is -1, leaves "body" unset.
            if (conn.getContentLength() > 0) {
                readResponseBody(br, result);
            }
            LogUtils.info("UcloudUploader", "response " + result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    public static void startUploadTask(String filePath, UploadFileSignResp item, UpLoadFileSignReq req,
                                       UploadCallback uploadCallback) {
        // The PUT runs on a background thread, and the result is handled back on the main thread.
        new UploadTask(filePath, item, req, uploadCallback).execute();
    }

    /**
     * Holds one upload's inputs and turns doPut's JSON into an UploadCallback result.
     */
    public static class UploadTask extends AsyncTask<Void, Void, String> {

        public String filePath;
        public UploadFileSignResp signResp;
        public UploadCallback callback;
        public UpLoadFileSignReq signReq;

        public UploadTask(String filePath, UploadFileSignResp signResp, UpLoadFileSignReq signReq,
                          UploadCallback callback) {
            this.filePath = filePath;
            this.signResp = signResp;
            this.signReq = signReq;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... v) {
            // This is the JSON string built by doPut, which onPostExecute maps onto
            // UploadFileResultFromUcloud.
            return putFile(filePath, signResp, signReq).toString();
        }

        @Override
        public void onPostExecute(String result) {
            UploadFileResultFromUcloud resp = JsonUtils.fromJson(result, UploadFileResultFromUcloud.class);
            try {
                if (callback != null) {
                    // Only an httpCode equal to "200" counts as success, so a 204 response is
                    // reported as an error.
                    if (resp != null && TextUtils.equals("200", resp.httpCode)) {
                        callback.onSuccess(new UploadResult(signResp == null ? "" : signResp.client_url,
                                signReq != null ? signReq.content_md5 : ""));
                    } else {
                        // The error message is body.errorMessage when the response body was
                        // parsed, and an empty string otherwise.
                        callback.onError(new Exception(resp != null && resp.body != null ? resp.body.errorMessage : ""));
                    }
                }
                // Temp copies are deleted after the attempt whether it succeeded or not; files
                // outside tempPath are kept.
                if (filePath.startsWith(tempPath)) {
                    new File(filePath).delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the reference releases the caller's callback once it has been notified.
            callback = null;
        }
    }
}
