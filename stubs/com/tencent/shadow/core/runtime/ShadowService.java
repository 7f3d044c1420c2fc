// Stand-in for the Tencent Shadow plug-in runtime's service base: plug-in services run as plain Android services.
package com.tencent.shadow.core.runtime;

import android.app.Service;

public abstract class ShadowService extends Service {
}
