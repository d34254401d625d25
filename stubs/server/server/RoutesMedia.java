// Stand-in for the app's server (not served anywhere): uploads and served files.
package server;

import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: storage upload tokens, the upload path (multipart fields file, key, token; the
 * bytes kept under {@link BackendServer#uploads()}) and GET files/&lt;key&gt; that serves them
 * back. files/ref/&lt;name&gt;.png are the reference images (banners, the start-up ad): plain
 * pictures drawn in a colour made from the name.
 */
class RoutesMedia extends Routes {

    RoutesMedia(BackendServer server) {
        super(server);
    }

    private static BackendServer.Raw json(int status, Object body) {
        return new BackendServer.Raw(status, "application/json; charset=utf-8",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The content type, by the key's extension or else by the file's first bytes. */
    private static String type(String key, byte[] bytes) {
        String name = key.toLowerCase();
        if (!name.contains(".") && bytes.length > 12) {
            if ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') return "image/png";
            if ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) return "image/jpeg";
            if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "image/gif";
            if (bytes[4] == 'f' && bytes[5] == 't' && bytes[6] == 'y' && bytes[7] == 'p') return "video/mp4";
        }
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    static byte[] picture(String name) throws Exception {
        int hash = name.hashCode();
        BufferedImage image = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x80 | (hash & 0x7f), 0x80 | ((hash >> 8) & 0x7f), 0x80 | ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, 360, 200);
        g.setColor(Color.WHITE);
        g.fillOval(150, 70, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    void register() {
        // an upload token that the upload path checks
        on("app/unlimited/qiniu/auth", request -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            store.insert("uploadTokens", map("token", token, "userId", request.user() == null ? 0 : request.user().id()));
            return ok(map("upToken", token));
        });

        on("upload", request -> {
            byte[] bytes = request.files.get("file");
            if (store.first("uploadTokens", "token", text(request, "token")) == null) {
                return json(401, map("error", "上传凭证无效"));
            }
            if (bytes == null) {
                return json(400, map("error", "没有上传文件"));
            }
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hash.append(String.format("%02x", b));
            }
            // without a key the file is named by its hash, as the storage service does
            String key = text(request, "key").isEmpty() ? hash.toString() : text(request, "key").replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(BackendServer.uploads(), key).toPath(), bytes);
            if (store.first("uploads", "key", key) == null) {
                store.insert("uploads", map("key", key, "hash", hash.toString(), "size", bytes.length));
            }
            return json(200, map("key", key, "hash", hash.toString()));
        });

        on("files/", request -> {
            String key = request.path.substring("files/".length());
            if (key.startsWith("ref/")) {
                return new BackendServer.Raw(200, "image/png", picture(key));
            }
            File file = new File(BackendServer.uploads(), key);
            if (key.contains("/") || store.first("uploads", "key", key) == null || !file.isFile()) {
                return json(404, map("error", "文件不存在"));
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            return new BackendServer.Raw(200, type(key, bytes), bytes);
        });
    }
}
