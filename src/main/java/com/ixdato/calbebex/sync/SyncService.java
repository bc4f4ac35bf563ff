/*
 * Hosts a sync adapter for the system sync framework: onCreate builds the adapter once under a
 * shared lock, and onBind then returns that adapter's binder to the binding client.
 */
package com.ixdato.calbebex.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sync.SyncAdapter;

public class SyncService extends Service {

	public SyncAdapter syncAdapter = null;
	public static final Object lock = new Object(); 

	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}

	@Override
	public void onCreate() {
		// Instantiate the sync adapter object.
		synchronized (lock) {
			if (syncAdapter == null) {
				syncAdapter = new SyncAdapter(getApplicationContext(), true);
		    }
		}
	}
}
