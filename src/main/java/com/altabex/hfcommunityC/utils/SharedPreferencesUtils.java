/*
 * Static helpers that store, read and remove single values in one private preferences file,
 * choosing the typed SharedPreferences call from the runtime class of the value or default passed
 * in.
 */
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
        // The type comes from the object's simple class name, so object must not be null; a type
        // other than String, Integer, Boolean, Float or Long writes nothing, though apply still
        // runs.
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
        // apply updates the in-memory values at once and writes them to disk in the background.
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
        // The default value decides which getter is used: passing 0 reads an int, passing 0L reads
        // a long, and a default of any other type returns null.
        String type=object.getClass().getSimpleName();
        SharedPreferences sp=context.getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        if ("String".equals(type)){
            return sp.getString(key,(String)object);
        }else if ("Integer".equals(type)){
            return sp.getInt(key,(Integer)object);
        }else if ("Boolean".equals(type)){
            return sp.getBoolean(key,(Boolean)object);
        }else if ("Float".equals(type)){
            return sp.getFloat(key,(Float)object);
        }else if ("Long".equals(type)){
            return sp.getLong(key,(Long)object);
        }
        return null;
    }
}
