package cn.bingoogolapple.qrcode.core;

// Stand-in for BGAQRCode-Android 1.3.x: a camera preview that hands preview frames to a decoder
// while spotting, with an optional scan frame drawn on top. One success stops spotting until
// startSpot() is called again.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** 平均亮度低于此值视为环境过暗 */
    private static final int DARK_THRESHOLD = 60;

    protected Delegate mDelegate;
    private final SurfaceView surfaceView;
    private final ScanBoxView scanBoxView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService decoder;
    private Camera camera;
    private boolean surfaceReady;
    private boolean previewing;
    private volatile boolean spotting;
    private boolean decoding;
    private Boolean lastDark;
    private long lastBrightnessCheck;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            int id = backCameraId();
            camera = id >= 0 ? Camera.open(id) : null;
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
        } catch (RuntimeException e) {
            camera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    public void stopCamera() {
        stopSpot();
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // 相机已被系统回收时忽略
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public void startSpot() {
        spotting = true;
        if (decoder == null || decoder.isShutdown()) {
            decoder = Executors.newSingleThreadExecutor();
        }
        if (camera == null) {
            startCamera();
        }
        requestFrame();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (RuntimeException ignored) {
                // 相机已释放
            }
        }
    }

    public void showScanRect() {
        scanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        scanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        if (decoder != null) {
            decoder.shutdownNow();
            decoder = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    /** Decodes one preview frame (NV21, width x height); returns the text or null. Runs off the main thread. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // 相机已释放
            }
        }
        previewing = false;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            previewing = true;
            requestFrame();
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (camera != null && previewing && spotting && !decoding) {
            try {
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
                // 相机已释放
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || decoder == null || data == null) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        checkBrightness(data, size.width, size.height);
        decoding = true;
        decoder.execute(() -> {
            final String result = processData(data, size.width, size.height);
            mainHandler.post(() -> {
                decoding = false;
                if (!spotting) {
                    return;
                }
                if (result != null && !result.isEmpty()) {
                    spotting = false;
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                } else {
                    requestFrame();
                }
            });
        });
    }

    /** Average luminance of a sample of the Y plane, at most twice a second. */
    private void checkBrightness(byte[] data, int width, int height) {
        long now = System.currentTimeMillis();
        if (mDelegate == null || now - lastBrightnessCheck < 500) {
            return;
        }
        lastBrightnessCheck = now;
        long sum = 0;
        int count = 0;
        int pixels = Math.min(width * height, data.length);
        for (int i = 0; i < pixels; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_THRESHOLD;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private int displayOrientation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Math.max(0, backCameraId()), info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** The square frame drawn over the preview while spotting. */
    private static class ScanBoxView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            maskPaint.setColor(0x33000000);
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setStyle(Paint.Style.STROKE);
            cornerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int w = getWidth();
            int h = getHeight();
            int side = Math.min(w, h) * 2 / 3;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            canvas.drawRect(0, 0, w, top, maskPaint);
            canvas.drawRect(0, top + side, w, h, maskPaint);
            canvas.drawRect(0, top, left, top + side, maskPaint);
            canvas.drawRect(left + side, top, w, top + side, maskPaint);
            canvas.drawRect(left, top, left + side, top + side, cornerPaint);
        }
    }
}
