package utils;

/** Keys of outside services; blank here (they are not part of this build). */
public class ApiConstants {
    public static final String API_KEY = "";
}
