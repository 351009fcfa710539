/*
 * Keeps app settings and session data in the private shared-preferences file "config", reached
 * through the App instance. Typed getters read with fixed defaults, and put writes strings, ints
 * and booleans with apply. Named helpers wrap fixed keys. Entities and lists are stored as Gson
 * JSON strings and parsed again on every read. getPhoneSign builds a device identifier from the
 * IMEI when permission allows, and otherwise from a random UUID kept in the same file.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.student.model.LoginEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;
import java.util.UUID;

public class SPUtil {

    /**
     * Every accessor here, getUUID included, uses this one "config" file, so clear also erases the
     * stored uuid.
     */
    private static SharedPreferences getSharedPreferences() {
        return App.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {

        // Returns null when the key is absent.
        return getSharedPreferences().getString(key, null);
    }

    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }

    public static int getInt(String key,int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(String key,boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * Only String, Integer and Boolean values are written. Any other type, or null, leaves the
     * editor empty and apply stores nothing. apply updates memory at once and writes to disk in
     * the background.
     */
    public static void put(String key, Object value) {

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        editor.apply();
    }

    public static void putUserFlow(String string) {
        SPUtil.put("userFlow", string);
    }

    public static String getUserFlow() {
        return SPUtil.getString("userFlow");
    }

    public static void putRoleId(String roleId) {
        SPUtil.put("roleId", roleId);
    }

    public static String getRoleId() {
        return SPUtil.getString("roleId");
    }

    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.apply();
    }


    public static void putUserInfo(UserInfoEntity obj) {
        String json = new Gson().toJson(obj);
        put("userInfo", json);
    }


    /**
     * When nothing is stored, getString gives null and Gson returns null for it, so callers
     * receive null.
     */
    public static UserInfoEntity getUserInfo() {
        String userInfo = getString("userInfo");
        return new Gson().fromJson(userInfo, UserInfoEntity.class);
    }


    public static void setAddress(String address) {
        put("address", address);
    }

    public static String getAddress() {
        return getString("address");
    }

    public static void setSearchData(List<SearchEntity> obj) {
        String json = new Gson().toJson(obj);
        put("indexData", json);
    }


    public static List<SearchEntity> getSearchData() {
        String data = getString("indexData");
        return new Gson().fromJson(data, new TypeToken<List<SearchEntity>>() {
        }.getType());
    }


    /**
     * The whole LoginEntity is stored, but getDepts returns only its depts field.
     */
    public static void putDepts(LoginEntity obj) {
        String data = new Gson().toJson(obj);
        put("depts", data);
    }

    public static List<LoginEntity.DeptBean> getDepts() {
        String depts = getString("depts");
        return new Gson().fromJson(depts, LoginEntity.class).depts;
    }


    public static void putRoles(List<LoginEntity.RolesBean> obj) {
        String data = new Gson().toJson(obj);
        put("roles", data);
    }

    /**
     * This is the list RoleSwitchUtil filters against the saved roleId.
     */
    public static List<LoginEntity.RolesBean> getRoles() {
        String roles = getString("roles");
        return new Gson().fromJson(roles, new TypeToken<List<LoginEntity.RolesBean>>() {
        }.getType());
    }

    /**
     * The result always starts with "a". It is then followed by "imei" and the IMEI when
     * permission is granted and the IMEI is non-empty, otherwise by "id" and the persisted UUID.
     */
    public static String getPhoneSign(Context context) {
        StringBuilder deviceId = new StringBuilder();
        deviceId.append("a");
        try {
            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (PermissionUtil.checkPhoneStatePermission(context)) {
                String imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    deviceId.append("imei");
                    deviceId.append(imei);
                    return deviceId.toString();
                }
            }

            //如果上面都没有， 则生成一个id：随机码
            String uuid = getUUID(context);
            if (!TextUtils.isEmpty(uuid)) {
                deviceId.append("id");
                deviceId.append(uuid);
                return deviceId.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If any step throws, it falls back to the UUID form.
            deviceId.append("id").append(getUUID(context));
        }

        Log.e("deviceId.toString():",
                deviceId.toString());

        return deviceId.toString();
    }


    /**
     * Reads "uuid" and, when it is empty, generates a random one and saves it with a synchronous
     * commit. The same value therefore comes back on every call until clear runs.
     */
    private static String getUUID(Context context) {
        SharedPreferences mShare = null;
        String uuid = "";
        mShare = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (mShare != null) {
            uuid = mShare.getString("uuid", "");
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            mShare.edit().putString("uuid", uuid).commit();
        }

        return uuid;
    }
}
