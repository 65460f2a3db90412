/*
 * Entry point of the positioning SDK. A one-time static init reads settings, installs an HTTP
 * response cache and starts loading constellation coordinates; after that, a singleton manager
 * records audio and turns decoded results into listener callbacks. Audio from the microphone or a
 * supplied IRecorder goes to a RecordThread, which shares one AudioBuffer with a UppcThread, and
 * both threads report back by posting numbered messages to the manager's handler. The handler maps
 * each code to a TALocationListener callback, converting decoded coordinates through the shared
 * CoordinatesManager. Calls must come in order: init, then getInstance and setLocationListener,
 * then start.
 */
package cn.welnetra.uppc;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.welnetra.uppc.audio.AudioBuffer;
import cn.welnetra.uppc.audio.IRecorder;
import cn.welnetra.uppc.inner.CoordinatesManager;
import cn.welnetra.uppc.inner.ICoordinatesManagerListener;
import cn.welnetra.uppc.inner.UppcCoords;
import cn.welnetra.uppc.inner.Variance;
import cn.welnetra.uppc.lib.UppcLib;
import cn.welnetra.uppc.threads.RecordThread;
import cn.welnetra.uppc.threads.UppcThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Properties;

/**
 * uPPC 定位系统的入口与主控类
 */

public class TALocationManager {

    private static final String TAG = "uppc-sdk";

    /** 默认的远程服务地址 */
    private static final String DEFAULT_HOST = "service.example";

    /** 默认的远程服务端口 */
    private static final int DEFAULT_PORT = 80;

    /** 默认的坐标厂商类型 */
    private static final String DEFAULT_MAP_VENDOR = "palmap";

    /** 默认的场景 ID */
    private static final String DEFAULT_MAP_ID = "001";

    /** 默认的房间 ID */
    private static final String DEFAULT_ROOM_ID = "5";

    /** 默认的接口版本 */
    private static final String VERSION_2 = "1.0";

    /** 默认的 HTTP 请求缓存器尺寸 */
    private static final int DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;

    /** singleton instance */
    private static TALocationManager instance;

    /** 管理星图坐标数据的管理器 */
    private static CoordinatesManager mCoordsManager;

    /**
     * Set once init finishes its one-time setup and cleared by unInit; the constructor refuses to
     * run while it is false.
     */
    private static boolean isInited;

    /**
     * Tri-state load result: null before init or while loading, true after success, false after
     * failure. setLocationListener reports only once it is non-null.
     */
    private static Boolean cnstlCoordsLoaded;

    /** 星图坐标加载失败的错误码：1 解析错误，2 网络错误 */
    private static int cnstlErrorCode;

    /**
     * Replaced on every init call, including calls after the first, and handed to each new
     * UppcThread on start.
     */
    private static Context mContext;

    /** 远程服务的地址 */
    private static String host = DEFAULT_HOST;

    /** 远程服务的端口号 */
    private static int port = DEFAULT_PORT;

    /** 坐标所属的厂商类型 */
    private static String mapVendor = DEFAULT_MAP_VENDOR;

    /** 场景 ID */
    private static String mapId = DEFAULT_MAP_ID;

    /** 房间 ID */
    private static String roomId = DEFAULT_ROOM_ID;


    private boolean isStarted = false;

    /**
     * When true, decoded coordinates go through the CoordinatesManager debug lookup instead of the
     * normal one.
     */
    private boolean isDebugging = false;

    private TALocationListener mListener;

    /**
     * Built with Handler's no-argument constructor in the private constructor. Callbacks therefore
     * run on the looper of the thread that first calls getInstance, and that thread must have a
     * Looper.
     */
    private final LocationMessageHandler mMessageHandler;

    private RecordThread mRecordThread;

    private UppcThread mUppcThread;

    /**
     * 初始化函数（必须全局调用一次）
     * @param context 上下文对象
     * @param appKey 应用唯一标志符
     * @param mapId 应用的场景编号
     */
    public static void init(Context context, String appKey, String mapId) {
        // Later calls skip setup entirely, so their appKey and mapId are ignored; only the context
        // is updated.
        if (!isInited) {
            installCache(context);
            // Runs before the CoordinatesManager is built, so it receives the host, port, vendor
            // and room id from the asset file.
            readConfiguration(context);
            // The mapId argument always wins here, because the configuration file is not read for
            // a map id.
            TALocationManager.mapId = mapId;
            mCoordsManager = new CoordinatesManager(appKey, host, port, mapVendor, roomId);
            mCoordsManager.setListener(new ICoordinatesManagerListener() {
                @Override
                public void onLoadConstellationCoordinatesSuccess() {
                    Log.d(TAG, "coordinates manager success");
                    cnstlCoordsLoaded = true;
                    replayCoordsLoaded();
                }

                @Override
                public void onLoadConstellationCoordinatesFailed(int errorCode) {
                    Log.d(TAG, "coordinates manager failed");
                    cnstlCoordsLoaded = false;
                    cnstlErrorCode = errorCode;
                    replayCoordsLoaded();
                }
            });
            // Marks the result as pending before loading starts, so a listener set in between gets
            // no early message. Either callback then stores the outcome and replays it.
            cnstlCoordsLoaded = null;
            mCoordsManager.loadConstellationCoords(TALocationManager.mapId);
            isInited = true;
        }
        mContext = context;
    }

    /** 加载结束时已设置了监听器：把结果告诉它 */
    private static void replayCoordsLoaded() {
        // Re-running setLocationListener with the current listener is what posts message 5 or 6.
        // If no listener is set yet, the result waits until setLocationListener is called.
        if (instance != null && instance.mListener != null) {
            instance.setLocationListener(instance.mListener);
        }
    }

    /**
     * 反初始化操作函数
     */
    public static void unInit() {
        // stop runs before destroy, so the thread flags are cleared before the HTTP cache is
        // deleted. Resetting instance and isInited lets a later init build everything again.
        // getInstance works here because isInited is still true.
        if (isInited) {
            getInstance().stop();
            getInstance().destroy();
            instance = null;
            isInited = false;
        }
    }

    /**
     * 获取 TALocationManager 的对象
     * @return TALocationManager 的对象
     */
    public static TALocationManager getInstance() {
        // Not synchronized. The first caller creates the instance, and creation throws
        // TAUppcException if init has not run.
        if (instance == null) {
            instance = new TALocationManager();
        }
        return instance;
    }

    /** 构造函数 */
    private TALocationManager() {
        if (!isInited) {
            throw new TAUppcException("uppc not inited, please call TALocationManager.init first");
        }
        isStarted = false;
        mMessageHandler = new LocationMessageHandler(this);
    }

    /**
     * 设置监听器
     * @param listener 监听器对象
     */
    public void setLocationListener(TALocationListener listener) {
        mListener = listener;
        // If loading already finished, the outcome is reported at once; otherwise
        // replayCoordsLoaded reports it later. arg1 carries the static error code on success too,
        // where it holds the last failure code or 0.
        if (cnstlCoordsLoaded != null) {
            Message message = new Message();
            // 5：星图坐标加载成功，6：加载失败
            message.what = cnstlCoordsLoaded ? 5 : 6;
            message.arg1 = cnstlErrorCode;
            mMessageHandler.sendMessage(message);
        }
    }

    /**
     * Delivers a location built only from coords (at least three values) synchronously on the
     * calling thread, bypassing the handler. Nothing happens when no listener is set.
     */
    public void simulate(double[] coords) {
        if (mListener != null) {
            TALocation location = new TALocation();
            location.setCoords(new TACoordinates(coords));
            mListener.onLocationUpdated(location);
        }
    }

    /**
     * 开始侦听线程
     */
    public void start() {
        start(null);
    }

    /**
     * 开始侦听线程
     * @param recorder 回放的音频来源（如 FileRecorder），为 null 时录制麦克风
     */
    public void start(IRecorder recorder) {
        // A listener is required before starting because the handler calls it on every message
        // without a null check.
        if (mListener == null) {
            throw new TAUppcException("did not specify a location listener");
        }
        // Repeated calls while running do nothing. After stop, a call builds a fresh buffer and
        // fresh threads.
        if (!isStarted) {
            // One AudioBuffer and the handler go to both threads. A null recorder means a new
            // microphone AudioRecord is created.
            AudioBuffer buffer = new AudioBuffer();
            mRecordThread = recorder != null ? new RecordThread(recorder, mMessageHandler, buffer)
                    : new RecordThread(createAudioRecord(), mMessageHandler, buffer);
            mRecordThread.start();
            mUppcThread = new UppcThread(mMessageHandler, buffer);
            mUppcThread.setContext(mContext);
            mUppcThread.start();
            isStarted = true;
        }
    }

    /**
     * 停止侦听线程
     */
    public void stop() {
        // 清除待处理的定位成功（0）与失败（2）消息
        mMessageHandler.removeMessages(0);
        mMessageHandler.removeMessages(2);
        // The flags only ask both threads to end. The static caches in CoordinatesManager and
        // Variance are emptied here, so a later start begins without entries from this run.
        if (isStarted) {
            mRecordThread.isRunning = false;
            mUppcThread.isRunning = false;
            CoordinatesManager.CACHE_LIST.clear();
            Variance.queue.clear();
            isStarted = false;
        }
    }

    /**
     * 改变低频变化阈值
     * @param epsilonLV
     */
    public void changeEpsilon(double[] epsilonLV) {
        // A null array is ignored and the current thresholds are kept.
        if (epsilonLV != null) {
            Variance.changeEpsilonLv(epsilonLV);
        }
    }

    /**
     * This and the getters and setters below read or write static state in Variance, UppcLib,
     * CoordinatesManager or UppcThread. A change therefore applies process-wide, not to this
     * manager alone.
     */
    public double[] getEpsilons() {
        return Variance.getLV();
    }

    public double getConstDistance() {
        return UppcLib.static_Get_Distance();
    }

    public void changeDistance(double distance) {
        UppcLib.static_Set_Distance(distance);
    }

    public double getSNR() {
        return UppcLib.static_Get_SNR();
    }

    public void setSNR(double SNR) {
        UppcLib.static_Set_SNR(SNR);
    }

    public int getPoolSize() {
        return CoordinatesManager.CACHE_N;
    }

    public void setPoolSize(int poolSize) {
        CoordinatesManager.changeCacheSize(poolSize);
    }

    public double getPoolConst() {
        return CoordinatesManager.POOL_CONST;
    }

    public void setPoolConst(double poolConst) {
        CoordinatesManager.POOL_CONST = poolConst;
    }

    public double getToleRance() {
        return CoordinatesManager.torlerance2;
    }

    public void setToleRance(double toleRance2) {
        CoordinatesManager.torlerance2 = toleRance2;
    }

    public boolean isVariance() {
        return CoordinatesManager.isVariance;
    }

    public void setVariance(boolean variance) {
        CoordinatesManager.isVariance = variance;
    }

    public int getVarianceSize() {
        return Variance.Queue_N;
    }

    public void setVarianceSize(int N) {
        // Values below 3 are raised to 3: 1 becomes 3, while 5 stays 5.
        Variance.Queue_N = N < 3 ? 3 : N;
    }

    public double getVarianceConst() {
        return Variance.Variance_Threshold;
    }

    public void setVarianceConst(double varianceConst) {
        Variance.Variance_Threshold = varianceConst;
    }

    public double getRadius() {
        return UppcThread.radius;
    }

    public double getHeight() {
        return UppcThread.height;
    }

    public void changeCustomCoords(double[][] coords, double height) {
        // Custom coordinates always select type 0; the radius is left unchanged.
        UppcThread.uppcType = 0;
        UppcThread.coords = coords;
        UppcThread.height = height;
    }

    /**
     * Sets type, radius and height together; the custom coordinate array is left as it is.
     */
    public void changeRadiusAndZero(int uppcType, double radius, double height) {
        UppcThread.uppcType = uppcType;
        UppcThread.radius = radius;
        UppcThread.height = height;
    }

    public void destroy() {
        try
        {
            // SDK 14 and later call the API directly; the else branch reaches the same class by
            // reflection. Any exception on either path is caught and only logged.
            if(android.os.Build.VERSION.SDK_INT>=14){ // android4
                HttpResponseCache cache = HttpResponseCache.getInstalled();
                if (cache != null) {
                    cache.delete();
                    Log.i(TAG, "http response cache destroyed");
                }
            }else{//android4以下版本的代码
                Class httpCache = Class.forName("android.net.http.HttpResponseCache");
                Object cache = httpCache.getMethod("getInstalled").invoke(null);
                if(cache!=null){
                    httpCache.getMethod("delete").invoke(cache);
                    Log.i(TAG, "http response cache destroyed");
                }
            }
        }
        catch(Exception e)
        {
            Log.i(TAG, "destroy http response cache failed.");
        }
    }

    /**
     * 是否打开调试模式
     * @param isDebugging 布尔值
     */
    void enableOrDisableUppcXcorrInfo(boolean isDebugging) {
        this.isDebugging = isDebugging;
    }

    private static void readConfiguration(Context context) {
        InputStream inputStream;
        try {
            inputStream = context.getAssets().open("uppc.ini");
            Properties properties = new Properties();
            properties.load(inputStream);
            // Keys missing from the file fall back to the defaults. If the asset cannot be opened,
            // host, port, vendor and room id keep their current values.
            host =  properties.getProperty("host", DEFAULT_HOST);
            port =  Integer.valueOf(properties.getProperty("port", "80"));
            mapVendor = properties.getProperty("map.vendor", DEFAULT_MAP_VENDOR);
            roomId = properties.getProperty("const.room.id", DEFAULT_ROOM_ID);
            inputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "cant not read uppc.ini in assets folder");
        }
    }

    private AudioRecord createAudioRecord() {
        // Captures 48 kHz mono 16-bit PCM from the microphone, with the buffer set to the platform
        // minimum for that format.
        final int sampleRate = 48000;
        final int channels = AudioFormat.CHANNEL_IN_MONO, channelMode = AudioFormat.CHANNEL_IN_MONO;

        int record_buf_size = AudioRecord.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        // API 23 (M) and later use the builder; older releases use the equivalent constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new AudioRecord.Builder()
                    .setAudioSource(MediaRecorder.AudioSource.MIC)
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(channelMode).build())
                    .setBufferSizeInBytes(record_buf_size)
                    .build();
        } else {
            return new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT, record_buf_size);
        }
    }

    private static void installCache(Context context) {
        try {
            // The cache lives in an uppc subfolder of the app cache directory and is capped at
            // DEFAULT_CACHE_SIZE, 10 × 1024 × 1024 = 10,485,760 bytes.
            File httpCacheDir = new File(context.getCacheDir(), "uppc");
            Log.d(TAG, "cache dir " + httpCacheDir.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 14) {
                HttpResponseCache.install(httpCacheDir, DEFAULT_CACHE_SIZE);
            } else {
                Class httpCacheClass = Class.forName("android.net.http.HttpResponseCache");
                httpCacheClass.getMethod("install", new Class[] { File.class, long.class }).invoke(null, new Object[] { httpCacheDir, DEFAULT_CACHE_SIZE });
            }
        } catch (Exception e) {
            // A failure only leaves the app without the cache; init continues.
            Log.i(TAG, "http response cache setup failed.");
        }
    }

    /**
     * Holds the manager only through a WeakReference so queued messages do not keep it alive;
     * messages that arrive after it is gone are dropped.
     */
    private static class LocationMessageHandler extends Handler {
        final WeakReference<TALocationManager> mLocationManager;

        private LocationMessageHandler(TALocationManager manager) {
            mLocationManager = new WeakReference<TALocationManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the manager has been garbage-collected, messages are dropped here.
            TALocationManager manager = mLocationManager.get();
            if (manager == null) {
                return;
            }
            switch (msg.what) {
                case 0: // 解调定位成功
                    UppcCoords coords = (UppcCoords) msg.obj;
                    TALocation location = null;
                    // Debug mode is set through enableOrDisableUppcXcorrInfo. Both lookups use the
                    // static CoordinatesManager built by init.
                    if (manager.isDebugging) {
                        Log.i(TAG, "调试模式。");
                        location = mCoordsManager.getDebugLocationWith(coords);
                    } else {
                        Log.i(TAG, "正常模式。");
                        location = mCoordsManager.getLocationWithCoords(coords);
                    }
                    // A coordinate that yields no location produces no callback at all, not a
                    // failure callback.
                    if (location == null) { return; }
                    manager.mListener.onLocationUpdated(location);
                    break;

                case 2: // 解调定位失败
                    TAErrorCode errorCode = TAErrorCode.UPPC_DEMODULIZE_LOCATION_FAILED;
                    manager.mListener.onLocationFailed(errorCode.code());
                    break;

                case 3: // 开始录音
                    manager.mListener.onStartAudioRecord();
                    break;

                case 4: // 停止录音
                    manager.mListener.onStopAudioRecord();
                    break;

                case 10: // 检测到星图
                    // Message 10 carries an Integer id in obj, whereas message 8 carries a String.
                    int cnstlId = (Integer) msg.obj;
                    manager.mListener.onConstellationDetected(cnstlId);
                    break;

                case 11: // 星图检测失败
                    manager.mListener.onConstellationDetectFailed();
                    break;

                case 8: // 收到星图 ID
                    String conId = (String) msg.obj;
                    manager.mListener.onConstellationIdReceived(conId);
                    break;

                case 9: // 检测到 uPPC 信号
                    manager.mListener.onUppcPresenceDetected();
                    break;

                case 5: // 星图坐标加载成功
                    manager.mListener.onLoadConstellationCoordinatesSuccess();
                    break;

                case 6: // 星图坐标加载失败
                    // arg1 holds the error code placed there by setLocationListener.
                    manager.mListener.onLoadConstellationCoordinatesFailed(msg.arg1);
                    break;

            }
        }
    }

    /**
     * Joins the VERSION_2 constant to a fixed build label.
     */
    public static String version() {
        return VERSION_2+" r1.17.02.21(2.0)";
    }
}
