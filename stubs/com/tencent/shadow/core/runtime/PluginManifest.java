// Stand-in for the Tencent Shadow plug-in runtime's manifest interface, which the plug-in's generated
// manifest_parser.PluginManifest implements for the host.
package com.tencent.shadow.core.runtime;

public interface PluginManifest {
    String getApplicationPackageName();

    String getApplicationClassName();

    String getAppComponentFactory();

    int getApplicationTheme();

    ActivityInfo[] getActivities();

    ServiceInfo[] getServices();

    ReceiverInfo[] getReceivers();

    ProviderInfo[] getProviders();

    final class ActivityInfo {
        public final String className;
        public final int theme;
        public final int configChanges;
        public final int softInputMode;

        public ActivityInfo(String className, int theme, int configChanges, int softInputMode) {
            this.className = className;
            this.theme = theme;
            this.configChanges = configChanges;
            this.softInputMode = softInputMode;
        }
    }

    final class ServiceInfo {
        public final String className;

        public ServiceInfo(String className) {
            this.className = className;
        }
    }

    final class ReceiverInfo {
        public final String className;
        public final String[] actions;

        public ReceiverInfo(String className, String[] actions) {
            this.className = className;
            this.actions = actions;
        }
    }

    final class ProviderInfo {
        public final String className;
        public final String authorities;
        public final boolean grantUriPermissions;

        public ProviderInfo(String className, String authorities, boolean grantUriPermissions) {
            this.className = className;
            this.authorities = authorities;
            this.grantUriPermissions = grantUriPermissions;
        }
    }
}
