package config;

/** The YouTube Data API key that last answered (HomeFragment2 keeps it here for the players). */
public class ApiKeyHolder {
    public static String apiKey = "";
}
