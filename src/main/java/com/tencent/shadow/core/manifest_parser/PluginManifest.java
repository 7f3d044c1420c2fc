/*
 * Supplies a fixed plugin manifest: every getter returns a constant declared at the bottom of the
 * class, so the data never changes after class initialization. The application-level values are
 * strings plus a theme resource, and the component lists are arrays of ActivityInfo, ServiceInfo,
 * ReceiverInfo and ProviderInfo built once in the static initializer. The getters hand out those
 * same arrays directly rather than copies, so each caller shares the same instances and replacing
 * an element would affect every other caller. Source order does not matter, since the static
 * fields are set before any instance method can run.
 */
package com.tencent.shadow.core.manifest_parser;

import com.xqyy.xqyy.sleep.R;

/**
 * The implemented interface shares this class's simple name, so it is written fully qualified to
 * avoid a clash.
 */
public class PluginManifest implements com.tencent.shadow.core.runtime.PluginManifest {

    /**
     * All getters are final, so a subclass cannot substitute different manifest data.
     */
    @Override
    public final String getApplicationPackageName() {
        return applicationPackageName;
    }

    @Override
    public final String getApplicationClassName() {
        return applicationClassName;
    }

    @Override
    public final String getAppComponentFactory() {
        return appComponentFactory;
    }

    @Override
    public final int getApplicationTheme() {
        return applicationTheme;
    }

    @Override
    public final ActivityInfo[] getActivities() {
        return activities;
    }

    @Override
    public final ServiceInfo[] getServices() {
        return services;
    }

    @Override
    public final ReceiverInfo[] getReceivers() {
        return receivers;
    }

    @Override
    public final ProviderInfo[] getProviders() {
        return providers;
    }

    /**
     * The application class and component factory are held as class-name strings, not class
     * references, so nothing here loads those classes and a rename elsewhere is not caught at
     * compile time.
     */
    private static final String applicationPackageName = "com.xqyy.xqyy.sleep";
    private static final String applicationClassName = "calmenix.rainsounds.sleepsounds.base.BaseApplication";
    private static final String appComponentFactory = "androidx.core.app.CoreComponentFactory";
    /**
     * A resource id taken from the imported R class, so it belongs to that package's resources.
     */
    private static final int applicationTheme = R.style.AppTheme;

    /**
     * Each entry takes a class name, then an integer that is an R.style resource, a literal id or
     * 0, then two more integers; the app's own activities come first and library activities
     * follow.
     */
    private static final ActivityInfo[] activities = {
            new ActivityInfo("calmenix.rainsounds.sleepsounds.splash.SplashActivity", R.style.SplashTheme, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.MainActivity", 0, 0, 32),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.bed.BrareNoActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.bed.SetBedTimeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fsounds.play.PlayActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.sounds.download.DownloadSoundsActivity", R.style.DialogActivityTheme, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fsounds.settime.SetCustomTimeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fdiscover.type.MixTypeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.splash.GuideSubscribeActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.splash.GuideSubscribeAgainActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.fdiscover.create.SelectCoverAndNameActivity", R.style.DialogActivityTheme, 0, 32),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.util.debug.DebugActivity", R.style.DialogActivityTheme, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.util.debug.DebugLanguageActivity", 0, 0, 0),
            new ActivityInfo("calmenix.rainsounds.sleepsounds.util.debug.DebugAdActivity", 0, 0, 0),
            new ActivityInfo("ltd.sd.common.core.activity.PolicyActivity", R.style.policy_theme, 0, 0),
            new ActivityInfo("com.google.android.gms.ads.AdActivity", R.style.Ad_Admob_Activity, 4016, 0),
            new ActivityInfo("com.google.android.gms.common.api.GoogleApiActivity", 16973840, 0, 0),
            new ActivityInfo("com.facebook.ads.AudienceNetworkActivity", 16973840, 1184, 0),
            new ActivityInfo("com.android.billingclient.api.ProxyBillingActivity", 16973840, 1456, 0),
    };

    /**
     * Services are described by class name alone; ServiceInfo receives no other data.
     */
    private static final ServiceInfo[] services = {
            new ServiceInfo("calmenix.rainsounds.sleepsounds.sounds.SoundService"),
            new ServiceInfo("calmenix.rainsounds.sleepsounds.bed.BedRemindService"),
            new ServiceInfo("ltd.sd.common.core.service.DownloadService"),
            new ServiceInfo("com.google.firebase.components.ComponentDiscoveryService"),
            new ServiceInfo("com.google.android.gms.ads.AdService"),
            new ServiceInfo("androidx.work.impl.background.systemalarm.SystemAlarmService"),
            new ServiceInfo("androidx.work.impl.background.systemjob.SystemJobService"),
            new ServiceInfo("androidx.work.impl.foreground.SystemForegroundService"),
            new ServiceInfo("com.google.android.gms.measurement.AppMeasurementService"),
            new ServiceInfo("com.google.android.gms.measurement.AppMeasurementJobService"),
            new ServiceInfo("androidx.room.MultiInstanceInvalidationService"),
            new ServiceInfo("com.google.android.datatransport.runtime.backends.TransportBackendDiscovery"),
            new ServiceInfo("com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService"),
    };

    /**
     * The second argument is either null or an array of broadcast action strings; three entries
     * pass null and the rest list one to three actions each.
     */
    private static final ReceiverInfo[] receivers = {
            new ReceiverInfo("androidx.work.impl.utils.ForceStopRunnable$BroadcastReceiver", null),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy", new String[]{"android.intent.action.ACTION_POWER_CONNECTED", "android.intent.action.ACTION_POWER_DISCONNECTED"}),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy", new String[]{"android.intent.action.BATTERY_OKAY", "android.intent.action.BATTERY_LOW"}),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy", new String[]{"android.intent.action.DEVICE_STORAGE_LOW", "android.intent.action.DEVICE_STORAGE_OK"}),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", new String[]{"android.net.conn.CONNECTIVITY_CHANGE"}),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.RescheduleReceiver", new String[]{"android.intent.action.BOOT_COMPLETED", "android.intent.action.TIME_SET", "android.intent.action.TIMEZONE_CHANGED"}),
            new ReceiverInfo("androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver", new String[]{"androidx.work.impl.background.systemalarm.UpdateProxies"}),
            new ReceiverInfo("androidx.work.impl.diagnostics.DiagnosticsReceiver", new String[]{"androidx.work.diagnostics.REQUEST_DIAGNOSTICS"}),
            new ReceiverInfo("com.google.android.gms.measurement.AppMeasurementReceiver", null),
            new ReceiverInfo("com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver", null),
    };

    /**
     * Each authority is the application package name followed by a dot and a suffix, so renaming
     * applicationPackageName means updating every authority here; the boolean argument is true
     * only for the first entry.
     */
    private static final ProviderInfo[] providers = {
            new ProviderInfo("calmenix.rainsounds.sleepsounds.util.log.MyFileProvider", "com.xqyy.xqyy.sleep.fileprovider", true),
            new ProviderInfo("com.google.android.gms.ads.MobileAdsInitProvider", "com.xqyy.xqyy.sleep.mobileadsinitprovider", false),
            new ProviderInfo("androidx.startup.InitializationProvider", "com.xqyy.xqyy.sleep.androidx-startup", false),
            new ProviderInfo("com.google.firebase.provider.FirebaseInitProvider", "com.xqyy.xqyy.sleep.firebaseinitprovider", false),
            new ProviderInfo("com.facebook.ads.AudienceNetworkContentProvider", "com.xqyy.xqyy.sleep.AudienceNetworkContentProvider", false),
            new ProviderInfo("android.content.initializer.KotprefInitProvider", "com.xqyy.xqyy.sleep.kotprefinitprovider", false),
    };
}
