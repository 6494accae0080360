/*
 * Sends HTTP requests and hands parsed JSON responses to listener fields set on the instance. GET
 * and plain POST requests go through one static Volley queue shared by every instance; uploads use
 * a new AsyncHttpClient per call. The response handlers read callBack, callBack_error and
 * callBack_Other when a response arrives, so these must be set before then. spellUrl joins two
 * string resources with query pairs, optionally replacing the caller's map with one "dream"
 * parameter built by getNewMap and putExtraParams. Static helpers report connectivity and write
 * multipart form parts to a DataOutputStream.
 */
package com.peldevio.user.commom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.icallBack.ICallBack_Other;
import com.peldevio.user.model.JsonModel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {

	/**
	 * Reads the whole file into memory in 1024-byte chunks and closes the stream once end of file
	 * is reached; writeFileParams uses it for each file body.
	 */
	private static byte[] getBytes(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true) {
			int len = in.read(buffer);
			if (len == -1) {
				in.close();
				return out.toByteArray();
			}
			out.write(buffer, 0, len);
		}
	}

	/**
	 * The part writers spell this value out: each part starts with "--" plus this value, and
	 * paramsEnd writes "--" plus this value plus "--".
	 */
	public static final String BOUNDARY = "--" + "my_boundary" + "--";
	/**
	 * Read by the response handlers at delivery time, so replacing a listener also affects
	 * requests already in flight; callBack_error is null-checked at every use.
	 */
	INetCallBack callBack;
	INetCallBack_Error callBack_error;

	ICallBack_Other callBack_Other;

	static final String TAG = NetUtil.class.getSimpleName();
	/**
	 * Shared by all instances; queueContext is the application context the queue was built with.
	 */
	private static RequestQueue sharedQueue;
	private static Context queueContext;
	/**
	 * Last failure toast from TransferData_Get, cancelled before a new one is shown so repeated
	 * errors replace each other instead of piling up.
	 */
	Toast toast;
	/**
	 * Gives expire_time as 14 digits, for example a time of 14:05:09 ends in 140509.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 有无网络
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// A network that is still connecting counts as connected; no active network gives false.
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {
			return info.isConnectedOrConnecting();
		} else {
			return false;
		}
	}

	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;

	public static int getNetworkType(Context context) {
		// Stays 0 when there is no active network, when the type is neither mobile nor Wi-Fi, or
		// when a mobile network has null or empty extra info; "cmnet" in any letter case gives
		// NETTYPE_CMNET and any other non-empty value gives NETTYPE_CMWAP.
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!(extraInfo == null || extraInfo.equals(""))) {
				if (extraInfo.toLowerCase().equals("cmnet")) {
					netType = NETTYPE_CMNET;
				} else {
					netType = NETTYPE_CMWAP;
				}
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		}
		return netType;
	}

	/**
	 * Adds the extra fields to the caller's map (a new map if null, so a passed map is changed),
	 * turns it into a JSON string, passes that through DES3.encode, and returns a new map whose
	 * only entry is "dream". If any step throws, "dream" carries an empty string.
	 */
	private Map<String, Object> getNewMap(Context context,
			Map<String, Object> map) {
		String result = "";
		if (map == null)
			map = new HashMap<String, Object>();
		// 多额外参数
		putExtraParams(context, map);

		try {
			String string = new JSONObject(map).toString();
			LogTM.I("UrlEnc", "加密前的串========" + string);
			result = DES3.encode(string,
					"DES3_KEY_PLACEHOLDER");
			LogTM.I("UrlEnc", "加密后的串========" + result);
			// The decode round trip only feeds the log; its result is not used further.
			String decode = DES3
					.decode(result,
							"DES3_KEY_PLACEHOLDER");
			LogTM.I("UrlEnc","解密后的串========" + decode);
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		Map<String, Object> map2 = new HashMap<String, Object>();
		// Encoded here because spellUrl appends values to the query string without escaping them.
		map2.put("dream", URLEncoder.encode(result));
		return map2;
	}

	// ==============字节数组和文件的读写==============
	public static byte[] readBytes(InputStream in) {
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readString(InputStream in) {
		// Decodes with the platform default charset; a null from readBytes passes through as null.
		byte[] data = readBytes(in);
		return data == null ? null : new String(data);
	}

	/** The application's one request queue: each queue starts threads of its own that run until it stops. */
	private static synchronized RequestQueue sharedRequestQueue(Context context) {
		// Rebuilt when no queue exists yet or when the caller's application context is a different
		// object from the one used last.
		if (sharedQueue == null || queueContext != context.getApplicationContext()) {
			queueContext = context.getApplicationContext();
			sharedQueue = Volley.newRequestQueue(queueContext);
		}
		return sharedQueue;
	}

	/**
	 * Used by TransferData_Get when needLoadingProcess is true: starts the shared queue and queues
	 * a ClearCacheRequest on a DiskBasedCache for the "volley" folder under the app cache
	 * directory, with no completion callback.
	 */
	private RequestQueue getRequestQueue(Context context) {
		RequestQueue requestQueue = sharedRequestQueue(context);
		File cacheDir = new File(context.getCacheDir(), "volley");
		DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
		requestQueue.start();
		ClearCacheRequest network = new ClearCacheRequest(diskBasedCache, null);
		requestQueue.add(network);
		return requestQueue;
	}

	/**
	 * Writes the closing boundary line and a blank line; call it once, after all string and file
	 * parts.
	 */
	public static void paramsEnd(DataOutputStream ds) throws Exception {
		ds.writeBytes("----" + "my_boundary" + "----\r\n");
		ds.writeBytes("\r\n");
	}

	/**
	 * Writes one part per entry in the map's iteration order: boundary line, Content-Disposition
	 * with the field name and the URL-encoded file name, an octet-stream content type, a blank
	 * line, the file bytes and a line break. writeBytes keeps only the low byte of each char, so
	 * field names must be ASCII.
	 */
	public static void writeFileParams(Map<String, File> fileparams,
			DataOutputStream ds) throws Exception {
		Iterator<String> it = fileparams.keySet().iterator();
		while (it.hasNext()) {
			String name = it.next();
			File params = fileparams.get(name);
			ds.writeBytes("----" + "my_boundary" + "--" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + name
					+ "\"; filename=\""
					+ URLEncoder.encode(params.getName(), "UTF-8") + "\"\r\n");
			ds.writeBytes("Content-Type:" + "application/octet-stream" + " "
					+ "\r\n");
			ds.writeBytes("\r\n");
			ds.write(getBytes(params));
			ds.writeBytes("\r\n");
		}
	}

	/**
	 * Same part layout without a filename or content type; values are written with the platform
	 * default charset, and a null value is sent as the text "null".
	 */
	public static void writeStringParams(Map<String, String> stringparams,
			DataOutputStream ds) throws Exception {
		Iterator<String> it = stringparams.keySet().iterator();
		while (it.hasNext()) {
			String name = it.next();
			String params = stringparams.get(name);
			ds.writeBytes("----" + "my_boundary" + "--" + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + name
					+ "\"" + "\r\n");
			ds.writeBytes("\r\n");
			ds.write(new StringBuilder(String.valueOf(params)).append("\r\n").toString()
					.getBytes());
		}
	}

	/**
	 * Adds the device, version and user fields carried inside every "dream" parameter; expire_time
	 * is the current local time in sdf's format. Without a login, the app-wide anycode is sent
	 * with user_id -1.
	 */
	public void putExtraParams(Context context, Map<String, Object> map) {
		map.put("device_number", MyUtil.getDeviceId(context));
		map.put("device_model", URLEncoder.encode(Build.MODEL));
		map.put("from_type", 1);
		map.put("versionCode",
				String.valueOf(AppLocal.getVersionInfo(context).versionCode));
		map.put("versionName",
				AppLocal.getVersionInfo(context).versionName);
		map.put("expire_time", sdf.format(new Date(System.currentTimeMillis())));
		
		if (KApplication.loginInfo == null) {
			map.put("anycode", KApplication.anycode);
			map.put("user_id", -1);
		} else {
			map.put("anycode", KApplication.loginInfo.getAnycode());
			map.put("user_id", KApplication.loginInfo.getUser_id());
		}
	}

	/**
	 * get请求，通过http来传送参数
	 * @param context
	 * @param url
	 * @return
	 */
	public RequestQueue TransferData_Get(final Context context, String url) {
		// Sends without clearing the cache; any exception while building or queuing the request is
		// swallowed and null is returned.
		RequestQueue requestQueue = null;
		try {
			requestQueue = TransferData_Get(context, url, false);
		} catch (Exception e) {
		}
		return requestQueue;
	}

	/**
	 * Method 0 is GET. On success the JSONObject is filled into a JsonModel for callBack; if
	 * convert2Obj throws, a toast is shown instead. On failure the progress dialog is dismissed
	 * and callBack_error gets the message, or, when it is unset, one replaceable toast is shown.
	 */
	public RequestQueue TransferData_Get(final Context context, String url,
			boolean needLoadingProcess) {
		RequestQueue requestQueue;
		if (needLoadingProcess) {
			requestQueue = getRequestQueue(context);
		} else {
			requestQueue = sharedRequestQueue(context);
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String string = response.toString();
						int length = string.length();
						JsonModel jsonModel = new JsonModel();
						try {
							jsonModel.convert2Obj(response);
							if(callBack!=null){
								callBack.postExec(jsonModel);
							}	
						} catch (JSONException e) {
							Toast.makeText(context, "数据异常：" + e.getMessage(),
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogTM.I("错误信息" + error.toString());
						RoundProcessDialog.dismissRoundProcessDialog();
						if (callBack_error != null) {
							callBack_error.postExec("网络或者服务器异常");
						} else {
							RoundProcessDialog.dismissRoundProcessDialog();
							if (toast != null) {
								toast.cancel();
							}
							toast = Toast.makeText(context, "获取失败：网络或者服务器异常",Toast.LENGTH_SHORT);
							toast.show();
						}
					}
				});
		// 15-second timeout with one retry; with backoff multiplier 1.0 the retry waits 15000 +
		// 15000 × 1.0 = 30000 ms.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				15 * 1000, 1, 1.0f));
		// Tagging with the context lets a screen drop its own requests with cancelAll(context).
		jsonObjectRequest.setTag(context);
		requestQueue.add(jsonObjectRequest);
		return requestQueue;
	}

	/**
	 * Hands the raw JSONObject to callBack_Other with no conversion, so callBack_Other must be set
	 * before the response arrives; errors go to callBack_error as "onFailure" with no toast or
	 * dialog dismissal.
	 */
	public void TransferData_Get_other(final Context context, String url) {
		RequestQueue requestQueue = sharedRequestQueue(context);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						callBack_Other.postExec(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (callBack_error != null) {
							callBack_error.postExec("onFailure");
						}
					}
				});
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * 使用post来传送参数
	 */
	public void TransferData_Post(final Context context,
			final Map<String, String> map, String url) {
		// Method 1 is POST, with map sent as form fields through getParams, so map must be
		// non-null. The response text is parsed into a JsonModel and given to callBack, which is
		// called without a null check and so must be set. Errors are logged and passed to
		// callBack_error.
		LogTM.I(TAG, map.toString());
		RequestQueue requestQueue = sharedRequestQueue(context);
		StringRequest stringRequest = new StringRequest(1, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d(TAG, "response -> " + response);
						JsonModel jsonModel = new JsonModel();
						try {
							jsonModel.convert2Obj(new JSONObject(response));
							callBack.postExec(jsonModel);
						} catch (JSONException e) {
							Toast.makeText(context, "数据异常：" + e.getMessage(),
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, error.getMessage(), error);
						if (callBack_error != null) {
							callBack_error.postExec("网络或者服务器异常");
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return map;
			}
		};
		requestQueue.add(stringRequest);
	}

	/**
	 * 上传带文件
	 */
	public void UpData_Post(final Context context, String url, RequestParams params) {
		// On failure the progress dialog is dismissed and a toast shown with duration 1
		// (Toast.LENGTH_LONG) before callBack_error is told. On success the body is decoded as
		// UTF-8 and filled into a JsonModel; a JSON error reports "JSONException" to
		// callBack_error and shows a toast.
		try {
			new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					RoundProcessDialog.dismissRoundProcessDialog();
					Toast.makeText(context, "请求失败！", 1).show();
					if (callBack_error != null) {
						callBack_error.postExec("onFailure");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					JsonModel jsonModel = new JsonModel();
					String lwsolPhotoInfo = "";
					try {
						lwsolPhotoInfo = new String(responseBody, "UTF-8");
						jsonModel.convert2Obj(new JSONObject(lwsolPhotoInfo));
						if (callBack != null) {
							callBack.postExec(jsonModel);
						}
					} catch (JSONException e) {
						if (callBack_error != null) {
							callBack_error.postExec("JSONException");
						}
						Toast.makeText(context, "数据异常：" + e.getMessage(),
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies each map entry into RequestParams and adds the file under fileKey only when it is
	 * non-null and exists, so without a file the fields are sent alone; the response handling
	 * matches the other UpData_Post.
	 */
	public void UpData_Post(final Context context,
			final Map<String, String> map, String url, File file, String fileKey) {
		try {
			// 设置拼接的参数
			RequestParams params = new RequestParams();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
				LogTM.I(new StringBuilder(String.valueOf(entry.getKey())).append("===")
						.append(entry.getValue()).toString());
			}
			if (file != null && file.exists()) {
				params.put(fileKey, file);
				LogTM.I(new StringBuilder(String.valueOf(fileKey)).append("--------->文件不为空")
						.toString());
			} else {
				LogTM.I(new StringBuilder(String.valueOf(fileKey)).append("--------->文件为空")
						.toString());
			}
			new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					RoundProcessDialog.dismissRoundProcessDialog();
					Toast.makeText(context, "请求失败！", 1).show();
					if (callBack_error != null) {
						callBack_error.postExec("onFailure");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					JsonModel jsonModel = new JsonModel();
					String lwsolPhotoInfo = "";
					try {
						lwsolPhotoInfo = new String(responseBody, "UTF-8");
						jsonModel.convert2Obj(new JSONObject(lwsolPhotoInfo));
						if (callBack != null) {
							callBack.postExec(jsonModel);
						}
					} catch (JSONException e) {
						if (callBack_error != null) {
							callBack_error.postExec("JSONException");
						}
						Toast.makeText(context, "数据异常：" + e.getMessage(),
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * POST request whose body is mMap as form fields; the reply is decoded in the charset named by
	 * its headers and parsed as JSON, and an encoding or JSON failure becomes a ParseError, which
	 * Volley sends to the error listener.
	 */
	private class NormalPostRequest extends Request<JSONObject> {
		private Response.Listener<JSONObject> mListener;
		private Map<String, String> mMap;

		public NormalPostRequest(String url,
				Response.Listener<JSONObject> listener,
				Response.ErrorListener errorListener, Map<String, String> map) {
			super(1, url, errorListener);
			mListener = listener;
			mMap = map;
		}

		@Override
		protected Response<JSONObject> parseNetworkResponse(
				NetworkResponse response) {
			try {
				String jsonString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				return Response.success(new JSONObject(jsonString),
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			} catch (JSONException je) {
				return Response.error(new ParseError(je));
			}
		}

		@Override
		protected void deliverResponse(JSONObject response) {
			mListener.onResponse(response);
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			return mMap;
		}
	}

	/**
	 * 拼接URL
	 * @param c
	 * @param res
	 * @param res2
	 * @param m
	 * @param isNeedExtra
	 *            是否需要addExtraParcams
	 * @return
	 */
	public String spellUrl(Context c, int res, int res2, Map<String, Object> m,
			boolean isNeedExtra) {
		// The result is base resource + path resource + "?" + key=value pairs joined by "&", with
		// the trailing "&" trimmed. For example base "B/", path "p" and {x=1} with isNeedExtra
		// false give "B/p?x=1"; with isNeedExtra true the only pair is dream=<encoded value>. Pair
		// order follows the map's iteration order, and every value must be non-null.
		if (isNeedExtra)
			m = getNewMap(c, m);
		String url = null, url1 = null;
		url = c.getResources().getString(res);
		url1 = c.getResources().getString(res2);
		if ((url == null) || (url1 == null))
			return null;

		StringBuilder sb = new StringBuilder(url);
		sb.append(url1);
		url = sb.toString();
		if (m != null) {
			for (Map.Entry<String, Object> entry : m.entrySet()) {
				if (!url.contains("?"))
					url += "?";
				url += entry.getKey() + "=" + entry.getValue().toString()
						+ "&";
			}
		}
		if (url.endsWith("&"))
			url = url.substring(0, url.length() - 1);
		return url;
	}

	/**
	 * 拼接URL
	 * @param ctt
	 * @param url1
	 * @param res
	 * @param m
	 * @param isNeedExtra
	 *            是否需要加参数
	 * @return
	 */
	public String spellUrl(Context ctt, String url1, int res,
			Map<String, Object> m, boolean isNeedExtra) {
		// Same as the resource-only form, except the base arrives as a string; a null base returns
		// null.
		if (isNeedExtra)
			m = getNewMap(ctt, m);
		String url = null, url2 = null;
		url2 = ctt.getResources().getString(res);
		if ((url1 == null) || (url2 == null))
			return null;

		StringBuilder sb = new StringBuilder(url1);
		sb.append(url2);
		url = sb.toString();
		if (m != null) {
			for (Map.Entry<String, Object> entry : m.entrySet()) {
				if (!url.contains("?"))
					url += "?";
				url += entry.getKey() + "=" + entry.getValue().toString()
						+ "&";
			}
		}
		if (url.endsWith("&"))
			url = url.substring(0, url.length() - 1);
		return url;
	}

	/**
	 * Always adds the extra fields and the "dream" encoding.
	 */
	public String spellUrl(Context ctt, int res2, int res, Map<String, Object> m) {
		return spellUrl(ctt, res2, res, m, true);
	}

	public String spellUrl(Context ctt, int res2, int res,
			Map<String, String> m, String url1) {
		// Builds a plain query from the two resources and m with no extra fields; each value in m
		// must be non-null.
		String url = null, url2 = null;
		url = ctt.getResources().getString(res2);
		url2 = ctt.getResources().getString(res);
		if ((url == null) || (url2 == null))
			return null;

		StringBuilder sb = new StringBuilder(url);
		sb.append(url2);
		url = sb.toString();
		if (m != null) {
			for (Map.Entry<String, String> entry : m.entrySet()) {
				if (!url.contains("?"))
					url += "?";
				url += entry.getKey() + "=" + entry.getValue().toString()
						+ "&";
			}
		}
		if (url.endsWith("&"))
			url = url.substring(0, url.length() - 1);
		return url;
	}

	public void setCallBack(INetCallBack callBack) {
		this.callBack = callBack;
	}

	public void setCallBack_Error(INetCallBack_Error callBack_error) {
		this.callBack_error = callBack_error;
	}

	public void setCallBack_Other(ICallBack_Other callBack_Other) {
		this.callBack_Other = callBack_Other;
	}
}
