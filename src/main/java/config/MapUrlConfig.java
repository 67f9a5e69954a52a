package config;

/**
 * Optional map service addresses from the app settings file; an empty one means the built-in
 * default in Constant.
 */
public class MapUrlConfig {
    /**
     * Each field is "" when its key is absent from the file.
     */
    public String worldSearchUrl;
    public String domesticSearchUrl;
    public String streetServerIp;
}
