/*
 * Stand-in for the copied zxing module's CaptureActivity (no registry serves that module). The
 * camera is a device: here its frame comes from an image file instead, named by the system
 * property "scan.image" (e.g. -Dscan.image=/path/code.png, or System.setProperty in a test). Each
 * time the screen resumes, that image is read with the JVM's image reader and decoded with the
 * served com.google.zxing:core; a code found is returned to the caller as the activity result
 * (RESULT_OK, extra RESULT_QRCODE_STRING = the decoded text) and the screen closes. With no
 * setting, or no code in the image, the screen keeps waiting, as a camera seeing no code does.
 * The light (switchLight/isOn) is the camera's torch: it is kept as a flag, an image file needs
 * none.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.view.ViewfinderView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureActivity";

    /** The extra of the result intent holding the decoded text. */
    public static final String RESULT_QRCODE_STRING = "RESULT_QRCODE_STRING";
    /** The system property naming the image file the camera stand-in sees. */
    public static final String SCAN_IMAGE_PROPERTY = "scan.image";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity = this;
    private boolean mLightOn;

    private final Runnable mDecodeFrame = new Runnable() {
        @Override
        public void run() {
            String text = decodeFrame();
            if (text != null) {
                handleDecode(text);
            }
        }
    };

    /** Binds the preview surface; the view finder draws its frame by itself. */
    public void init(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        mActivity = activity;
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The frame is delivered on the main thread after resuming, as a camera's first frame is.
        mHandler.post(mDecodeFrame);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mDecodeFrame);
        super.onPause();
    }

    /** Turns the torch on or off. */
    public void switchLight(boolean on) {
        mLightOn = on;
    }

    /** Whether the torch is on. */
    public boolean isOn() {
        return mLightOn;
    }

    /** Returns the decoded text to the caller and closes the screen. */
    protected void handleDecode(String text) {
        Intent data = new Intent();
        data.putExtra(RESULT_QRCODE_STRING, text);
        mActivity.setResult(RESULT_OK, data);
        mActivity.finish();
    }

    /** The text of the code in the frame, or null when there is no frame or no code in it. */
    private String decodeFrame() {
        String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                Log.w(TAG, "not an image: " + path);
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)));
            Result result = new MultiFormatReader().decode(bitmap);
            return result.getText();
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path + ": " + e.getMessage());
        } catch (ReaderException e) {
            Log.d(TAG, "no code in " + path);
        }
        return null;
    }

    // The frame does not come through the preview surface, so its changes need no work.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
