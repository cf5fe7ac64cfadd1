package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids the game gives a purchase (unique, server and player id, etc, and the voided purchase it
 * settles), carried through the store as JSON and read back when the purchase comes in.
 */
public class PurchasePayload {
    private String uniqueId = "";
    private String serverId = "";
    private String playerId = "";
    private String etc = "";
    private String voidedId = "";

    /** Reads the JSON made by toJson; "", null or anything unreadable gives empty ids. */
    public PurchasePayload(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            uniqueId = object.optString("uniqueId");
            serverId = object.optString("serverId");
            playerId = object.optString("playerId");
            etc = object.optString("etc");
            voidedId = object.optString("voidedId");
        } catch (JSONException e) {
            LorreRelLog.e("PurchasePayload: not a payload - " + json);
        }
    }

    public PurchasePayload(String uniqueId, String serverId, String playerId, String etc) {
        this.uniqueId = nonNull(uniqueId);
        this.serverId = nonNull(serverId);
        this.playerId = nonNull(playerId);
        this.etc = nonNull(etc);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public PurchasePayload setVoidedId(String voidedId) {
        this.voidedId = nonNull(voidedId);
        return this;
    }

    public String toJson() {
        try {
            return buildExtra(new JSONObject().put("uniqueId", uniqueId)).put("voidedId", voidedId).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Adds the server id, player id and etc to the given object and returns it. */
    public JSONObject buildExtra(JSONObject object) {
        try {
            object.put("serverId", serverId).put("playerId", playerId).put("etc", etc);
        } catch (JSONException e) {
            LorreRelLog.e("PurchasePayload.buildExtra", e);
        }
        return object;
    }

    /** The server id, player id and etc as the JSON text sent with the receipt. */
    public String getExtraPayload() {
        return buildExtra(new JSONObject()).toString();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getEtc() {
        return etc;
    }

    public String getVoidedId() {
        return voidedId;
    }
}
