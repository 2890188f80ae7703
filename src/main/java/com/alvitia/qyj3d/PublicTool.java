/*
 * JSON helpers the SDK managers share: reading Unity's JSON arguments and building the JSON texts
 * that go back to Unity.
 */
package com.alvitia.qyj3d;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTool {

    /** The value under key as text, "" when the key is missing. */
    public static String GetJsonValue(JSONObject json, String key) {
        return GetJsonValue(json, key, "");
    }

    /** The value under key as text, defaultValue when the key is missing. */
    public static String GetJsonValue(JSONObject json, String key, String defaultValue) {
        return json.has(key) ? json.optString(key) : defaultValue;
    }

    /** The real-name info Unity receives; a null value is left out. */
    public static JSONObject generateRealNameInfo(String birthday, int age, String realName) {
        JSONObject info = new JSONObject();
        try {
            info.put("birthday", birthday);
            info.put("age", age);
            info.put("realName", realName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /** The ShareCallBack payload: the share's type and sub type, its result, message and ext. */
    public static String getShareCallbackInfoJsonStr(int shareType, String shareSubType, Boolean result, String msg, String ext) {
        JSONObject info = new JSONObject();
        try {
            info.put("shareType", shareType);
            info.put("shareSubType", shareSubType);
            info.put("result", result);
            info.put("msg", msg);
            info.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** The share types 1 to 4 whose flag is true, joined by commas. */
    public static String getSurportShartTypeListString(boolean type1, boolean type2, boolean type3, boolean type4) {
        boolean[] flags = {type1, type2, type3, type4};
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                if (types.length() > 0) {
                    types.append(",");
                }
                types.append(i + 1);
            }
        }
        return types.toString();
    }
}
