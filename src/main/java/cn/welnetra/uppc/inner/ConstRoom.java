/*
 * Holds a room's reference frame read from JSON: the lengths LB and LC and the latitude and
 * longitude of reference points O, B and C.
 */
package cn.welnetra.uppc.inner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星图所在房间：原点 O、B 方向（x 轴，长 LB 米）、C 方向（y 轴，长 LC 米）三个参考点的经纬度
 * <p>JSON：{"LB":2.8,"LC":7.3,"latLonO":{"lat":..,"lon":..},"latLonB":{..},"latLonC":{..}}
 */
public class ConstRoom {

    public double LB;
    public double LC;
    public LatLon latLonO;
    public LatLon latLonB;
    public LatLon latLonC;

    public static class LatLon {
        public double lat;
        public double lon;

        static LatLon makeFromJson(JSONObject json) throws JSONException {
            LatLon latLon = new LatLon();
            latLon.lat = json.getDouble("lat");
            latLon.lon = json.getDouble("lon");
            return latLon;
        }
    }

    /**
     * Every key is required: a missing or non-numeric field makes getDouble or getJSONObject throw
     * JSONException, so no partly filled room is returned.
     */
    public static ConstRoom makeFromJson(JSONObject json) throws JSONException {
        ConstRoom room = new ConstRoom();
        room.LB = json.getDouble("LB");
        room.LC = json.getDouble("LC");
        room.latLonO = LatLon.makeFromJson(json.getJSONObject("latLonO"));
        room.latLonB = LatLon.makeFromJson(json.getJSONObject("latLonB"));
        room.latLonC = LatLon.makeFromJson(json.getJSONObject("latLonC"));
        return room;
    }
}
