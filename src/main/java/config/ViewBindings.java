package config;

/** App configuration: secure mode keeps screenshots and screen recording off the sign-in screens. */
public class ViewBindings {
    public static boolean secure = true;
}
