/*
 * Drives UcloudUploader.uploadFileByPath against a local server with a logged-in main screen, and
 * checks what reaches an UploadCallback. The shared callback stores its outcome in two
 * AtomicReferences, one for the result and one for the error. The tests either poll these through
 * AppDriver.waitUntil or read them straight after the call when a refusal is expected at once.
 * JUnit builds a fresh instance per test, so the references start empty. @BeforeClass starts the
 * server once, before any @Before login uses it.
 */
package cn.lannenia.peanut.ucloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import app.notice.filter.AppPrefs;
import cn.lannenia.peanut.module.main.MainActivity;
import localserver.LocalServer;
import testsupport.AppDriver;

/** Uploading a file as the app's screens do (UcloudUploader.uploadFileByPath): a JPEG, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private static final String PHONE = "13800000121";
    private static LocalServer server;
    private final AppDriver app = new AppDriver();
    private MainActivity main;
    /**
     * Set by the callback, possibly off the test thread, and read by the test thread; an
     * AtomicReference makes the write visible across threads.
     */
    private final AtomicReference<UploadResult> uploaded = new AtomicReference<>();
    private final AtomicReference<Exception> failed = new AtomicReference<>();
    private final UploadCallback callback = new UploadCallback() {
        @Override
        public void onSuccess(UploadResult result) {
            uploaded.set(result);
        }

        @Override
        public void onError(Exception e) {
            failed.set(e);
        }
    };

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @Before
    public void logIn() {
        AppPrefs.setPrivacyAgreed();
        AppDriver.account(server, PHONE, "Uma");
        main = app.logIn(PHONE);
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** A photo is authorised by the server, PUT to host_url, and its client_url serves the same bytes. */
    @Test
    public void uploadsJpeg() throws Exception {
        File photo = new File(main.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] bytes = Files.readAllBytes(photo.toPath());

        UcloudUploader.uploadFileByPath(main, photo.getPath(), callback);

        // Waits for either outcome, so a failure ends the wait at once instead of running out the
        // timeout. Asserting that there is no error next puts the exception in the failure
        // message, rather than a null pointer on uploaded.
        assertTrue(AppDriver.waitUntil(() -> uploaded.get() != null || failed.get() != null, 10));
        assertEquals(null, failed.get());
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads it back to 32 hex
        // digits. A digest whose first byte is 0 therefore still matches a full-length hex MD5.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        assertEquals(md5, uploaded.get().contentMd5);
        HttpURLConnection get = (HttpURLConnection) new URL(uploaded.get().url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals("image/jpeg", get.getContentType());
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = get.getInputStream()) {
            in.transferTo(served);
        }
        assertArrayEquals(bytes, served.toByteArray());
    }

    /** Two videos sent one after the other, the first still uploading: each arrives whole, as its own file. */
    @Test
    public void twoVideosAtOnceEachUploadTheirOwnFile() throws Exception {
        // The second upload gets its own callback and references, so the two outcomes cannot
        // overwrite each other.
        AtomicReference<UploadResult> second = new AtomicReference<>();
        AtomicReference<Exception> secondFailed = new AtomicReference<>();
        // The second call follows without waiting, so it starts while the first upload is still in
        // progress.
        UcloudUploader.uploadFileByPath(main, video("first.mp4", "first video").getPath(), callback);
        UcloudUploader.uploadFileByPath(main, video("second.mp4", "second video").getPath(), new UploadCallback() {
            @Override
            public void onSuccess(UploadResult result) {
                second.set(result);
            }

            @Override
            public void onError(Exception e) {
                secondFailed.set(e);
            }
        });

        assertTrue(AppDriver.waitUntil(() -> (uploaded.get() != null || failed.get() != null)
                && (second.get() != null || secondFailed.get() != null), 10));
        assertEquals(null, failed.get());
        assertEquals(null, secondFailed.get());
        // The files on disk end with the empty moov box, so these checks pass only when each
        // served copy ends with its own media text, never the other upload's.
        assertTrue(served(uploaded.get().url).endsWith("first video"));
        assertTrue(served(second.get().url).endsWith("second video"));
    }

    /** An MP4 with its moov after the media data (a camera's order), the media data being text. */
    private File video(String name, String media) throws Exception {
        ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(mp4);
        // The ftyp box has a 4-byte size of 16, which covers the size field itself, the type ftyp,
        // the brand isom and the zero written next.
        out.writeInt(16);
        out.writeBytes("ftypisom");
        out.writeInt(0);
        // The mdat size is its 8-byte header plus the text, e.g. first video gives 8 + 11 = 19.
        // writeBytes keeps one byte per char, so the text must be single-byte characters.
        out.writeInt(8 + media.length());
        out.writeBytes("mdat" + media);
        // An 8-byte moov box with no body, placed after mdat.
        out.writeInt(8);
        out.writeBytes("moov");
        File file = new File(main.getCacheDir(), name);
        Files.write(file.toPath(), mp4.toByteArray());
        return file;
    }

    private static String served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // ISO-8859-1 maps each byte to one char, so the binary boxes decode without loss and
            // endsWith compares the media text byte for byte.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** An empty path, a file that is not there and a text file each end in onError, with nothing uploaded. */
    @Test
    public void refusesEmptyPathMissingFileAndText() throws Exception {
        // There is no waiting here, so each refusal must reach onError before uploadFileByPath
        // returns. getAndSet(null) clears the reference for the next case.
        UcloudUploader.uploadFileByPath(main, "", callback);
        assertEquals("file path is empty", failed.getAndSet(null).getMessage());

        UcloudUploader.uploadFileByPath(main, new File(main.getCacheDir(), "gone.jpg").getPath(), callback);
        assertEquals("please check file is exists", failed.getAndSet(null).getMessage());

        File note = new File(main.getCacheDir(), "note.txt");
        try (FileWriter out = new FileWriter(note)) {
            out.write("hello");
        }
        UcloudUploader.uploadFileByPath(main, note.getPath(), callback);
        assertEquals("file type not support", failed.getAndSet(null).getMessage());
        // uploaded is never reset, so this one check covers all three refusals.
        assertEquals(null, uploaded.get());
    }
}
