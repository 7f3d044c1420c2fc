// Stand-in for the Tencent Shadow plug-in runtime's activity base: the host that loaded this plug-in can't be had,
// so plug-in activities run as plain Android (AppCompat) activities.
package com.tencent.shadow.core.runtime;

import androidx.appcompat.app.AppCompatActivity;

public class ShadowActivity extends AppCompatActivity {
}
