/*
 * Turns UTF-8 server bytes into objects of a given type with Gson.
 */
package cn.selvetro.xlzongheng.utils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * JSON 解析工具
 */
public class JsonUtils {

    /**
     * Gson is thread-safe, so this one instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * 把服务器返回的 UTF-8 字节解析成指定类型
     */
    public static <T> T fromJson(byte[] json, Type type) {
        try {
            return gson.fromJson(new String(json, "UTF-8"), type);
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this branch is not reached.
            throw new RuntimeException(e);
        }
    }
}
