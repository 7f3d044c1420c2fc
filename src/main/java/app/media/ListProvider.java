/*
 * Holds Settings, whose entries field is a list of strings.
 */
package app.media;

import java.util.ArrayList;

public class ListProvider {
    public Settings settings;

    public static class Settings {
        public ArrayList<String> entries;
    }
}
