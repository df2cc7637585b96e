package com.altabex.hfcommunityC.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储的工具类
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME="share_date";

    /**
     * 存 数据
     * @param context
     * @param key
     * @param object
     */
    public static void setParam(Context context, String key,Object object){
        String type=object.getClass().getSimpleName();
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        if ("String".equals(type)){
            editor.putString(key,(String)object);
        }else if ("Integer".equals(type)){
            editor.putInt(key,(Integer)object);
        }else if ("Boolean".equals(type)){
            editor.putBoolean(key,(Boolean)object);
        }else if ("Float".equals(type)){
            editor.putFloat(key,(Float)object);
        }else if ("Long".equals(type)){
            editor.putLong(key,(Long)object);
        }
        editor.apply();
    }

    /**
     * 移除 数据
     * @param context
     * @param key
     */
    public static void removeParam(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 取存储的 数据
     * @param context
     * @param key
     * @param object
     * @return
     */
    public static Object getParam(Context context,String key,Object object){
        String type=object.getClass().getSimpleName();
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        if ("String".equals(type)){
            String perference_string = (String)sp.getString(key,(String)object);
            return perference_string;
        }else if ("Integer".equals(type)){
            Integer perference_integer = (Integer)sp.getInt(key,(Integer)object);
            return perference_integer;
        }else if ("Boolean".equals(type)){
            Boolean b = (Boolean)sp.getBoolean(key,(Boolean)object);
            return b;
        }else if ("Float".equals(type)){
            Float perference_float = sp.getFloat(key,(Float)object);
            return perference_float;
        }else if ("Long".equals(type)){
            Long perference_Long = sp.getLong(key,(Long)object);
            return perference_Long;
        }
        return null;
    }
}
