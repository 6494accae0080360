// Stand-in for the Xiaomi push SDK: the receiver base class; the push service broadcasts each message
// (action com.xiaomi.mipush.RECEIVE_MESSAGE, the MiPushMessage as extra "key_message") and it is handed on.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String KEY_MESSAGE = "key_message";

	@Override
	public final void onReceive(Context context, Intent intent) {
		onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE));
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}
}
