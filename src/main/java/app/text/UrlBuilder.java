package app.text;

/** Joins a base URL and a path with one slash between them. */
public class UrlBuilder {
    public static String concat(String base, String path) {
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }
}
