/*
 * Keeps one ReceiverProxy registered on the application context while the registered flag is set
 * or the receivers set is non-empty, and unregisters it once neither holds.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import registrar.RegistrarCallback;

public abstract class BroadcastRegistrar {
	public final RegistrarCallback callback;

	public final IntentFilter filter;
	public final Context context;
	public final Set receivers = new HashSet();
	public ReceiverProxy receiver = null;
	public volatile boolean registered = false;

	public BroadcastRegistrar(RegistrarCallback callback, IntentFilter filter, Context context) {
		this.callback = callback;
		this.filter = filter;
		Context applicationContext = context.getApplicationContext();
		// Falls back to the given context when it has no application context.
		this.context = applicationContext != null ? applicationContext : context;
	}

	public abstract void onReceive(Context context, Intent intent);

	// registers the receiver while it is needed and unregisters it once it is not
	public final void updateRegistration() {
		// The receiver null checks keep at most one registration; changes to registered or
		// receivers take effect only on the next call here.
		if((registered || !receivers.isEmpty()) && receiver == null) {
			receiver = new ReceiverProxy(this);
			context.registerReceiver(receiver, filter);
		}

		if(!registered && receivers.isEmpty() && receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
