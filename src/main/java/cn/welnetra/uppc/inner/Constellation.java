/*
 * Parses a JSON array of beacon positions into a list of x, y, z points kept in array order.
 */
package cn.welnetra.uppc.inner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 星图：各信标的坐标
 * <p>JSON：{"xyz":[{"x":0,"y":0,"z":0},{"x":2.8,"y":0,"z":0},...]}
 */
public class Constellation {

    public List<XYZ> xyz = new ArrayList<>();

    public static class XYZ {
        public double x;
        public double y;
        public double z;
    }

    public static Constellation makeFromJson(JSONObject json) throws JSONException {
        Constellation constellation = new Constellation();
        JSONArray array = json.getJSONArray("xyz");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            XYZ point = new XYZ();
            point.x = item.getDouble("x");
            point.y = item.getDouble("y");
            // z is optional and falls back to 0, so planar layouts may omit it; a missing x or y
            // throws JSONException.
            point.z = item.optDouble("z", 0);
            constellation.xyz.add(point);
        }
        return constellation;
    }
}
