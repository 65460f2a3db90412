/*
 * Turns raw planar position samples into smoothed geographic locations and reports them to a
 * location service. loadConstellationCoords asynchronously fills the rooms and consts maps from
 * the server. getLocationWithCoords then pushes each valid sample into the static CACHE_LIST. Once
 * filter has a full batch, it takes the mean of the densest cluster, optionally gates it through
 * Variance, uploads the planar point, and maps it to longitude and latitude through a room's three
 * reference points. CACHE_LIST and the tuning fields are static, so every instance shares one
 * buffer and one set of thresholds.
 */
package cn.welnetra.uppc.inner;

import android.util.Log;

import cn.welnetra.uppc.TACoordinates;
import cn.welnetra.uppc.TALocation;
import cn.welnetra.uppc.https.CachableAsyncHttpClient;
import cn.welnetra.uppc.lib.UppcLib;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoordinatesManager
{
    @SuppressWarnings("unused")
    public static final String TAG = "uppc-crdmgr";

	/**
	 * filter returns a point only once the shared buffer holds at least this many samples, so a
	 * smaller value gives results sooner from fewer samples.
	 */
	public static int CACHE_N = 5;    //缓存主列表的大小
	/**
	 * Inclusive bound: a buffered sample survives the first pass of filter only if its nearest
	 * other sample lies at most this far away, so a lone outlier is dropped.
	 */
	public static double POOL_CONST = 0.2; //对象池筛选数据的阈值
	/**
	 * When true, each batch result from filter also passes through Variance.getPoint, which may
	 * reject it and make getLocationWithCoords return null.
	 */
	public static boolean isVariance = true;

	/**
	 * Initial capacity is read from CACHE_N at class load; after that, changeCacheSize adjusts
	 * capacity only through the next filter call.
	 */
	public static final ArrayList<UppcCoords> CACHE_LIST = new ArrayList<>(CACHE_N);
	/**
	 * Strict neighbour radius for the second pass of filter; each kept point counts itself, since
	 * its distance to itself is 0.
	 */
	public static double torlerance2 = 0.6;
	/**
	 * Raised by changeCacheSize and cleared by the next filter call once it has grown CACHE_LIST's
	 * capacity.
	 */
	private static boolean isChangeCacheSize = false;

    private static final String VENDOR_PAL_MAP = "";
    /**
     * Both maps are keyed by the JSON object keys of the server response; a repeated load
     * overwrites entries with the same key and keeps the rest.
     */
    private Map<String, ConstRoom>      rooms;
    private Map<String, Constellation>  consts;
    /**
     * Chooses the room for coordinate conversion; when null or not among the loaded rooms,
     * getLocationWithCoords falls back to another choice.
     */
    private final String roomId;

	private String              mConstsURL;
    private String              mapVendor;
    private ICoordinatesManagerListener mListener;
	private CachableAsyncHttpClient     mRequestClient;
	private final String sendURL1 = "http://location.example/device/onepoint";
	private final String sendURL2 = "http://location.example/device/twopoint";

    /**
     * Only prepares state: the consts endpoint URL from host and port, an HTTP client with basic
     * auth for the username, and the SNR setting; no request is sent until
     * loadConstellationCoords.
     */
    public CoordinatesManager(String username, String host, int port, String mapVendor, String roomId)
    {
        rooms = new HashMap<>();
        consts = new HashMap<>();
        this.roomId = roomId;
        this.mapVendor = mapVendor;

		mConstsURL = "http://" + host + ":" + String.valueOf(port) + "/consts";
		mRequestClient = new CachableAsyncHttpClient();

		mRequestClient.setHttpBasicAuth(username, "null");

		// Runs on every construction, so DEFAULT_SNR is passed to UppcLib's static setter each
		// time an instance is made.
		UppcLib.static_Set_SNR(DEFAULT_SNR);
    }

    public void setListener(ICoordinatesManagerListener listener)
    {
        mListener = listener;
    }

    /**
     * The maps are filled inside the callback, so callers should wait for
     * onLoadConstellationCoordinatesSuccess before relying on room-based conversion.
     */
    public void loadConstellationCoords(String regId)
    {
        mRequestClient.sendRequest(mConstsURL + File.separator + regId, new CachableAsyncHttpClient.Listener() {
            @Override
            public void onSuccess(JSONObject json)
            {
                try
                {
                    //load constellation coordinates json.
                    JSONObject rRooms = json.getJSONObject("constRooms");
                    Iterator<String> keys = rRooms.keys();

                    for (; keys.hasNext(); )
                    {
                        String key = keys.next();
                        // Rooms are stored as they parse, so an exception on a later key leaves
                        // the earlier ones in the map.
                        ConstRoom room = ConstRoom.makeFromJson(rRooms.getJSONObject(key));
                        rooms.put(key, room);
                    }




                    // A missing constCoords object throws here after rooms were already filled, so
                    // a failure report can still leave rooms usable.
                    JSONObject rConsts = json.getJSONObject("constCoords");
                    keys = rConsts.keys();

                    for (; keys.hasNext(); )
                    {
                        String key = keys.next();
                        Constellation constellation = Constellation.makeFromJson(rConsts.getJSONObject(key));
                        consts.put(key, constellation);
                    }




                    // call back load constellation success.
                    if (mListener != null)
                        mListener.onLoadConstellationCoordinatesSuccess();
                } catch (JSONException e)
                {
                    Log.e(TAG, "parse coords response error");
                    // Code 1 marks a response that arrived but did not parse; onError reports 2
                    // for a failed request.
                    if (mListener != null)
                        mListener.onLoadConstellationCoordinatesFailed(1);

                }
            }

            @Override
            public void onError(String errorInfo)
            {
                Log.e(TAG,errorInfo);
                // call back constellation coordinate load failed.
                if (mListener != null)
                    mListener.onLoadConstellationCoordinatesFailed(2);
            }
        });
    }

    /**
     * Posts the point with the device id and the current epoch milliseconds as created; the call
     * is asynchronous and its outcome is only logged, so nothing is retried or returned.
     */
    public void sendTwoDimensionalLocation(String deviceId,double x, double y){
		Map<String, Object> queryParam = new HashMap<String, Object>(4);
		queryParam.put("deviceId", deviceId);
		queryParam.put("created", System.currentTimeMillis());
		queryParam.put("x", x);
		queryParam.put("y", y);
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		mRequestClient.sendRequest("POST", sendURL2, queryParam, headers, new CachableAsyncHttpClient.Listener() {
			@Override
			public void onSuccess(JSONObject results) {
				Log.d(TAG, "上传位置成功！");
			}

			@Override
			public void onError(String mistake) {
				Log.d(TAG, "上传位置失败：" + mistake);
			}
		});
	}

	/**
	 * Same asynchronous, log-only post as the two-dimensional variant, carrying a single distance
	 * instead of x and y.
	 */
	public void sendOneDimensionalLocation(String deviceId,double distance){
		Map<String, Object> queryParam = new HashMap<String, Object>(3);
		queryParam.put("deviceId",deviceId);
		queryParam.put("created", System.currentTimeMillis());
		queryParam.put("distance", distance);
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		mRequestClient.sendRequest("POST", sendURL1, queryParam, headers, new CachableAsyncHttpClient.Listener() {
			@Override
			public void onSuccess(JSONObject results) {
				Log.d(TAG, "上传位置成功！");
			}

			@Override
			public void onError(String mistake) {
				Log.d(TAG, "上传位置失败：" + mistake);
			}
		});

	}

	/**
	 * Changes the batch size for later filter calls without touching buffered samples; if the new
	 * size is at or below the count already buffered, the next sample completes a batch, e.g. 3
	 * buffered and size set to 2 gives a batch of 4.
	 */
	public static void changeCacheSize(int length){
		CACHE_N = length;
		isChangeCacheSize = true;
	}

	private static final double DEFAULT_SNR = 2.0d;

    // 过滤已有的坐标，只保留 x，y 数值较为集中的
    private double[] filter(UppcCoords coords)
    {
		if (isChangeCacheSize) {
			CACHE_LIST.ensureCapacity(CACHE_N);
			isChangeCacheSize = false;
		}
		// Every call adds its sample, and null is returned until the batch is full; the batch is
		// then evaluated and cleared, so with a fixed CACHE_N there is at most one result per
		// CACHE_N calls.
		CACHE_LIST.add(coords);
        if (CACHE_LIST.size() >= CACHE_N)
        {
			// Example with CACHE_N 5 and default thresholds: samples (1,1), (1.1,1), (1,1.1),
			// (1.05,1.05), (3,3); (3,3) is about 2.8 from its nearest neighbour and is dropped,
			// while the other four are kept.
			List<Double> x = new ArrayList<>(CACHE_LIST.size());
			List<Double> y = new ArrayList<>(CACHE_LIST.size());
            for (int i = 0; i < CACHE_LIST.size(); i++)
            {
                UppcCoords coords0 = CACHE_LIST.get(i);

				//求对象间的最小距离
                double distanceMnm = Double.MAX_VALUE;
                for (int j = 0; j < CACHE_LIST.size(); j++)
                {
                    if (i != j)
                    {
                        UppcCoords coords1 = CACHE_LIST.get(j);
                        distanceMnm = Math.min(distanceMnm, coords0.distanceOf(coords1));
                    }
                }

                if (distanceMnm <= POOL_CONST)
                {
                	//将符合要求的坐标值放入到pool列表中
					x.add(coords0.getX());
					y.add(coords0.getY());
                }
            }
            //清空缓存等待下一次填充
			CACHE_LIST.clear();

			int size = x.size();
			Integer value = null;
			Double x0 = 0d, y0 = 0d;

			// 统计每个坐标在容差范围内的邻近坐标数
			Map<Integer, Integer> map = new HashMap<>();
			// Quadratic count of neighbours within torlerance2 for each kept point, itself
			// included; in the example all four points lie within 0.6 of each other, so each
			// scores 4.
			for (int i = 0; i < size; i ++){
				int flag = 0;
				for (int j = 0; j < size; j ++){
					double a = Math.sqrt(Math.pow((x.get(i) - x.get(j)), 2) + Math.pow((y.get(i) - y.get(j)), 2));
					if (a < torlerance2){
						flag ++;
					}
				}
				map.put((Integer) i, (Integer) flag);
			}

			// The buffer is already cleared here, so a batch with no survivors is discarded and
			// the next result needs a fresh batch.
			if (map.isEmpty()) return null;
			List<Map.Entry<Integer,Integer>> infoIds = new LinkedList<Map.Entry<Integer, Integer>>(map.entrySet());
			// Collections.sort is stable, so equal scores keep HashMap iteration order, which does
			// not change the resulting mean.
			Collections.sort(infoIds, new Comparator<Map.Entry<Integer, Integer>>() {

				@Override
				public int compare(Map.Entry<Integer, Integer> o1,
								   Map.Entry<Integer, Integer> o2) {
					//降序排序
					return -(o1.getValue().compareTo(o2.getValue()));
				}
			});

			// 对邻近数最多的坐标求平均
			int n = 0;
			// Averages every point sharing the top score and stops at the first lower one. After n
			// points x0 holds their mean, and x0 = (x0*n + x)/(n+1); in the example 1, 1.1, 1,
			// 1.05 give 1.0375 for x, and the same for y.
			for(Map.Entry<Integer,Integer> entry : infoIds){
				if (value == null){
					value = entry.getValue();
					x0 = x.get(entry.getKey());
					y0 = y.get(entry.getKey());
				}else if (value.equals(entry.getValue())){
					x0 = x0 * (double)n + x.get(entry.getKey());
					x0 /= (double)(n+1);
					y0 = y0 * (double)n + y.get(entry.getKey());
					y0 /= (double)(n+1);
				}else break;
				n++;
			}

			// Room-plane x and y only; no z is carried.
			return new double[]{x0,y0};
        }

        return null;
    }

    /**
     * Integer division makes both branches yield length / 2: length 5 gives 2, and length 4 gives
     * (3 / 2) + 1 = 2.
     */
    private int centerIndexOf(int length)
    {
        int order = length / 2;
        if (length % 2 == 0) order = (length - 1) / 2 + 1;
        return order;
    }

    /**
     * Wraps the raw sample as is, with no filtering, buffering, upload or geographic conversion,
     * and leaves floor and room ids unset; null yields null.
     */
    public TALocation getDebugLocationWith(UppcCoords coords)
    {
        if (coords != null)
        {
            TALocation location = new TALocation();
            TACoordinates coorda = new TACoordinates(coords.toXYZ());
            coorda.setType("plane");
            coorda.setVendor(VENDOR_PAL_MAP);

            location.setBlockNumber(coords.getBlockNumber());
            location.setDeviceId(coords.getDeviceId());
            location.setCoords(coorda);

            return location;
        }

        return null;
    }

    /**
     * Returns null for null input, a sample exactly at the origin, a batch still filling or one
     * with no survivors, and a point Variance rejects. Any valid sample still enters the shared
     * buffer, so calls must keep coming for results to appear.
     */
    public TALocation getLocationWithCoords(UppcCoords coords)
    {
		TALocation location = null;
        if (coords != null && coords.isVliad())
        {
			ConstRoom room = null;

			double[] wgs1 = filter(coords);

			if (wgs1 != null) {
				// Variance keeps static state, so its window and rejection count span all
				// instances.
				if (isVariance) wgs1 = Variance.getPoint(wgs1);
				// Rejected points stop here before upload; accepted points are uploaded in
				// room-plane x and y, before conversion to longitude and latitude.
				if (wgs1 == null) return null;
				// 把设备在房间中的位置上传到定位服务
				sendTwoDimensionalLocation(coords.getDeviceId(), wgs1[0], wgs1[1]);

				if (coords != null) {
					// A matching roomId wins; otherwise the loop keeps whichever entry HashMap
					// iterates last, and with no rooms loaded room stays null, so tTansWJ uses its
					// built-in reference values.
					if (roomId != null && rooms.containsKey(roomId)) {
						room = rooms.get(roomId);
					} else {
						//未指定房间时取最后一个房间
						for (Map.Entry<String, ConstRoom> m : rooms.entrySet()) {
							room = m.getValue();
						}
					}

					wgs1 = tTansWJ(room, wgs1);
				}
				// wgs1 now holds longitude, latitude and 0; floor and room ids are fixed at 0.
				TACoordinates coord = new TACoordinates(wgs1);
				coord.setType("plane");
				coord.setVendor(VENDOR_PAL_MAP);
				location = new TALocation();
				location.setCoords(coord);
				location.setFloorId(0);
				location.setRoomId(0);
				location.setBlockNumber(coords.getBlockNumber());
				location.setDeviceId(coords.getDeviceId());
			}
        }

        return location;
    }

    private ConstRoom findRoomWithId(String roomId)
    {
		return rooms.get(roomId);
    }

    private Constellation findCoordWithId(String constId)
    {
        if (consts.containsKey(constId))
        {
            return consts.get(constId);
        }
        return null;
    }

    /**
     * Affine map from room-plane units to degrees: x moves from O toward B one full step per LB,
     * and y from O toward C per LC, so (LB, 0) lands on B and (0, LC) on C. An LB or LC of 0 gives
     * infinite or NaN results.
     */
    private double[] tTansWJ(ConstRoom room, double[] xy0) {
		double[] O = new double[3];
		double[] B = new double[3];
		double[] C = new double[3];
		double[] arr3 = new double[3];
		double LB = 0, LC = 0;
		if (room != null) {
			LB = room.LB;
			LC = room.LC;
			O[0] = room.latLonO.lat;
			O[1] = room.latLonO.lon;
			B[0] = room.latLonB.lat;
			B[1] = room.latLonB.lon;
			C[0] = room.latLonC.lat;
			C[1] = room.latLonC.lon;
		}else{
			LB = 2.8;
			LC = 7.3;
			O[0] = 31.265523631309236d;
			O[1] = 120.73633298277855d;
			B[0] = 31.265523488017028d;
			B[1] = 120.73635879904032d;
			C[0] = 31.265579945128096d;
			C[1] = 120.73633298277855d;
		}

		// Longitude is built in index 1 and latitude in index 0, then swapped so the returned
		// array starts with longitude.
		arr3[1] = O[1] + xy0[0] * (B[1] - O[1])/LB + xy0[1] * (C[1] - O[1])/LC;
		arr3[0] = O[0] + xy0[0] * (B[0] - O[0])/LB + xy0[1] * (C[0] - O[0])/LC;

		return new double[]{arr3[1], arr3[0], 0d};
	}

    /**
     * Reads the first two constellation entries, so consts.xyz must hold at least two, and hands
     * the room's reference points and lengths to the eight-argument overload.
     */
    private double[] tTansWJ(Constellation consts, ConstRoom room, double[] arr1)
	{
		Constellation.XYZ xyz0 = consts.xyz.get(0);
		double[] O = new double[] {xyz0.x, xyz0.y, xyz0.z};
		Constellation.XYZ xyz1 = consts.xyz.get(1);
		double[] B = new double[] {xyz1.x, xyz1.y, xyz1.z};

		double LB = room.LB;
		double LC = room.LC;

        double[] O1 = new double[]{room.latLonO.lat, room.latLonO.lon};
		double[] B1 = new double[]{room.latLonB.lat, room.latLonB.lon};
		double[] C1 = new double[]{room.latLonC.lat, room.latLonC.lon};


		return tTansWJ(O, B, arr1, O1, B1, C1, LB, LC);
	}

	/**
	 * Rotates arr1 by the direction angle c of the vector from O to B, with f along index 0 and f1
	 * along index 1, then translates by O; z is copied. For B - O = (0, positive), c is 0 and the
	 * result is O plus arr1; for (0, negative), c is pi and both axes flip.
	 */
	private double[] tTansXYZ(double[] O, double[] B, double[] arr1)
	{
		double[] arr2 = new double[3];
		double c;  //计算全圈方位角的角度，为弧度
		double f, f1;

		f = B[0] - O[0];
		f1 = B[1] - O[1];
		if (f < 0)
		{
			if (f1 == 0)
			{
				c = Math.PI / 2d;
			}
			else if (f1 > 0)
			{
				c = -(Math.atan(f / f1));
			}
			else
			{
				c = Math.PI - (Math.atan(f / f1));
			}
		}
		else if (f > 0)
		{
			if (f1 == 0)
			{
				c = -(Math.PI / 2d);
			}
			else if (f1 > 0)
			{
				c = -(Math.atan(f / f1));
			}
			else
			{
				c = -(Math.PI + (Math.atan(f / f1)));
			}
		}
		else
		{
			if (f1 > 0)
			{
				c = 0;
			}
			else if (f1 < 0)
			{
				c = Math.PI;
			}
			else
			{
				// When O equals B there is no direction, so the input array itself is returned
				// rather than a new one.
				return arr1;
			}
		}

		//将直线上的点的极坐标转化为之前定义的X-Y坐标系
		arr2[0] = O[0] + Math.cos(c) * arr1[0] - Math.sin(c) * arr1[1];
		arr2[1] = O[1] + Math.sin(c) * arr1[0] + Math.cos(c) * arr1[1];
		arr2[2] = arr1[2];

		return arr2;
	}

    /**
     * Same affine formula as the room-based overload, returning longitude, latitude, then the z
     * value of arr1.
     */
    private double[] tTansWJ(double[] O, double[] B, double[] arr1, double[] O1, double[] B1, double[] C1, double LB, double LC)
    {
        double[] arr3 = new double[3];
        //将X-Y坐标系上的点转换成经纬度形式的平面坐标

		arr3[0] = O1[1] + arr1[0] * (B1[1] - O1[1])/LB + arr1[1] * (C1[1] - O1[1])/LC;
		arr3[1] = O1[0] + arr1[0] * (B1[0] - O1[0])/LB + arr1[1] * (C1[0] - O1[0])/LC;
		arr3[2] = arr1[2];

        return arr3;
    }

    /**
     * Rotates with tTansXYZ before the affine step and, unlike tTansWJ, returns latitude first,
     * then longitude, then the z value of arr1.
     */
    private double[] tTansMap(double[] O, double[] B, double[] arr1, double[] O1, double[] B1, double[] C1, double LB, double LC)
    {
        //将X-Y坐标系上的点转换成经纬度形式的平面坐标
        double[] arr3 = tTansXYZ(O, B, arr1);

        return new double[]{O1[0] + arr3[0] * (B1[0] - O1[0]) / LB + arr3[1] * (C1[0] - O1[0]) / LC,
                O1[1] + arr3[0] * (B1[1] - O1[1]) / LB + arr3[1] * (C1[1] - O1[1]) / LC,
                arr1[2]};
    }

    public double distanceBetween(TALocation location1, TALocation location2)
    {
        return 0;
    }


}
