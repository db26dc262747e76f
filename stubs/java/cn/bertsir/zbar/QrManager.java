/*
 * Stand-in for the zbar scanner's entry point. The camera is plain: its frame is the image file
 * named by the system property "qr.image". The decoding is real (zxing core); the decoded text
 * goes to the callback on the main looper. No property, no file or no code found: no result.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;

/** Starts a scan with a QrConfig. */
public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig config;

    /** Receives the scanned text. */
    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the settings of the next scan. */
    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    /** Scans the camera frame and posts the decoded text, if any, to the callback. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        String text = decode(System.getProperty("qr.image"));
        if (text != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanSuccess(text));
        }
    }

    private static String decode(String path) {
        if (path == null) {
            return null;
        }
        // decodeStream, not decodeFile: decodeFile's close reflects into java.io, closed on Java 17
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(image,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
