// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils; not served): downloads a URL to a file over
// HttpURLConnection on a background thread and reports to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    private static final int TIMEOUT = 15000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        return download(url, target, false, false, callBack);
    }

    /**
     * autoResume: a partly downloaded target is continued (a server without ranges sends it whole again).
     * autoRename: the file is renamed to the name the server gives in Content-Disposition.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>();
        // Each download starts its own new thread here, whereas xUtils 2 runs its HttpHandler
        // tasks on a shared executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, new File(target), autoResume, autoRename, handler, callBack);
            }
        }, "xutils-download").start();
        return handler;
    }

    private void fetch(String url, File file, boolean autoResume, boolean autoRename,
                       HttpHandler<File> handler, RequestCallBack<File> callBack) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            handler.setConnection(conn);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            long have = autoResume && file.exists() ? file.length() : 0;
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                String msg = status + " " + conn.getResponseMessage();
                fail(handler, callBack, new HttpException(msg), msg, new ResponseInfo<File>(null));
                return;
            }
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, status == HttpURLConnection.HTTP_PARTIAL);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // No progress is reported while copying, whereas xUtils 2 calls the callback's
                // onStart and onLoading.
                while (!handler.isCancelled() && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            String disposition = conn.getHeaderField("Content-Disposition");
            if (autoRename && disposition != null && disposition.contains("filename=")) {
                String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                File renamed = new File(dir, new File(name).getName());
                if (!name.isEmpty() && file.renameTo(renamed)) {
                    file = renamed;
                }
            }
            final ResponseInfo<File> info = new ResponseInfo<>(file);
            final RequestCallBack<File> cb = callBack;
            // A cancelled download gets no callback at all here, whereas xUtils 2 calls the
            // callback's onCancelled.
            if (!handler.isCancelled()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess(info);
                    }
                });
            }
        } catch (IOException e) {
            fail(handler, callBack, new HttpException(e), e.getMessage(), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(final HttpHandler<File> handler, final RequestCallBack<File> callBack, final HttpException error,
                      final String msg, final ResponseInfo<File> info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onFailure(error, msg, info);
                }
            }
        });
    }
}
