/*
 * Part of the stand-in for the downloader (real replacement): the work of one download.
 */
package com.download.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads the request's URL with HttpURLConnection into the "Download" folder of the app's
 * external files dir (its files dir when there is no external storage), trying again up to the
 * request's retry count; reports to the listener on the main looper.
 */
final class DownloadTask implements Runnable {

    /** Authority of the FileProvider that gives other apps the downloaded file to open. */
    private static final String PROVIDER_SUFFIX = ".download.fileprovider";
    private static final String CHANNEL_ID = "download";
    private static final AtomicInteger NEXT_NOTIFICATION_ID = new AtomicInteger(1);

    private final Context context;
    private final ResourceRequest request;
    private final DownloadListenerAdapter listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int notificationId = NEXT_NOTIFICATION_ID.getAndIncrement();
    private long startTime;
    private boolean started;
    private String fileName;
    private String mimeType;

    DownloadTask(Context context, ResourceRequest request, DownloadListenerAdapter listener) {
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        startTime = SystemClock.elapsedRealtime();
        File file = null;
        Throwable error = null;
        for (int attempt = 0; attempt <= request.retry; attempt++) {
            try {
                file = download();
                error = null;
                break;
            } catch (IOException | RuntimeException e) {
                error = e;
            }
        }
        final File result = error == null ? file : null;
        final Throwable failure = error;
        mainHandler.post(() -> finish(failure, result));
    }

    /** One attempt; gives the written file or throws. A partly written file is deleted. */
    private File download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.blockMaxTime > 0) {
                connection.setConnectTimeout((int) request.blockMaxTime);
                connection.setReadTimeout((int) request.blockMaxTime);
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            String disposition = connection.getHeaderField("Content-Disposition");
            String type = connection.getContentType();
            mimeType = type == null ? null : type.split(";")[0].trim();
            long length = connection.getContentLength();
            File dir = context.getExternalFilesDir("Download");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "Download");
            }
            dir.mkdirs();
            fileName = URLUtil.guessFileName(request.url, disposition, mimeType);
            File file = new File(dir, fileName);
            if (!started) {
                started = true;
                String userAgent = request.headers.get("User-Agent");
                String mime = mimeType;
                mainHandler.post(() -> listener.onStart(request.url, userAgent, disposition, mime, length, request));
            }
            long interval = request.quickProgress ? 100 : 1000;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long loaded = 0;
                long lastReport = SystemClock.elapsedRealtime();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    loaded += read;
                    if (SystemClock.elapsedRealtime() - lastReport >= interval) {
                        lastReport = SystemClock.elapsedRealtime();
                        postProgress(loaded, length);
                    }
                }
                postProgress(loaded, length);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(long loaded, long length) {
        long usedTime = SystemClock.elapsedRealtime() - startTime;
        mainHandler.post(() -> {
            listener.onProgress(request.url, loaded, length, usedTime);
            if (request.enableIndicator) {
                int percent = length > 0 ? (int) (loaded * 100 / length) : 0;
                notifyIndicator("正在下载", true, percent, length <= 0);
            }
        });
    }

    /** On the main looper: the result to the listener, the notification, then the file opened. */
    private void finish(Throwable error, File file) {
        Uri path = file == null ? null : Uri.fromFile(file);
        boolean handled = listener.onResult(error, path, request.url, request);
        if (request.enableIndicator) {
            notifyIndicator(error == null ? "下载完成" : "下载失败", false, 0, false);
        }
        if (!handled && error == null && request.autoOpen) {
            Uri content = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(content, mimeType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    /** Posts or updates this download's notification; a progress bar while running. */
    private void notifyIndicator(String text, boolean running, int percent, boolean indeterminate) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(running ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(fileName != null ? fileName : request.url)
                .setContentText(text)
                .setOngoing(running)
                .setOnlyAlertOnce(true);
        if (running) {
            builder.setProgress(100, percent, indeterminate);
        }
        manager.notify(notificationId, builder.build());
    }
}
