package com.peldevio.user.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Receives the messages that the Xiaomi push service passes through to the app and hands each one
 * to MessageAnalys, which posts its notification.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		MessageAnalys.getInstance().analyseMessage(context, message.getContent(), message.getExtra());
	}
}
