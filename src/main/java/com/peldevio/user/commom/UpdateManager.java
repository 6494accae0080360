/*
 * Performs one update check per checkUpdateInfo call: NetUtil builds the release URL from two
 * string resources with no query values, the callback is set before the GET starts, and the reply
 * is parsed into AppReleaseInfo only when its result code is 1000 and its data is present. A newer
 * release leads to showUpdateDialog; any other reply ends silently.
 */
package com.peldevio.user.commom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldevio.user.R;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.AppReleaseInfo;
import com.peldevio.user.model.JsonModel;

import java.util.HashMap;

/**
 * Asks the server for the latest release and, when its version_code is newer than this app's,
 * offers to open its update_url.
 */
public class UpdateManager {
	private final Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdateInfo() {
		NetUtil util = new NetUtil();
		String url = util.spellUrl(context, R.string.json_root, R.string.json_app_release,
				new HashMap<String, Object>());
		util.setCallBack(new INetCallBack() {
			@Override
			public void postExec(JsonModel jsonModel) {
				if (jsonModel.get_resultCode() == 1000 && jsonModel.get_data() != null) {
					AppReleaseInfo info = new DataManager<AppReleaseInfo>(AppReleaseInfo.class)
							.load_Obj(jsonModel.get_data().toString());
					// A missing version_code skips the dialog; for example, a server value of 12
					// against an installed versionCode of 11 shows it, while 11 or less does not.
					if (info.getVersion_code() != null
							&& info.getVersion_code() > AppLocal.getVersionInfo(context).versionCode) {
						showUpdateDialog(info);
					}
				}
			}
		});
		util.TransferData_Get(context, url);
	}

	private void showUpdateDialog(final AppReleaseInfo info) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + info.getVersion_name())
				.setMessage(info.getVersion_note())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdate_url())));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
