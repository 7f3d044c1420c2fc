package appcontext;

import android.content.Context;

/** The application context, stored by KotprefInitProvider before Application.onCreate. */
public class AppContextHolder {
    /**
     * Null until the provider has run; AppConfig.save reads it.
     */
    public static Context appContext;
}
