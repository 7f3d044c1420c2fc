// Stand-in for the maker's config SDK request parameters: holds the extra request data.
package config;

public class ConfigFactory {
    public final Object extra;

    private ConfigFactory(Object extra) {
        this.extra = extra;
    }

    public static ConfigFactory create(Object extra) {
        return new ConfigFactory(extra);
    }
}
