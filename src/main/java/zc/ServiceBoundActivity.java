/*
 * Base activity that binds the sound service when it is created and hands the binder to
 * subclasses. On connect, the binder is stored, bound is set and then onServiceReady runs. On
 * disconnect, only bound is cleared. onDestroy unbinds the service.
 */
package zc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import calmenix.rainsounds.sleepsounds.sounds.SoundService;

public abstract class ServiceBoundActivity extends BaseActivity {

    public boolean bound = false;
    public SoundService.SoundBinder service;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // A binder of any other type is ignored, so onServiceReady only runs with a
            // SoundBinder.
            if (iBinder instanceof SoundService.SoundBinder) {
                bound = true;
                service = (SoundService.SoundBinder) iBinder;
                onServiceReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SoundService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }


    public abstract void onServiceReady();

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound, so
            // the exception is caught here.
            unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bound = false;
    }
}
