// Stand-in for the maker's config SDK manager: a plain holder of its switch.
package config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public boolean enabled;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
