/*
 * Takes photos through the whole path from the image picker to the server. pick writes JPEG files
 * to the pictures folder and ticks them in MultiImageSelectorActivity. compress passes the chosen
 * paths through ImageProcessor to get UploadImageBeans. upload hands those to UploadManager2 with
 * a Recorder and waits until a result follows onStart. get downloads a stored image over HTTP, so
 * its bytes can be compared with the compressed file on disk. Every test logs in first, and the
 * upload needs that session for the image host the test reads.
 */
package com.ixrario.app.core.manager.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixrario.app.AppTestBase;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Images picked in the gallery, compressed by ImageProcessor and uploaded by UploadManager2 to the backend stand-in. */
public class UploadManager2Test extends AppTestBase {

    /** What UploadManager2 reported, in order. */
    private static class Recorder implements UploadCallback2 {
        /**
         * The callback names in the order they arrived. upload waits on the size of this list.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The beans reported with onSuccess. They stay null if only onFailure arrives.
         */
        Map<String, UploadImageBean> images;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(Map<String, UploadImageBean> imageBeen) {
            calls.add("success");
            images = imageBeen;
        }

        @Override
        public void onFailure() {
            calls.add("failure");
        }
    }

    @Test
    public void twoPickedImagesAreUploadedAndServedUnderTheImageHost() throws Exception {
        logIn("13812340001", "hxyc1234");
        List<UploadImageBean> images = compress(pick(2));
        Recorder recorder = upload(new UploadManager2(), images);
        assertEquals(Arrays.asList("start", "success"), recorder.calls);
        // One entry for each picked image.
        assertEquals(2, recorder.images.size());
        for (UploadImageBean image : recorder.images.values()) {
            // A state of 1 after a successful upload, with a key set on the bean.
            assertEquals(1, image.getState());
            assertNotNull(image.getKey());
            // The served URL is the session's image host followed by the key. The bytes served
            // must equal the compressed file byte for byte.
            byte[] served = get(SessionStore.getInstance().getImageHost() + image.getKey());
            assertArrayEquals(Files.readAllBytes(new File(image.getImagePath()).toPath()), served);
        }
    }

    @Test
    public void anUploadThatKeepsFailingStopsWithOneFailure() throws Exception {
        logIn("13812340001", "hxyc1234");
        List<UploadImageBean> images = compress(pick(1));
        // the compressed file is gone before it goes up: every try fails
        new File(images.get(0).getImagePath()).delete();
        // The upload count is taken before the run, so the check at the end shows the failed tries
        // added no upload record.
        int uploads = server.getStore().list("uploads").size();
        UploadManager2 uploader = new UploadManager2();
        Recorder recorder = upload(uploader, images);
        // MAX_FAILURES (5) failures try again, the sixth ends it with one onFailure
        assertEquals(Arrays.asList("start", "failure"), recorder.calls);
        // The failure counter is read through reflection.
        Field failures = UploadManager2.class.getDeclaredField("failureCount");
        failures.setAccessible(true);
        assertEquals(6, failures.getInt(uploader));
        // The upload count is unchanged, so none of the failed tries stored anything.
        assertEquals(uploads, server.getStore().list("uploads").size());
    }

    /** Puts the given number of photos in the device's pictures folder and ticks them in the picker as the screens open it. */
    private List<String> pick(int count) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            // One red pixel at (i, i) makes every photo differ from the others.
            photo.setRGB(i, i, 0xFF0000);
            ImageIO.write(photo, "jpg", new File(pictures, "IMG_" + i + ".jpg"));
        }
        // A plain activity starts the selector for a result, so the test can capture the intent
        // the selector builds.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Allows up to 9 images, turns the camera cell off and uses request code 2.
        MultiImageSelector.create().count(9).showCamera(false).start(screen, 2);
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, intent);
        // The picker's layout root is the first child of the content view. Its grid of photos is
        // the child at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        for (int i = 0; i < count; i++) {
            // Clicks position i with a null view, which ticks the i-th photo the grid lists.
            grid.performItemClick(null, i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // The chosen paths are returned under the select_result extra.
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
    }

    private List<UploadImageBean> compress(List<String> paths) throws Exception {
        final List<List<UploadImageBean>> result = new ArrayList<>();
        // Only the list passed to onSuccess is kept. onFailure records nothing, so a failed
        // compression ends in waitFor instead of in a clear assertion.
        new ImageProcessor(RuntimeEnvironment.getApplication()).process(2, paths, new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int position, List<UploadImageBean> imageBeen) {
                result.add(imageBeen);
            }

            @Override
            public void onFailure() {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !result.isEmpty();
            }
        });
        // Compression must give exactly one bean per picked path.
        assertEquals(paths.size(), result.get(0).size());
        return result.get(0);
    }

    private Recorder upload(UploadManager2 uploader, List<UploadImageBean> images) throws Exception {
        final Recorder recorder = new Recorder();
        uploader.setCallback(recorder);
        uploader.upload(images, UploadManager2.TYPE_SHARE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one entry means onSuccess or onFailure has followed onStart.
                return recorder.calls.size() > 1;
            }
        });
        return recorder;
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The test fails here if the image is not served with status 200.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream. With an 8192-byte buffer it never returns 0,
        // so the loop stops only at the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
