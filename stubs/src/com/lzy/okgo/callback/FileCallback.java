// Stand-in for OkGo 3's callback.FileCallback, written from the app's calls: saves the answer's
// body as destFileDir/destFileName, reporting the download progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        // No default folder or file name is chosen in this stub, unlike OkGo, which falls back to
        // a download folder and a name taken from the answer.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        Handler main = new Handler(Looper.getMainLooper());
        boolean complete = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(main, total > 0 ? (float) done / total : 0f);
                }
            }
            complete = true;
        } finally {
            // A broken download leaves no file behind, so the next try fetches it again.
            if (!complete) file.delete();
        }
        if (total <= 0) postProgress(main, 1f);
        return file;
    }

    private void postProgress(Handler main, float fraction) {
        final Progress progress = new Progress();
        // Only fraction is set in this stub; OkGo's Progress also carries the sizes and speed.
        progress.fraction = fraction;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
