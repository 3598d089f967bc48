/*
 * The backend stand-in (see BackendServer): uploads. It issues upload tokens in Qiniu's format
 * (accessKey:sign:putPolicy, URL-safe base64, HMAC-SHA1 with the config's qiniu secret_key), takes
 * Qiniu's form upload (multipart POST of token, key and file at the up host's root, which for the LOCAL
 * environment UploadManager2 points at this server) and answers as Qiniu does ({hash, key}, or an HTTP
 * error with {error}), and serves each stored file at /files/<key>, also with an image suffix such as
 * "/x200" after the key (the config's image_server is origin + "/files/").
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class UploadRoutes {

    private static final long TOKEN_TTL = 3600;
    private static final int BLOCK = 4 * 1024 * 1024;
    private static final String TYPES = ",user,labor,goods,visit,share,family,";

    private UploadRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/misc/upload_tokens/[:type]/", UploadRoutes::tokens);
        server.route("POST", "/", UploadRoutes::formUpload);
        server.route("GET", "/files/[*path]", UploadRoutes::file);
    }

    /** {tokens: [{key, token}]}, count of them, each for a new key under the type. */
    static Object tokens(Call call) throws Exception {
        JSONObject user = call.user();
        String type = call.param("type");
        if (!TYPES.contains("," + type + ",")) {
            throw new ApiError(400, "上传类型无效: " + type);
        }
        int count;
        try {
            count = Integer.parseInt(call.query("count"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "count 无效");
        }
        JSONObject qiniu = call.store().config().getJSONObject("qiniu");
        JSONArray tokens = new JSONArray();
        for (int i = 0; i < count; i++) {
            String key = type + "/" + user.getString("_id") + "/" + UUID.randomUUID().toString().replace("-", "");
            JSONObject policy = new JSONObject();
            policy.put("scope", qiniu.getString("bucket") + ":" + key);
            policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_TTL);
            String encodedPolicy = base64(JSON.toJSONString(policy).getBytes(StandardCharsets.UTF_8));
            JSONObject token = new JSONObject();
            token.put("key", key);
            token.put("token", qiniu.getString("access_key") + ":" + sign(qiniu, encodedPolicy) + ":" + encodedPolicy);
            tokens.add(token);
        }
        JSONObject answer = new JSONObject();
        answer.put("tokens", tokens);
        return answer;
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static String sign(JSONObject qiniu, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(qiniu.getString("secret_key").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static BackendServer.Raw qiniuError(int status, String error) {
        JSONObject body = new JSONObject();
        body.put("error", error);
        return json(status, body);
    }

    private static BackendServer.Raw json(int status, JSONObject body) {
        BackendServer.Raw raw = new BackendServer.Raw(status, "application/json",
                JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        raw.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        return raw;
    }

    /** Qiniu's form upload: checks the token's signature, deadline and scope, then stores the file under its key. */
    static Object formUpload(Call call) throws Exception {
        Map<String, Part> form = multipart(call);
        if (form == null || form.get("token") == null || form.get("file") == null) {
            return qiniuError(400, "invalid multipart format");
        }
        JSONObject qiniu = call.store().config().getJSONObject("qiniu");
        String[] token = form.get("token").text().split(":");
        if (token.length != 3 || !token[0].equals(qiniu.getString("access_key"))
                || !token[1].equals(sign(qiniu, token[2]))) {
            return qiniuError(401, "bad token");
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            return qiniuError(401, "expired token");
        }
        String scope = policy.getString("scope");
        String bucket = scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope;
        String key = form.get("key") != null ? form.get("key").text() : scope.substring(bucket.length() + 1);
        if (scope.contains(":") && !scope.equals(bucket + ":" + key)) {
            return qiniuError(403, "key doesn't match with scope");
        }
        if (call.store().find("uploads", "key", key) != null) {
            return qiniuError(614, "file exists");
        }
        Part file = form.get("file");
        JSONObject upload = new JSONObject();
        upload.put("key", key);
        upload.put("bucket", bucket);
        upload.put("hash", etag(file.data));
        upload.put("mime", file.contentType);
        upload.put("fsize", file.data.length);
        upload.put("bytes", file.data);
        call.store().insert("uploads", "up", upload);
        JSONObject answer = new JSONObject();
        answer.put("hash", upload.getString("hash"));
        answer.put("key", key);
        return json(200, answer);
    }

    /** Qiniu's etag: of 4 MB blocks, 0x16 + SHA-1 of the one block, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    private static String etag(byte[] data) throws Exception {
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        int blocks = 0;
        byte[] last = null;
        for (int off = 0; off < data.length || off == 0; off += BLOCK) {
            MessageDigest one = MessageDigest.getInstance("SHA-1");
            one.update(data, off, Math.min(BLOCK, data.length - off));
            last = one.digest();
            all.update(last);
            blocks++;
        }
        byte[] out = new byte[21];
        out[0] = (byte) (blocks > 1 ? 0x96 : 0x16);
        System.arraycopy(blocks > 1 ? all.digest() : last, 0, out, 1, 20);
        return base64(out);
    }

    /** The stored file whose key is the path, or the path's start before an image suffix ("/x200", "/wh400"). */
    static Object file(Call call) {
        String path = call.param("path");
        JSONArray uploads = call.store().list("uploads");
        for (int i = 0; i < uploads.size(); i++) {
            JSONObject upload = uploads.getJSONObject(i);
            String key = upload.getString("key");
            if (path.equals(key) || path.startsWith(key + "/")) {
                String mime = upload.getString("mime");
                return new BackendServer.Raw(200, mime == null ? "application/octet-stream" : mime,
                        (byte[]) upload.get("bytes"));
            }
        }
        throw new ApiError(404, "文件不存在: " + path);
    }

    /** One field of a multipart/form-data body. */
    private static final class Part {
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The fields of a multipart/form-data body by name, or null when it is none. */
    private static Map<String, Part> multipart(Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.startsWith("multipart/form-data")) {
            return null;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] body = call.raw();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = line.indexOf(" name=\"") + 7;
                    name = line.substring(n, line.indexOf('"', n));
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            parts.put(name, part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
