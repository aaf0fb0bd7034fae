/*
 * Stores and reads key/value pairs in one private SharedPreferences file named by FILE_NAME, and
 * every method opens that file through the given Context. put picks the typed editor call from the
 * runtime class of the value, and get picks the typed getter from the runtime class of the
 * default, so a value should be read back with a default of the same type it was written with.
 * Every write goes through SharedPreferencesCompat, which applies the edit asynchronously when
 * Editor.apply is available and commits it otherwise.
 */
package com.zennelio.yueyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * @Description: 基于SharedPreferences封装了存储数据的工具类
 * 支持多种数据类型（String, int, float, boolean, long）存取
 */
public class SPUtils {
    public static final String FILE_NAME = "Userinfo";

    /**
     * data must be non-null, since any type outside the five checked ones is stored as its
     * toString() text; for example, a Double 2.5 is saved as the String "2.5" and must later be
     * read with a String default.
     */
    public static void put(Context context, String key, Object data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            editor.putString(key, data.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * @Params: key
     * @Params: defaultValue 默认值 目的是判定具体数据类型
     * @return: Object 返回具体数据类型 调用方强转即可
     **/
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type chooses the getter, so get(ctx, "age", 0) calls getInt and returns an
        // Integer. A null default, or a default of another type such as Double, skips every branch
        // and returns null without reading a value. Reading a key with a default of a different
        // type than the stored one makes the SharedPreferences getter throw ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once when this nested class is first loaded; null means Editor has no apply
         * method, and every write then falls back to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * Invokes apply by reflection and returns when the method was found. If there is no
         * method, or the invocation throws one of the caught exceptions, the edit is written with
         * commit, which runs synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
