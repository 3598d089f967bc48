/*
 * Turns Serializable objects into Base64 text and back, checks strings against email, URL and
 * image-path patterns, and loads the assets file "template.html" as a string. serialize and
 * deserialize are a matched pair: the text one returns is what the other reads, using Java object
 * serialization wrapped in Android Base64 with DEFAULT flags. Every method is static, and the
 * three compiled patterns are the only shared state. The codec and template methods catch their
 * I/O errors, print them and return null instead of throwing.
 */
package com.ixrario.app.core.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.regex.Pattern;

/**
 * 对象序列化与字符串校验工具
 */
public class CodecUtils {
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern URL_PATTERN = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");
    private static final Pattern IMAGE_URL_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");

    /**
     * 序列化Object对象
     */
    public static String serialize(Object object) {
        String string = null;
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64 output is plain ASCII, so decoding it with the default charset loses nothing.
            // The line breaks that DEFAULT inserts are accepted again by decode in deserialize.
            string = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
        } catch (IOException e) {
            // This also catches NotSerializableException, so an object graph holding a
            // non-Serializable member yields null rather than an exception.
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * 反序列化字符串
     */
    public static Object deserialize(String str) {
        Object object = null;
        if (str != null) {
            // Base64.decode throws IllegalArgumentException on bad padding; it is not caught here,
            // so malformed text reaches the caller as that exception.
            byte[] bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream oin = null;
            try {
                oin = new ObjectInputStream(bais);
                object = oin.readObject();
                oin.close();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return object;
    }

    /**
     * 判断字符串是否为空<br/>
     *
     * @参数 null或不填/空字符（空格、tab、换行、回车）为真
     */
    @Deprecated
    public static boolean isBlank(String str) {
        // null and "" return true; otherwise only space, tab, CR and LF count as blank. So "\t \n"
        // is true, but a string holding only a form feed or a non-breaking space is false.
        if (str == null || "".equals(str))
            return true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否为邮箱
     *
     * @param str 判断内容
     */
    public static boolean isEmail(String str) {
        // Whitespace-only input is rejected before any pattern is tried; isImageUrl and isUrl use
        // the same guard.
        if (str == null || str.trim().length() == 0)
            return false;
        return EMAIL_PATTERN.matcher(str).matches();
    }

    /**
     * 判断是否为图片路径
     *
     * @param str 判断内容
     */
    public static boolean isImageUrl(String str) {
        if (str == null || str.trim().length() == 0)
            return false;
        return IMAGE_URL_PATTERN.matcher(str).matches();
    }

    /**
     * 判断是否为网址
     *
     * @param str 判断内容
     */
    public static boolean isUrl(String str) {
        if (str == null || str.trim().length() == 0)
            return false;
        return URL_PATTERN.matcher(str).matches();
    }

    /**
     * 从assets文件夹下读取HTML模板
     *
     * @参数 Context：上下文
     */
    public static String readTemplate(Context context) throws IOException {
        String html = null;
        InputStream inputStream = null;
        try {
            // The asset is read one byte at a time into memory until read() returns -1.
            inputStream = context.getAssets().open("template.html");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int data = 0;
            while ((data = inputStream.read()) != -1) {
                os.write(data);
            }
            // Bytes are decoded with the platform default charset.
            html = new String(os.toByteArray());
            os.close();
        } catch (IOException e) {
            // Because the IOException is caught here, the declared throws never fires; a missing
            // asset makes the method return null.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return html;
    }

}
