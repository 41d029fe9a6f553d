/*
 * Holds one device and user identity snapshot and turns it into a JSON object through getJson,
 * which writes each field under a snake_case key. The constructor derives an adid when none is
 * given, so adid is never null after construction. Most nullable string fields are written as
 * JSONObject.NULL, so their keys still appear when unset. A JSONException raised while building is
 * rethrown unchanged through sneakyThrow without being declared.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class Identity implements IDataModel {
    public String adid;
    public String gaid;
    public String uuid;
    public String idfa;
    public String idfv;
    public String igawId;
    public String dfnId;
    public boolean adIdOptOut;
    public String deviceId;
    public String registrationId;
    public boolean isPushEnable;
    public boolean isPushEnableOs;

    public Identity(String adid, String gaid, String uuid, String idfa, String idfv,
                       String igawId, String dfnId, boolean adIdOptOut,
                       String deviceId, String registrationId, boolean isPushEnable, boolean isPushEnableOs) {
        // A null adid becomes "uuid:" plus uuid, e.g. uuid "abc" gives "uuid:abc"; if uuid is also
        // null, string concatenation gives "uuid:null".
        this.adid = (null != adid) ? adid : "uuid:" + uuid;
        this.gaid = gaid;
        this.uuid = uuid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.igawId = igawId;
        this.dfnId = dfnId;
        this.adIdOptOut = adIdOptOut;
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.isPushEnable = isPushEnable;
        this.isPushEnableOs = isPushEnableOs;
    }

    @Override
    public JSONObject getJson() {
        try {
            JsonBuilder json = new JsonBuilder();

            json.put("adid", adid);
            json.put("gaid", null != gaid ? gaid : JSONObject.NULL);
            // uuid and igaw_id go in without the JSONObject.NULL fallback used for the fields
            // around them, so how a null is handled here rests with JsonBuilder.put.
            json.put("uuid", uuid);
            json.put("idfa", null != idfa ? idfa : JSONObject.NULL);
            json.put("idfv", null != idfv ? idfv : JSONObject.NULL);
            json.put("igaw_id", igawId);
            json.put("dfn_id", null != dfnId ? dfnId : JSONObject.NULL);
            json.put("ad_id_opt_out", adIdOptOut);
            json.put("device_id", null != deviceId ? deviceId : JSONObject.NULL);
            json.put("registration_id", null != registrationId ? registrationId : JSONObject.NULL);
            json.put("is_push_enable", isPushEnable);
            json.put("is_push_enable_os", isPushEnableOs);

            return json;
        } catch (JSONException e) {
            // sneakyThrow always throws, so this outer throw is never reached; it only lets the
            // method end without a return value.
            throw sneakyThrow(e);
        }
    }

    // 검사 예외를 선언하지 않고 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
