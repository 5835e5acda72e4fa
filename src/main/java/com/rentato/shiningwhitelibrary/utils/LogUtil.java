/*
 * Offers two independent logging paths in one class. The tag-and-message methods go straight to
 * Android logcat and print only while the static isDebug flag is true. The varargs methods and
 * withField/withFields forward to a lazily created Logger held in std and ignore isDebug.
 * initDefaultLog builds that Logger from the given or default writer, formatter and level, and
 * afterwards only swaps in non-null parts. logRequest and logResponse flatten an OkHttp request
 * and a Retrofit response into Fields, both carrying the caller's requestId so the pair can be
 * matched.
 */
package com.rentato.shiningwhitelibrary.utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.rentato.android.logger.Entry;
import com.rentato.android.logger.Fields;
import com.rentato.android.logger.Level;
import com.rentato.android.logger.Logger;
import com.rentato.android.logger.formmatters.FormatterText;
import com.rentato.android.logger.formmatters.IFormatter;
import com.rentato.android.logger.hook.HooksLevel;
import com.rentato.android.logger.writers.IWriter;
import com.rentato.android.logger.writers.WriterStdout;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Response;

/**
 * 这是一个日志工具类
 * 提供由isDebug开关控制的传统logcat输出，
 * 以及基于Logger库对象的日志输出，参见{@link #initDefaultLog(IWriter, IFormatter, Level)}方法
 */

public class LogUtil {
    //==============================================统一debug调试开关==========================================
    public static boolean isDebug = true;


    //下面是传统的log实现,仅在isDebug为true时输出


    public static final String LOG_TAG = "Log";

    /**
     * A call with two String arguments binds to this overload rather than the varargs d(String,
     * Object...), because Java prefers non-varargs methods; such calls therefore go to logcat and
     * depend on isDebug.
     */
    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    /**
     * The tag is the simple name of the runtime class of object, so passing null throws; a String
     * first argument selects the String overloads instead.
     */
    public static void d(Object object, String msg) {
        if (isDebug) {
            Log.d(object.getClass().getSimpleName(), msg);
        }
    }

    public static void i(Object object, String msg) {
        if (isDebug) {
            Log.i(object.getClass().getSimpleName(), msg);
        }
    }

    public static void w(Object object, String msg) {
        if (isDebug) {
            Log.w(object.getClass().getSimpleName(), msg);
        }
    }

    public static void v(Object object, String msg) {
        if (isDebug) {
            Log.v(object.getClass().getSimpleName(), msg);
        }
    }

    public static void e(Object object, String msg) {
        if (isDebug) {
            Log.e(object.getClass().getSimpleName(), msg);
        }
    }


    //===================================基于Logger库的log================================================

    private static Logger std = null;

    /**
     * 初始化库对象；已初始化时只替换传入的非空参数
     *
     * @param writer    输出目标，为空时使用WriterStdout
     * @param formatter 格式化器，为空时使用FormatterText
     * @param level     日志级别，为空时使用Level_Verbose
     */
    public static synchronized void initDefaultLog(IWriter writer, IFormatter formatter, Level level) {
        // The first call fills each null argument with its default (standard output writer, text
        // formatter, verbose level) and creates std; once std exists, a call replaces only the
        // arguments that are non-null and leaves the rest as they were.
        if (std == null) {
            synchronized (LOG_TAG) {
                if (std == null) {
                    // 把WriterStdout替换自己的就可以
                    writer = (null == writer) ? new WriterStdout() : writer;
                    // 把FormatterText替换为FormatterJson就可以变成json格式的log
                    formatter = (null == formatter) ? new FormatterText() : formatter;
                    // 设置全局log级别
                    level = (null == level) ? Level.Level_Verbose : level;
                    // 创建Log
                    std = new Logger(writer, formatter, level, new HooksLevel());
                }
            }
        } else {
            if (null != writer) {
                std.setOutput(writer);
            }
            if (null != formatter) {
                std.setFormatter(formatter);
            }
            if (null != level) {
                std.setLevel(level);
            }
        }

    }

    /**
     * 获取库对象,详细API参见{@link #initDefaultLog(IWriter, IFormatter, Level)}
     *
     * @return 提供方法实现调用
     */
    public static Logger getStd() {
        // A logging call made before initDefaultLog creates the Logger with all defaults, and a
        // later initDefaultLog call can still change its writer, formatter or level.
        if (std == null) {
            initDefaultLog(null, null, null);
        }
        return std;
    }


    public static Entry withField(String key, Object value) {
        return getStd().withField(key, value);
    }

    public static Entry withFields(Fields fields) {
        return getStd().withFields(fields);
    }

    /**
     * These pass the message and arguments unchanged to std, so level filtering and formatting are
     * up to the Logger's configured level and formatter.
     */
    public static void v(String msg, Object... objects) {
        getStd().v(msg, objects);
    }

    public static void d(String msg, Object... objects) {
        getStd().d(msg, objects);
    }

    public static void i(String msg, Object... objects) {
        getStd().i(msg, objects);
    }

    public static void w(String msg, Object... objects) {
        getStd().w(msg, objects);
    }

    public static void e(String msg, Object... objects) {
        getStd().e(msg, objects);
    }

    public static void p(String msg, Object... objects) {
        getStd().p(msg, objects);
    }

    /**
     * 处理请求的信息
     */
    public static Fields logRequest(int requestId, Request request) {
        Fields fields = new Fields();
        fields.put("requestId", requestId);
        fields.put("url", request.url().toString());
        fields.put("method", request.method());

        StringBuilder sb = new StringBuilder();
        // Each header becomes one line "name = v1, v2": every value is followed by ", " and the
        // last separator is then deleted, so Accept with values a and b gives "Accept = a, b\n".
        for (Map.Entry<String, List<String>> entry : request.headers().toMultimap().entrySet()) {
            sb.append(entry.getKey() + " = ");
            for (String s : entry.getValue()) {
                sb.append(s + ", ");
            }
            sb.delete(sb.lastIndexOf(", "), sb.length());
            sb.append("\n");
        }
        fields.put("header", sb.toString());

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is serialized into an in-memory buffer and decoded as UTF-8 only when it
            // has bytes; an empty body adds no "body" field, and an IOException is stored as the
            // field value instead of being thrown.
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
                if (buffer.size() > 0) {
                    fields.put("body", buffer.readString(Charset.forName("UTF8")));
                }
            } catch (IOException e) {
                fields.put("body", e);
            } finally {
                buffer.close();
            }
        }
        return fields;
    }

    /**
     * Lets the caller turn a successful JSON response body into its own type, stored under
     * "parseBody".
     */
    public interface LogRespParse<T> {
        T parseJson(JsonObject jsonObject);
    }

    /**
     * 处理响应的信息，成功时可通过callback解析响应体
     */
    public static <T> Fields logResponse(int requestId, Request request, Response<JsonObject> response, LogRespParse<T> callback) {
        Fields fields = new Fields();
        fields.put("requestId", requestId);
        fields.put("url", request.url().toString());

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : response.headers().toMultimap().entrySet()) {
            sb.append(entry.getKey() + " = ");
            for (String s : entry.getValue()) {
                sb.append(s + ", ");
            }
            sb.delete(sb.lastIndexOf(", "), sb.length());
            sb.append("\n");
        }
        fields.put("header", sb.toString());
        fields.put("isSuccessful", response.isSuccessful());
        fields.put("code", response.code());
        fields.put("message", response.message());
        // A successful response logs the raw JsonObject body and, when a parser is given, its
        // result or the exception it threw; a failed one logs the error body decoded as UTF-8, or
        // the IOException from reading it.
        if (response.isSuccessful()) {
            fields.put("body", response.body());
            if (callback != null) {
                try {
                    fields.put("parseBody", callback.parseJson(response.body()));
                } catch (Exception e) {
                    fields.put("parseBody", e);
                }
            }

        } else {
            try {
                fields.put("errorBody", new String(response.errorBody().bytes(), "UTF8"));
            } catch (IOException e) {
                fields.put("errorBody", e);
            }
        }
        return fields;
    }

}
