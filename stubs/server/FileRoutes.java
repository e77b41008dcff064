package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Files of the stand-in server (see ApiServer): GET files/NAME answers the bytes of a file from
 * stubs/server/files/ (seed downloads) or from the upload folder (images posted with doubts);
 * GET public/KEY answers a file the storage stand-in (com.amplifyframework.storage.s3) stored, from
 * the folder of the system property storage.dir (default target/s3-storage). Ranges are honoured.
 */
final class FileRoutes {
    static File seedDir = new File("stubs/server/files");
    static File uploadDir = new File(System.getProperty("java.io.tmpdir"), "api-stub-uploads");
    /** This server's base URL, set when it starts. */
    static String baseUrl;

    private FileRoutes() {
    }

    static void register(HttpServer server) {
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/files/", ex -> serve(ex, "/files/", seedDir, uploadDir));
        server.createContext("/public/", ex -> serve(ex, "/public/", new File(System.getProperty("storage.dir", "target/s3-storage"), "public")));
    }

    /** Stores a posted Base64 image in the upload folder; returns its URL on this server (null for no image). */
    static String saveImage(String base64, String name) throws IOException {
        if (base64 == null || base64.trim().isEmpty()) return null;
        byte[] bytes = Base64.getMimeDecoder().decode(base64.trim());
        uploadDir.mkdirs();
        Files.write(new File(uploadDir, name).toPath(), bytes);
        return baseUrl + "files/" + name;
    }

    private static void serve(HttpExchange ex, String prefix, File... dirs) throws IOException {
        String name = ex.getRequestURI().getPath().substring(prefix.length());
        File file = null;
        for (File dir : dirs) {
            File f = new File(dir, name);
            if (!name.contains("..") && f.isFile()) {
                file = f;
                break;
            }
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), bytes.length);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }
}
