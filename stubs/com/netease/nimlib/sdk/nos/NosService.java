// Stand-in for the NetEase IM SDK's NosService (NetEase's file storage): with no cloud storage to upload to, a file
// stays where it is and its URL is its file: URI, which the stand-in's downloads can read.
package com.netease.nimlib.sdk.nos;

import android.net.Uri;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.AbortableFuture;

import java.io.File;

public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (file == null || !file.isFile()) {
            return ImCloud.Call.failed(414);
        }
        return ImCloud.Call.ok(Uri.fromFile(file).toString());
    }
}
