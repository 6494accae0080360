/*
 * Builds and sends the app's server requests, each on behalf of one screen context. Each public
 * method puts its arguments into a key map, and the private get or upload helpers create a NetUtil
 * holding the success and error callbacks, show a round progress dialog when asked, spell the URL
 * from json_root plus the method's resource id and map, and start the transfer. GETs keep their
 * RequestQueue in transferData_Get. Session state lives in KApplication.loginInfo, which userLogin
 * sets and logout clears along with the local user database. The two WeChat calls spell their URLs
 * on json_weixin_root instead.
 */
package com.peldevio.user.commom;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.loopj.android.http.RequestParams;
import com.peldevio.user.R;
import com.peldevio.user.To_AttentionFans_Activity;
import com.peldevio.user.User_FastLogin_Activity;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.event.EventRecord_Constants;
import com.peldevio.user.model.JsonModel;
import com.peldevio.user.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One method per server call. Each puts its parameters in a map, builds the URL with
 * NetUtil.spellUrl and hands the reply to the callback classes of this package, which message the
 * screen's handler.
 */
public class HttpRequestUtils {
	/**
	 * Context of the owning screen, used for toasts, the progress dialog, URL spelling, the
	 * network calls and opening the login screen.
	 */
	Context ctx;
	/**
	 * Each get call sets this to the queue NetUtil returns, so it holds only the most recent GET.
	 * It is null until the first one, and uploads and the WeChat calls leave it as it is.
	 */
	private RequestQueue transferData_Get;

	public HttpRequestUtils(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Toast.makeText needs a thread with a Looper, so this is meant to be called on the main
	 * thread.
	 */
	public void MessageShow(String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/** The session is no longer valid: forgets the signed-in user and opens the login screen. */
	public void logout() {
		// The in-memory user is cleared, then the stored copy. If the database kept the row,
		// KApplication.initUser would load the same user again at the next start.
		KApplication.loginInfo = null;
		UserInfo_DataManager.getInstanct().cleanToAppDB();
		// The login screen is started from ctx, the screen that made this instance.
		User_FastLogin_Activity.actionStart(ctx);
	}

	/** Tells the screen that the request failed (empty message 404). */
	public void requestError(Handler handler) {
		// 404 is a handler message code that the screen checks; it is not read from any HTTP
		// reply.
		handler.sendEmptyMessage(404);
	}

	/** Stores the user in the reply's data as the signed-in user and returns the data text. */
	public String userLogin(JsonModel jsonModel) {
		// The data part of the reply is turned into text and parsed into a UserInfo. The same text
		// is what this method returns.
		String data = jsonModel.get_data().toString();
		KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(data);
		// Storing the user lets KApplication.initUser restore it after a restart.
		UserInfo_DataManager.getInstanct().setToAppDB(KApplication.loginInfo);
		return data;
	}

	/** The queue of the last GET request, so a screen can cancel what it started. */
	public RequestQueue getTransferData_Get() {
		// Null before any request has gone through get.
		return transferData_Get;
	}

	/**
	 * Shared setup for every request: the dialog is shown before the request starts when dialog is
	 * true, then both callbacks are set on a new NetUtil. Several callers pass null for the error
	 * callback.
	 */
	private NetUtil netUtil(boolean dialog, INetCallBack callBack, INetCallBack_Error callBack_error) {
		if (dialog) {
			RoundProcessDialog.showRoundProcessDialog(ctx);
		}
		// Each request gets its own NetUtil, so the callbacks of one call are never set on
		// another.
		NetUtil netUtil = new NetUtil();
		netUtil.setCallBack(callBack);
		netUtil.setCallBack_Error(callBack_error);
		return netUtil;
	}

	/**
	 * GET path used by most methods. res picks the endpoint under json_root, and map, which may be
	 * null, supplies the values. Every json_root call passes true as the last spellUrl argument.
	 */
	private void get(int res, Map<String, Object> map, boolean dialog, INetCallBack callBack, INetCallBack_Error callBack_error) {
		NetUtil netUtil = netUtil(dialog, callBack, callBack_error);
		// This overwrites the previous queue, so getTransferData_Get returns only the last GET.
		transferData_Get = netUtil.TransferData_Get(ctx, netUtil.spellUrl(ctx, R.string.json_root, res, map, true));
	}

	/**
	 * Single-file multipart POST. The dialog is always shown, the map values go into the spelled
	 * URL, an empty body map is sent, and file goes under field.
	 */
	private void upload(int res, Map<String, Object> map, File file, String field, INetCallBack callBack, INetCallBack_Error callBack_error) {
		NetUtil netUtil = netUtil(true, callBack, callBack_error);
		netUtil.UpData_Post(ctx, new HashMap<String, String>(), netUtil.spellUrl(ctx, R.string.json_root, res, map, true), file, field);
	}

	/**
	 * Multipart POST with prepared RequestParams, used when one call carries more than one file
	 * field. The dialog is always shown.
	 */
	private void upload(int res, Map<String, Object> map, RequestParams params, INetCallBack callBack, INetCallBack_Error callBack_error) {
		NetUtil netUtil = netUtil(true, callBack, callBack_error);
		netUtil.UpData_Post(ctx, netUtil.spellUrl(ctx, R.string.json_root, res, map, true), params);
	}

	/** Adds the files that exist; several files go under one field. */
	private void putFile(RequestParams params, String field, File... files) {
		// Callers must pass at least one element, because the single-file branch reads files[0]. A
		// null or missing file is left out.
		try {
			// With two or more files, the ones that exist are put as one array under field. If
			// none exist, an empty array is still put.
			if (files.length > 1) {
				ArrayList<File> existing = new ArrayList<File>();
				for (File file : files) {
					if (file != null && file.exists()) {
						existing.add(file);
					}
				}
				// A sized toArray gives the File[] that the array form of put takes.
				params.put(field, existing.toArray(new File[existing.size()]));
			} else if (files[0] != null && files[0].exists()) {
				params.put(field, files[0]);
			}
		} catch (FileNotFoundException e) {
			// put throws if a file disappears after its exists check. The trace is printed, and
			// the request goes on without that file.
			e.printStackTrace();
		}
	}

	/**
	 * No dialog, no map and no error callback.
	 */
	public void requestAppConfig() {
		get(R.string.json_app_getisplay, null, false, new HttpRequestUtils$245(this), null);
	}

	/**
	 * flag is passed to the success callback together with the handler. The dialog is shown.
	 */
	public void requestHomeImageAlert(Handler handler, int flag) {
		get(R.string.json_app_imagealert, null, true, new SendFlagMessageCallBack(this, flag, handler), new EmptyErrorCallbackA(this));
	}

	/**
	 * Takes no parameters and shows the dialog.
	 */
	public void requestHomeCityList(Handler handler) {
		get(R.string.json_app_home_getcity, null, true, new JsonWhat1000Callback(this, handler), new EmptyErrorCallbackB(this));
	}

	/**
	 * Runs without a progress dialog, so the screen is not blocked while interests load.
	 */
	public void requestIntrests(Handler handler, int flag) {
		get(R.string.json_intrests, null, false, new SendFlagMessageOnlyCallBack(this, flag, handler), new FetchErrorCallbackA(this));
	}

	/**
	 * operation and interest_id are sent exactly as given, and the success callback receives flag.
	 */
	public void updateIntrestStatus(Handler handler, int operation, long interest_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("operation", operation);
		map.put("interest_id", interest_id);
		get(R.string.json_intrest_statu_update, map, true, new SendFlagMessageQuietCallBack(this, flag, handler), new FetchErrorCallbackB(this));
	}

	/**
	 * Asks for a code for phone. type is passed through unchanged; requestValidateCode sends a
	 * type too.
	 */
	public void requestCode(Handler handler, String phone, int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("type", type);
		get(R.string.json_user_sendcode, map, true, new ModelCallback23(this, handler), new HttpRequestUtils$24(this));
	}

	/**
	 * Signs in with phone and a code, as sent by requestCode, instead of a password.
	 */
	public void requestFastLogin(Handler handler, String phone, String code) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("code", code);
		get(R.string.json_user_fastlogin, map, true, new LoginRefreshCallback(this, handler), new DismissAndShowErrorCallback(this));
	}

	/**
	 * Password sign-in. Because this is a GET, mobile and password are put in the URL that
	 * spellUrl builds.
	 */
	public void requestLogin(Handler handler, String mobile, String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", mobile);
		map.put("password", password);
		get(R.string.json_user_login, map, true, new LoginSuccessCallBack(this, handler), new DismissAndShowErrorCallbackB(this));
	}

	/**
	 * Sign-in by third-party id; open_type is sent as given.
	 */
	public void requestWXLogin(Handler handler, String open_id, int open_type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("open_id", open_id);
		map.put("open_type", open_type);
		get(R.string.json_user_other_login, map, true, new UserLoginCallback(this, handler), new DismissAndShowErrorCallbackC(this));
	}

	/**
	 * open_type and sex are boxed, so null arguments are put in the map as null.
	 */
	public void requestOtherVerify(Handler handler, String open_id, String nickname, String portrait, Integer open_type, Integer sex) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("open_id", open_id);
		map.put("nickname", nickname);
		map.put("portrait", portrait);
		map.put("open_type", open_type);
		map.put("sex", sex);
		get(R.string.json_user_other_registe, map, true, new HttpRequestUtils$9(this, handler), new DismissAndShowErrorCallbackD(this));
	}

	/**
	 * Unlike the json_root calls, the URL is spelled on json_weixin_root with false as the last
	 * spellUrl argument and no dialog is shown. The reply goes to setCallBack_Other through
	 * TransferData_Get_other, so transferData_Get does not change.
	 */
	public void requestWeixinAccess(Handler handler, String appid, String secret, String code) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appid", appid);
		map.put("secret", secret);
		map.put("code", code);
		// With the authorization_code grant, code has to be the one the WeChat sign-in just
		// returned.
		map.put("grant_type", "authorization_code");
		// The regular success callback is null here because the reply is handled by the other
		// callback set on the next line.
		NetUtil netUtil = netUtil(false, null, new DismissAndShowErrorCallbackE(this));
		netUtil.setCallBack_Other(new JsonObjectCallback(this, handler));
		netUtil.TransferData_Get_other(ctx, netUtil.spellUrl(ctx, R.string.json_weixin_root, R.string.json_weixin_token, map, false));
	}

	/**
	 * Runs on its own FetchJsonThread with no dialog and no error callback. The NetUtil made here
	 * is used only to spell the URL.
	 */
	public void requestWeixinUserInfo(Handler handler, String access_token, String openid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("access_token", access_token);
		map.put("openid", openid);
		new FetchJsonThread(this, new NetUtil().spellUrl(ctx, R.string.json_weixin_root, R.string.json_weixin_userinfo, map, false), handler).start();
	}

	/**
	 * Links phone to the third-party account open_id.
	 */
	public void requestBindMobile(Handler handler, String phone, String open_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("open_id", open_id);
		get(R.string.json_user_bindingmobile, map, true, new ResultMessageCallback(this, handler), new DismissAndShowErrorCallbackF(this));
	}

	/**
	 * Checks code against phone, sending type as requestCode does.
	 */
	public void requestValidateCode(Handler handler, String phone, String code, int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("code", code);
		map.put("type", type);
		get(R.string.json_user_validatecode, map, true, new SimpleResultCallback(this, handler), new DismissAndShowErrorCallbackG(this));
	}

	/**
	 * Registration with phone and password, sent in the spelled URL.
	 */
	public void requestVerify(Handler handler, String phone, String password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("password", password);
		get(R.string.json_user_registe, map, true, new HttpRequestUtils$7(this, handler), new HttpRequestUtils$8(this));
	}

	/**
	 * The new password and the code are sent in one request, so the check and the reset are a
	 * single call.
	 */
	public void requestResetPWD(Handler handler, String phone, String password, String code) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", phone);
		map.put("password", password);
		map.put("code", code);
		get(R.string.json_user_reset_pwd, map, true, new HttpRequestUtils$19(this, handler), new HttpRequestUtils$20(this));
	}

	/**
	 * Uploads the image under the multipart field portrait. The map is null, so the URL carries no
	 * extra values.
	 */
	public void requestChangePortrait(Handler handler, File portrait) {
		upload(R.string.json_user_change_portrait, null, portrait, "portrait", new SuccessWhat2CallBack(this, handler), new ErrorDismissShowCallBack(this));
	}

	/**
	 * portrait is a String here, unlike requestChangePortrait, which uploads a File. user_id is
	 * boxed and may be null.
	 */
	public void requestPersonalSetting(Handler handler, Long user_id, String portrait, String nickname, int sex) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		map.put("portrait", portrait);
		map.put("nickname", nickname);
		map.put("sex", sex);
		get(R.string.json_person_setting, map, true, new HttpRequestUtils$79(this, handler), new HttpRequestUtils$80(this));
	}

	/**
	 * The old and new passwords are sent together in one request.
	 */
	public void requestUpdatePWD(Handler handler, long user_id, String old_password, String new_password) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		map.put("old_password", old_password);
		map.put("new_password", new_password);
		get(R.string.json_user_update_pwd, map, true, new ModifyResultCallback17(this, handler), new FetchErrorCallback18(this));
	}

	/**
	 * Both numbers and the code are sent in one request.
	 */
	public void requestChangePhone(Handler handler, long user_id, String old_mobile, String new_mobile, String code) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		map.put("old_mobile", old_mobile);
		map.put("new_mobile", new_mobile);
		map.put("code", code);
		get(R.string.json_change_phone, map, true, new HttpRequestUtils$77(this, handler), new HttpRequestUtils$78(this));
	}

	/**
	 * Server sign-out for user_id. The local state is cleared separately by logout.
	 */
	public void requestLogout(Handler handler, long user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		get(R.string.json_user_logout, map, true, new ModelCallback21(this, handler), new ErrorCallback22(this));
	}

	/**
	 * flag goes to the success callback together with the handler.
	 */
	public void requestHomeClassifyList(Handler handler, int flag) {
		get(R.string.json_app_home_classify_list, null, true, new FetchWithRequestCodeCallbackA(this, flag, handler), new ErrorMessageOnlyCallback(this));
	}

	/**
	 * type is boxed, so a null type is put in the map as null.
	 */
	public void requestHomeImage(Handler handler, Integer type, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		get(R.string.json_app_home_image, map, true, new FetchWithRequestCodeCallbackB(this, flag, handler), new ErrorShowAltCallBack(this));
	}

	/**
	 * No parameters; shows the dialog.
	 */
	public void requestThemeListWithProd(Handler handler) {
		get(R.string.json_theme_list_with_prod, null, true, new HttpRequestUtils$243(this, handler), new HttpRequestUtils$244(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestWishPicture(Handler handler, int flag) {
		get(R.string.json_wish_picture, null, true, new ResultWithRequestCodeCallback(this, flag, handler), new ErrorShowExtraCallBack(this));
	}

	/**
	 * image_id is boxed and may be null.
	 */
	public void requestHomeImagePraise(Handler handler, Long image_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("image_id", image_id);
		get(R.string.json_app_home_image_dopraise, map, true, new JsonWhat1000Callback2(this, handler), new ErrorShowFifthCallBack(this));
	}

	/**
	 * Event counter with no dialog. event_type is the enum's getValue(), so eventRecord_Constants
	 * must not be null.
	 */
	public void record(long client_id, Long object_id, EventRecord_Constants eventRecord_Constants) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("client_id", client_id);
		map.put("object_id", object_id);
		map.put("event_type", eventRecord_Constants.getValue());
		get(R.string.json_anlyze_enc_addcount, map, false, new EmptyModelCallBack(this), new NoOpErrorCallBack(this));
	}

	/**
	 * Convenience form with a null handler and flag 0.
	 */
	public void requestRecordVideoPlay(long video_id) {
		requestRecordVideoPlay(null, video_id, 0);
	}

	/**
	 * Sent without a progress dialog.
	 */
	public void requestRecordVideoPlay(Handler handler, long video_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("video_id", video_id);
		get(R.string.json_video_enc_play, map, false, new SendFlagMessageIfHandlerCallBack(this, handler, flag), new NoOpErrorTwoCallBack(this));
	}

	/**
	 * Sends both shop_id and product_id.
	 */
	public void requestProdpraise(Handler handler, long shop_id, long product_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("product_id", product_id);
		get(R.string.json_prodpraise, map, true, new ResultWhat24Callback(this, handler), new ErrorShowFourthCallBack(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestActiveVideoPraise(Handler handler, long active_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_active_dopraise, map, true, new SendFlagMessageShowErrorCallBack(this, flag, handler), new ErrorShowOnlyCallBack(this));
	}

	/**
	 * The error callback also receives the handler.
	 */
	public void requestHotSearch(Handler handler) {
		get(R.string.json_hot_word_list, null, true, new HttpRequestUtils$204(this, handler), new HttpRequestUtils$205(this, handler));
	}

	/**
	 * latitude and longitude are sent as doubles; page and page_count page through the results.
	 */
	public void requestSearch(Handler handler, String content, double latitude, double longitude, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_search_list, map, true, new SearchResultCallback(this, handler), new DismissShowErrorAndRequestErrorCallback(this, handler));
	}

	/**
	 * type, page and the search content are sent together; both callbacks receive the handler.
	 */
	public void requestFaceList(Handler handler, int type, int page, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("page", page);
		map.put("content", content);
		get(R.string.json_face_facelist, map, true, new ModelCallback229(this, handler), new ErrorCallback230(this, handler));
	}

	/**
	 * Paged search; content is sent as given.
	 */
	public void requestLifeUser(Handler handler, String content, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_life_user, map, true, new FetchDataCallbackH(this, handler), new ErrorShowThirdCallBack(this));
	}

	/**
	 * Defaults flag to To_AttentionFans_Activity.ATTENTION_ADD.
	 */
	public void requestAttention(Handler handler, long other_user_id) {
		requestAttention(handler, other_user_id, To_AttentionFans_Activity.ATTENTION_ADD);
	}

	/**
	 * flag goes to the success callback, and both callbacks receive the handler.
	 */
	public void requestAttention(Handler handler, long other_user_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		get(R.string.json_user_attention_add, map, true, new HttpRequestUtils$200(this, flag, handler), new HttpRequestUtils$201(this, handler));
	}

	/**
	 * Has no flag, unlike requestAttention.
	 */
	public void requestCancelAttention(Handler handler, long other_user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		get(R.string.json_user_attention_cancel, map, true, new HttpRequestUtils$202(this, handler), new HttpRequestUtils$203(this, handler));
	}

	/**
	 * coin is sent as given, together with face_id.
	 */
	public void requestSendFaceCoin(Handler handler, long face_id, int coin) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		map.put("coin", coin);
		get(R.string.json_face_sendcoin, map, true, new ModelCallback227(this, handler), new ErrorCallback228(this, handler));
	}

	/**
	 * Paged; flag is passed to the success callback.
	 */
	public void requestBusinessList(Handler handler, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_business, map, true, new SendFlagMessageSilentCallBack(this, flag, handler), new ErrorShowSixthCallBack(this));
	}

	/**
	 * Paged; both callbacks receive the handler.
	 */
	public void requestScene(Handler handler, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_scene, map, true, new HttpRequestUtils$284(this, handler), new HttpRequestUtils$285(this, handler));
	}

	/**
	 * No parameters; shows the dialog.
	 */
	public void requestRecommendCategory(Handler handler) {
		get(R.string.json_recovery_category, null, true, new SuccessWhat20CallBack(this, handler), new ShowErrorCallback(this));
	}

	/**
	 * category_id is boxed, so null is put in the map as null.
	 */
	public void requestRecoveryRecommend(Handler handler, int page, int page_count, Long category_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("category_id", category_id);
		get(R.string.json_recovery_recommend, map, true, new FetchDataCallbackD(this, handler), new ShowErrorOnlyCallBack(this));
	}

	/**
	 * Coordinates come before paging here, and flag is passed to the success callback.
	 */
	public void requestNearbyProducts(Handler handler, double longitude, double latitude, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_nearby_products, map, true, new LogSendFlagMessageCallBack(this, flag, handler), new FetchErrorCallbackC(this));
	}

	/**
	 * Takes no error callback. The boolean record flag is sent as a query value.
	 */
	public void requestPraiseList(Handler handler, int page, double longitude, double latitude, boolean record) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("record", record);
		get(R.string.json_praiselist, map, true, new HttpRequestUtils$186(this, handler), null);
	}

	/**
	 * Same parameters as requestPraiseList except the order of latitude and longitude. Takes no
	 * error callback.
	 */
	public void requestFootpoint(Handler handler, int page, double latitude, double longitude, boolean record) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("record", record);
		get(R.string.json_footpoint, map, true, new HttpRequestUtils$187(this, handler), null);
	}

	/**
	 * Filters by parent_id. flag is passed to the success callback.
	 */
	public void requestRecoveryLabelLevel2(Handler handler, long parent_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("parent_id", parent_id);
		get(R.string.json_recovery_categoryInfo_level2, map, true, new HttpRequestUtils$280(this, flag, handler), new HttpRequestUtils$281(this, handler));
	}

	/**
	 * Sends a district_id, not a parent_id.
	 */
	public void requestRecoveryLabelLevel2_business(Handler handler, long district_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("district_id", district_id);
		get(R.string.json_recovery_categoryInfo_level_business, map, true, new ResultCallback166(this, flag, handler), new FetchErrorCallback167(this));
	}

	/**
	 * Takes the same parameters as requestRecoveryLabelLevel2_business but calls a different
	 * endpoint.
	 */
	public void requestRecoveryLabelLevel2_sence(Handler handler, long district_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("district_id", district_id);
		get(R.string.json_recovery_categoryInfo_level_sence, map, true, new ResultCallback172(this, flag, handler), new FetchErrorCallback173(this));
	}

	/**
	 * Nine values are sent: sort, order and filter as ints, and is_level_1 and is_mail as
	 * booleans.
	 */
	public void requestShopCategoryprodlist(Handler handler, int page, long category_id, int sort, int order, int filter, double latitude, double longitude, boolean is_level_1, boolean is_mail) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("category_id", category_id);
		map.put("sort", sort);
		map.put("order", order);
		map.put("filter", filter);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("is_level_1", is_level_1);
		map.put("is_mail", is_mail);
		get(R.string.json_shop_categoryprodlist, map, true, new HttpRequestUtils$282(this, handler), new HttpRequestUtils$283(this, handler));
	}

	/**
	 * Paged shop list filtered by district_id and cate2_id, with coordinates.
	 */
	public void requestBusinessShop(Handler handler, long district_id, double latitude, double longitude, int page, int page_count, long cate2_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("district_id", district_id);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("cate2_id", cate2_id);
		get(R.string.json_business_shop, map, true, new HttpRequestUtils$286(this, handler), new HttpRequestUtils$287(this, handler));
	}

	/**
	 * Takes the same parameters as requestBusinessShop but calls the scene endpoint.
	 */
	public void requestSceneShopList(Handler handler, long district_id, double latitude, double longitude, int page, int page_count, long cate2_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("district_id", district_id);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("cate2_id", cate2_id);
		get(R.string.json_scene_pro_list, map, true, new HttpRequestUtils$288(this, handler), new HttpRequestUtils$289(this, handler));
	}

	/**
	 * is_saved is sent as a boolean.
	 */
	public void requestMailProductList(Handler handler, int page, double latitude, double longitude, boolean is_saved) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("is_saved", is_saved);
		get(R.string.json_mailproductlist, map, true, new ResultCallback158(this, handler), new FetchErrorCallback159(this));
	}

	/**
	 * showError is passed to both callbacks. user_id is boxed and may be null.
	 */
	public void requestShopProductdetail(Handler handler, int type, long shop_id, long product_id, Long user_id, boolean showError) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("shop_id", shop_id);
		map.put("product_id", product_id);
		map.put("user_id", user_id);
		get(R.string.json_shop_productdetail, map, true, new JsonWhat17Callback(this, handler, showError), new ShowErrorIfFlagCallBack(this, showError));
	}

	/**
	 * The error callback also receives the handler.
	 */
	public void requestLightDetail(Handler handler, long product_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", product_id);
		get(R.string.json_prod_bright_spot, map, true, new SuccessWhat1000CallBack(this, handler), new DismissAndSendNotFoundErrorCallback(this, handler));
	}

	/**
	 * The error callback also receives the handler.
	 */
	public void requestActiveVideoImageDetail(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_active_detailimage_new, map, true, new FetchDataCallbackI(this, handler), new EmptyMessageErrorCallBack(this, handler));
	}

	/**
	 * Paged; flag is passed to the success callback.
	 */
	public void requestShopCommentList(Handler handler, long shop_id, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_shop_comment, map, true, new JsonFlagCallback(this, flag, handler), new ErrorEmpty404Callback(this, handler));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestCanCommentPro(Handler handler, long shop_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		get(R.string.json_can_comment, map, true, new JsonFlagCallback2(this, flag, handler), new FetchErrorCallbackD(this));
	}

	/**
	 * shop_id and content go in the URL. The video and the thumbnail become separate multipart
	 * fields, and either is left out if it is missing.
	 */
	public void requestShopCommentAdd(Handler handler, long shop_id, String content, File video, File thumbImage, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("content", content);
		RequestParams params = new RequestParams();
		putFile(params, "video", video);
		putFile(params, "thumb_image", thumbImage);
		upload(R.string.json_shop_comment_add, map, params, new JsonFlagCallback3(this, flag, handler), new FetchErrorCallbackE(this));
	}

	/**
	 * Uses the same endpoint as requestShopCommentAdd; the added reply_id is what makes it a
	 * reply.
	 */
	public void requestShopReplyAdd(Handler handler, long shop_id, long reply_id, String content, File video, File thumbImage, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("reply_id", reply_id);
		map.put("content", content);
		RequestParams params = new RequestParams();
		putFile(params, "video", video);
		putFile(params, "thumb_image", thumbImage);
		upload(R.string.json_shop_comment_add, map, params, new JsonFlagCallback4(this, flag, handler), new FetchErrorCallbackF(this));
	}

	/**
	 * Runs with no dialog; both callbacks receive the handler.
	 */
	public void requestDoQuestionList(Handler handler, long shop_id, long product_id, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("product_id", product_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_doquestion_list, map, false, new ResultWhat25RequestErrorCallback(this, handler), new ShowErrorAndRequestErrorOnlyCallback(this, handler));
	}

	/**
	 * user_id is sent explicitly along with the shop and product.
	 */
	public void requestDoQuestion(Handler handler, long shop_id, long product_id, long user_id, String question) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("product_id", product_id);
		map.put("user_id", user_id);
		map.put("question", question);
		get(R.string.json_doquestion, map, true, new ResultWhat23Callback(this, handler), new FetchErrorCallbackG(this));
	}

	/**
	 * Paged by page only; both callbacks receive the handler.
	 */
	public void requestMyAnswer(Handler handler, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		get(R.string.json_my_answer, map, true, new QuestionAnswerListCallback(this, handler), new DismissShowErrorAndRequestErrorCallbackB(this, handler));
	}

	/**
	 * Sends only shop_id.
	 */
	public void requestShopDetail(Handler handler, long shop_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		get(R.string.json_shop_detail, map, true, new HttpRequestUtils$27(this, handler), new HttpRequestUtils$28(this));
	}

	/**
	 * Paged by page with no page_count.
	 */
	public void requestShopProductlist(Handler handler, int page, long shop_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("shop_id", shop_id);
		get(R.string.json_shop_productlist, map, true, new JsonWhat18Callback(this, handler), new FetchErrorCallbackH(this));
	}

	/**
	 * Sends only shop_id.
	 */
	public void requestShopStarList(Handler handler, long shop_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		get(R.string.json_shop_star_list, map, true, new HttpRequestUtils$188(this, handler), new HttpRequestUtils$189(this));
	}

	/**
	 * product_id is boxed and may be null.
	 */
	public void requestProdtime(Handler handler, Long product_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", product_id);
		get(R.string.json_prodtime, map, true, new FetchDataCallbackA(this, handler), new FetchErrorCallbackI(this));
	}

	/**
	 * Both ids are boxed and may be null.
	 */
	public void requestProdprice(Handler handler, Long shop_id, Long product_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("product_id", product_id);
		get(R.string.json_prodprice, map, true, new FetchDataCallbackF(this, handler), new FetchErrorCallbackJ(this));
	}

	/**
	 * Fetches the default address for user_id.
	 */
	public void requestSeceltedAddress(Handler handler, long user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		get(R.string.json_address_def, map, true, new ResultCallback160(this, handler), new FetchErrorCallback161(this));
	}

	/**
	 * All three filters are boxed, so null values are put in the map as null. flag is passed to
	 * the success callback.
	 */
	public void requestCoupon(Handler handler, Long product_id, Long shop_id, Integer coupon_type, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", product_id);
		map.put("shop_id", shop_id);
		map.put("coupon_type", coupon_type);
		get(R.string.json_user_coupon, map, true, new ObtainMessageCallback(this, handler, flag), new ErrorEmpty404Callback2(this, handler));
	}

	/**
	 * The copy is needed because a HashMap<String, String> cannot be passed where Map<String,
	 * Object> is expected.
	 */
	public void requestNewOrder(Handler handler, HashMap<String, String> order) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.putAll(order);
		get(R.string.json_neworder, map, true, new HttpRequestUtils$67(this, handler), new HttpRequestUtils$68(this));
	}

	/**
	 * status is sent with page and page_count.
	 */
	public void requestUserList(Handler handler, int page, int page_count, int status) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("status", status);
		get(R.string.json_order_list, map, true, new HttpRequestUtils$83(this, handler), new HttpRequestUtils$84(this, handler));
	}

	/**
	 * reason is sent as given, together with both ids.
	 */
	public void requestCancelBill(Handler handler, long shop_id, long order_id, String reason) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("order_id", order_id);
		map.put("reason", reason);
		get(R.string.json_cancel_bill, map, true, new HttpRequestUtils$89(this, handler), new HttpRequestUtils$90(this));
	}

	/**
	 * Defaults showDialog to true.
	 */
	public void requestOrderDetail(Handler handler, long shop_id, long order_id) {
		requestOrderDetail(handler, shop_id, order_id, true);
	}

	/**
	 * showDialog lets a caller refresh the order without a progress dialog.
	 */
	public void requestOrderDetail(Handler handler, long shop_id, long order_id, boolean showDialog) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("order_id", order_id);
		get(R.string.json_orderdetail, map, showDialog, new HttpRequestUtils$69(this, handler), new HttpRequestUtils$70(this));
	}

	/**
	 * Sends only order_id.
	 */
	public void requestReceived(Handler handler, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("order_id", order_id);
		get(R.string.json_confirm_receipt, map, true, new FetchDataCallbackB(this, handler), new FetchErrorCallbackK(this));
	}

	/**
	 * Sends only order_id.
	 */
	public void requestOrderHistory(Handler handler, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("order_id", order_id);
		get(R.string.json_order_history, map, true, new ResultCallback156(this, handler), new FetchErrorCallback157(this));
	}

	/**
	 * who and content are sent under hold_user_name and present_msg.
	 */
	public void requestPresent(Handler handler, String who, String content, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("hold_user_name", who);
		map.put("present_msg", content);
		map.put("order_id", order_id);
		get(R.string.json_present, map, true, new JsonWhat1Callback(this, handler), new ErrorMessageCallback(this));
	}

	/**
	 * Sends only order_id.
	 */
	public void requestCheapOrderDetail(Handler handler, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("order_id", order_id);
		get(R.string.json_cheap_orderdetail, map, true, new HttpRequestUtils$190(this, handler), new HttpRequestUtils$191(this));
	}

	/**
	 * total_price is a double and payment is an int, both sent as given.
	 */
	public void requestNewCheapOrder(Handler handler, long shop_id, double total_price, int payment) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("total_price", total_price);
		map.put("payment", payment);
		get(R.string.json_new_cheap_order, map, true, new ResultCallback170(this, handler), new ErrorHandlerCallback(this, handler));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void requestShopEvaluateInfo(Handler handler, long shop_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		get(R.string.json_shop_evalue_info, map, true, new HttpRequestUtils$207(this, handler), new HttpRequestUtils$208(this, handler));
	}

	/**
	 * evaluations is a single String, sent as given.
	 */
	public void requestShopEvaluate(Handler handler, long shop_id, long order_id, String content, String evaluations) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("order_id", order_id);
		map.put("content", content);
		map.put("evaluations", evaluations);
		get(R.string.json_shop_evaluate, map, true, new ResultWhat0Callback(this, handler), new ErrorShowCallBack(this));
	}

	/**
	 * Reads the evaluation for the shop and order pair.
	 */
	public void requestShopEvaluateResult(Handler handler, long shop_id, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("order_id", order_id);
		get(R.string.json_shop_evalue_result, map, true, new HttpRequestUtils$192(this, handler), new HttpRequestUtils$193(this));
	}

	/**
	 * name and des are sent in the URL as waiter_name and statement. The picture is uploaded under
	 * waiter_picture.
	 */
	public void requestStarWaiter(Handler handler, File picture, String name, String des, long shop_id, long order_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("waiter_name", name);
		map.put("statement", des);
		map.put("shop_id", shop_id);
		map.put("order_id", order_id);
		upload(R.string.json_shop_star_waiter, map, picture, "waiter_picture", new ModelCallback212(this, handler), new ErrorCallback213(this));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestShopStar(Handler handler, long star_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("star_id", star_id);
		get(R.string.json_shop_star, map, true, new HttpRequestUtils$194(this, handler), null);
	}

	/**
	 * The code is sent under the key coupon_no.
	 */
	public void requestAddCompon(Handler handler, String coupon) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("coupon_no", coupon);
		get(R.string.json_add_compon, map, true, new ResultSendEmptyOneCallback(this, handler), new FetchErrorCallback155(this));
	}

	/**
	 * Lists addresses for user_id.
	 */
	public void requestReceiverAddress(Handler handler, long user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		get(R.string.json_receiver_address, map, true, new SuccessWhat20ListCallBack(this, handler), new ErrorShowSeventhCallBack(this));
	}

	/**
	 * address_ids is put in the map as an ArrayList; how spellUrl writes it out is up to NetUtil.
	 */
	public void requestDelAddress(Handler handler, long user_id, ArrayList<Long> address_ids) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		map.put("address_ids", address_ids);
		get(R.string.json_delbatch_address, map, true, new OperationDataCallbackA(this, handler), new HttpRequestUtils$252(this));
	}

	/**
	 * No parameters; shows the dialog.
	 */
	public void requestAddress(Handler handler) {
		get(R.string.json_address, null, true, new SuccessWhat101CallBack(this, handler), new FetchErrorCallback16(this));
	}

	/**
	 * Copies the caller's address fields into a new map before sending them.
	 */
	public void requestNewAddress(Handler handler, Map<String, Object> address) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.putAll(address);
		get(R.string.json_new_address, map, true, new SuccessWhat20ReloadCallBack(this, handler), new DismissAndShowErrorOnlyCallback(this));
	}

	/**
	 * Copies the caller's map in the same way as requestNewAddress, but uses the change endpoint.
	 */
	public void requestChangeAddress(Handler handler, Map<String, Object> address) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.putAll(address);
		get(R.string.json_change_address, map, true, new SuccessWhat20NoDismissCallBack(this, handler), new FetchErrorCallback171(this));
	}

	/**
	 * page and type are sent; flag is passed to the success callback.
	 */
	public void requestFindList(Handler handler, int page, int type, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("type", type);
		get(R.string.json_find_newdiscovery, map, true, new JsonFlagBundleCallback(this, flag, handler), new FetchErrorCallback177(this));
	}

	/**
	 * Paged; flag is passed to the success callback.
	 */
	public void requestFindHotRecommendTopicList(Handler handler, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_topic_recommend_list, map, true, new JsonFlagCallback5(this, flag, handler), new NoOpErrorFourCallBack(this));
	}

	/**
	 * Takes no parameters and no error callback.
	 */
	public void requestAccessRelaseControl(Handler handler) {
		get(R.string.json_find_getnewdiscoveraddflag, null, true, new ModelCallback226(this, handler), null);
	}

	/**
	 * Takes no error callback. user_wish_id is boxed.
	 */
	public void requestPraiseWish(Handler handler, Long user_wish_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_wish_id", user_wish_id);
		get(R.string.json_praise_user_wish, map, true, new HttpRequestUtils$261(this, flag, handler), null);
	}

	/**
	 * other_user_id, discover_id and page are sent; flag is passed to the success callback.
	 */
	public void requestFindDetail(Handler handler, long other_user_id, long discover_id, int page, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		map.put("discover_id", discover_id);
		map.put("page", page);
		get(R.string.json_find_newdiscoverdetail, map, true, new HttpRequestUtils$249(this, flag, handler), new HttpRequestUtils$250(this));
	}

	/**
	 * Paged list for one discover_id.
	 */
	public void requestFindDetailPortrait(Handler handler, long discover_id, int page, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("discover_id", discover_id);
		map.put("page", page);
		get(R.string.json_find_newdiscover_praise_portrait, map, true, new HttpRequestUtils$251(this, flag, handler), new HttpRequestUtils$254(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestFindDetailPraise(Handler handler, long discover_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("discover_id", discover_id);
		get(R.string.json_find_newdiscoverprise, map, true, new HttpRequestUtils$255(this, flag, handler), new HttpRequestUtils$256(this));
	}

	/**
	 * reply_user_id is boxed, so a null value is put in the map as null.
	 */
	public void requestCommentFindDynamic(Handler handler, Long reply_user_id, String content, long discover_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("reply_user_id", reply_user_id);
		map.put("content", content);
		map.put("discover_id", discover_id);
		get(R.string.json_find_newdiscover_comment, map, true, new HttpRequestUtils$257(this, flag, handler), new HttpRequestUtils$258(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestFindDetailDelete(Handler handler, long discover_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("discover_id", discover_id);
		get(R.string.json_find_newdiscover_delete, map, true, new HttpRequestUtils$259(this, flag, handler), new HttpRequestUtils$260(this));
	}

	/**
	 * content goes in the URL, and the picture is uploaded under image.
	 */
	public void requestReleaseDynamic(Handler handler, String content, File picture) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		upload(R.string.json_find_newdiscoveruseradd, map, picture, "image", new ResultCallback176(this, handler), new EmptyMessageErrorPlainCallBack(this, handler));
	}

	/**
	 * Paged search by content.
	 */
	public void requestTopicList(Handler handler, String content, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_topic_list, map, true, new ModelCallback222(this, flag, handler), new ErrorCallback223(this, handler));
	}

	/**
	 * Paged list for one topic_id.
	 */
	public void requestTopicOfUserList(Handler handler, long topic_id, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("topic_id", topic_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_topic_dynamic_list, map, true, new ModelCallback218(this, flag, handler), new ErrorCallback219(this, handler));
	}

	/**
	 * The topic name and content are sent together.
	 */
	public void requestReleaseTopic(Handler handler, String topic_name, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("topic_name", topic_name);
		map.put("content", content);
		get(R.string.json_topic_add, map, true, new ResultCallback180(this, handler), new ShowErrorRequestErrorCallBack(this, handler));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestComplaintStarList(Handler handler, long shop_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		get(R.string.json_compaint_content_list, map, true, new HttpRequestUtils$195(this, handler), null);
	}

	/**
	 * Takes no error callback.
	 */
	public void requestReportUserList(Handler handler, long user_report_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_report_id", user_report_id);
		get(R.string.json_user_report_list, map, true, new HttpRequestUtils$196(this, handler), null);
	}

	/**
	 * No parameters; both callbacks receive the handler.
	 */
	public void requestFaceReportList(Handler handler) {
		get(R.string.json_face_report_list, null, true, new ModelCallback233(this, handler), new ErrorCallback234(this, handler));
	}

	/**
	 * Takes no parameters and no error callback.
	 */
	public void requestDynamicReportList(Handler handler) {
		get(R.string.json_dynamic_report_list, null, true, new HttpRequestUtils$262(this, handler), null);
	}

	/**
	 * label_id is sent as comment_setting_id, the same key the other report calls use.
	 */
	public void requestComplaintStar(Handler handler, long shop_id, long waiter_id, String label_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_id", shop_id);
		map.put("waiter_id", waiter_id);
		map.put("comment_setting_id", label_id);
		get(R.string.json_compaint_star, map, true, new JsonWhat0Callback(this, handler), new FetchErrorCallback181(this));
	}

	/**
	 * label_id is sent as comment_setting_id.
	 */
	public void requestComplaintUser(Handler handler, long user_report_id, String label_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_report_id", user_report_id);
		map.put("comment_setting_id", label_id);
		get(R.string.json_user_report_list, map, true, new ResultCallback178(this, handler), new ErrorCallback179(this, handler));
	}

	/**
	 * label_id is sent as comment_setting_id.
	 */
	public void requestReportFace(Handler handler, long face_id, String label_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		map.put("comment_setting_id", label_id);
		get(R.string.json_face_reportfacescore, map, true, new ModelCallback237(this, handler), new ErrorCallback238(this, handler));
	}

	/**
	 * label_id is sent as comment_setting_id; both callbacks receive the handler.
	 */
	public void requestReportDynamic(Handler handler, long dynamic_id, String label_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dynamic_id", dynamic_id);
		map.put("comment_setting_id", label_id);
		get(R.string.json_face_reportdynamicscore, map, true, new HttpRequestUtils$267(this, handler), new HttpRequestUtils$268(this, handler));
	}

	/**
	 * Fetches another user's info.
	 */
	public void requestOtherUserInfo(Handler handler, long other_user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		get(R.string.json_other_userinfo, map, true, new OperationDataCallbackB(this, handler), new FetchErrorCallback183(this));
	}

	/**
	 * type is sent with the paging values; flag is passed to the success callback.
	 */
	public void requestPresonalMessage(Handler handler, long other_user_id, int page, int page_count, int type, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("type", type);
		get(R.string.json_personal_message, map, true, new JsonFlagLogCallback(this, flag, handler), new HttpRequestUtils$26(this));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestAttentionList(Handler handler, long other_user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		get(R.string.json_usersocial_attention, map, true, new HttpRequestUtils$197(this, handler), null);
	}

	/**
	 * Takes no error callback.
	 */
	public void requestFansList(Handler handler, long other_user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		get(R.string.json_usersocial_fans, map, true, new HttpRequestUtils$198(this, handler), null);
	}

	/**
	 * Fetches one entry by life_id.
	 */
	public void requestLifeUserDetail(Handler handler, long life_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("life_id", life_id);
		get(R.string.json_lifeuser_detail, map, true, new HttpRequestUtils$253(this, handler), new HttpRequestUtils$248(this));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void requestFaceDetail(Handler handler, long face_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		get(R.string.json_face_detailinfo, map, true, new ModelCallback235(this, handler), new ErrorCallback236(this, handler));
	}

	/**
	 * page_count comes before face_id in this call.
	 */
	public void requestFaceCommentList(Handler handler, int page, int page_count, long face_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("face_id", face_id);
		get(R.string.json_face_commentlist, map, true, new ResultCallback162(this, handler), new FetchErrorCallback163(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestCommentFace(Handler handler, long face_id, String content, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		map.put("content", content);
		get(R.string.json_face_docomment, map, true, new ModelCallback220(this, flag, handler), new ErrorCallback221(this, handler));
	}

	/**
	 * comment_id is boxed and names the comment being answered.
	 */
	public void requestFaceCommentFeedback(Handler handler, Long comment_id, String content, long face_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("comment_id", comment_id);
		map.put("content", content);
		map.put("face_id", face_id);
		get(R.string.json_face_doreplycomment, map, true, new ModelCallback224(this, flag, handler), new ErrorCallback225(this, handler));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void requestDeleteFace(Handler handler, long face_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		get(R.string.json_face_deletefacescore, map, true, new HttpRequestUtils$239(this, handler), new HttpRequestUtils$240(this, handler));
	}

	/**
	 * des is sent as content, and the picture is uploaded under image.
	 */
	public void requestAddFace(Handler handler, File picture, String des) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", des);
		upload(R.string.json_face_add, map, picture, "image", new ModelCallback210(this, handler), new ErrorCallback211(this));
	}

	/**
	 * Paged list for one face_id.
	 */
	public void requestSendCoinList(Handler handler, long face_id, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("face_id", face_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_face_send_coin_list, map, true, new ModelCallback231(this, handler), new ErrorCallback232(this, handler));
	}

	/**
	 * Paged; the dialog is shown.
	 */
	public void requestLikeProList(Handler handler, long product_id, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", product_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_favoritelist, map, true, new SuccessWhat1000NoDismissErrorHandlerCallBack(this, handler), new ShowErrorKeepDialogCallback(this));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestConsumeProList(Handler handler, long product_id, long shop_id, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("product_id", product_id);
		map.put("shop_id", shop_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_alreadygouser, map, true, new HttpRequestUtils$263(this, handler), null);
	}

	/**
	 * Takes no error callback.
	 */
	public void requestWishPraiseList(Handler handler, long user_wish_id, int page, int page_count) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_wish_id", user_wish_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_wish_userwishlist, map, true, new HttpRequestUtils$264(this, handler), null);
	}

	/**
	 * No parameters; both callbacks receive the handler.
	 */
	public void requestWishList(Handler handler) {
		get(R.string.json_wish_info_list, null, true, new HttpRequestUtils$265(this, handler), new HttpRequestUtils$266(this, handler));
	}

	/**
	 * content is sent as user_wish_description. Takes no error callback.
	 */
	public void requestUserAddWish(Handler handler, Long wish_id, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("wish_id", wish_id);
		map.put("user_wish_description", content);
		get(R.string.json_add_user_wish, map, true, new HttpRequestUtils$269(this, handler), null);
	}

	/**
	 * Paged by page only, with no error callback.
	 */
	public void requestUserWishList(Handler handler, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		get(R.string.json_user_wish_info_list, map, true, new HttpRequestUtils$273(this, handler), null);
	}

	/**
	 * Takes no error callback.
	 */
	public void requestSearchUserWishList(Handler handler, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		get(R.string.json_search_user_wish, map, true, new HttpRequestUtils$206(this, handler), null);
	}

	/**
	 * Fetches a wish as seen by other_user_id.
	 */
	public void requestWishDetail(Handler handler, long other_user_id, long wish_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("other_user_id", other_user_id);
		map.put("wish_id", wish_id);
		get(R.string.json_wish_details, map, true, new HttpRequestUtils$184(this, handler), new HttpRequestUtils$185(this, handler));
	}

	/**
	 * Sends both the user wish and the wish ids.
	 */
	public void requestWishExchange(Handler handler, long user_wish_id, long wish_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_wish_id", user_wish_id);
		map.put("wish_id", wish_id);
		get(R.string.json_wish_exchange, map, true, new HttpRequestUtils$241(this, handler), new HttpRequestUtils$242(this, handler));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void requestCashback(Handler handler, int flag) {
		get(R.string.json_cashback_index, null, true, new HttpRequestUtilsCallback342(this, flag, handler), new HttpRequestUtilsErrorCallback343(this));
	}

	/**
	 * Scoped by special_activity_id.
	 */
	public void requestCashbackDynamic(Handler handler, long special_activity_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		get(R.string.json_cashback_dynamiclist, map, true, new HttpRequestUtilsCallback344(this, flag, handler), new HttpRequestUtilsErrorCallback345(this));
	}

	/**
	 * win_id is sent under the key win_dynamic_id.
	 */
	public void requestCashbackPraise(Handler handler, long win_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("win_dynamic_id", win_id);
		get(R.string.json_cashback_praise, map, true, new HttpRequestUtilsCallback366(this, handler), new HttpRequestUtilsErrorCallback367(this));
	}

	/**
	 * flag is passed to the success callback.
	 */
	public void requestCashbackRuls(Handler handler, long special_activity_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		get(R.string.json_cashback_rules, map, true, new HttpRequestUtilsCallback362(this, flag, handler), new HttpRequestUtilsErrorCallback363(this));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void userBalance(Handler handler, long special_activity_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		get(R.string.json_cashback_balance, map, true, new HttpRequestUtilsCallback346(this, flag, handler), new HttpRequestUtilsErrorCallback347(this, handler));
	}

	/**
	 * num is a String and is sent as given.
	 */
	public void getRankNum(Handler handler, long special_activity_id, String num, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		map.put("num", num);
		get(R.string.json_cashback_queue, map, true, new HttpRequestUtilsCallback360(this, flag, handler), new HttpRequestUtilsErrorCallback361(this));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void crashbackRecords(Handler handler, long special_activity_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		get(R.string.json_cashback_backamountlist, map, true, new HttpRequestUtilsCallback348(this, flag, handler), new HttpRequestUtilsErrorCallback349(this, handler));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void chooseBank(Handler handler, int flag) {
		get(R.string.json_cashback_banklist, null, true, new HttpRequestUtilsCallback356(this, flag, handler), new HttpRequestUtilsErrorCallback357(this, handler));
	}

	/**
	 * Sends money as a double, together with the payee details, bank_id, and the code and phone
	 * for verification.
	 */
	public void withdrawApply(Handler handler, long special_activity_id, double money, String payee_name, String payee_account, long bank_id, String code, String phone, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		map.put("money", money);
		map.put("payee_name", payee_name);
		map.put("payee_account", payee_account);
		map.put("bank_id", bank_id);
		map.put("code", code);
		map.put("phone", phone);
		get(R.string.json_cashback_applycash, map, true, new HttpRequestUtilsCallback350(this, flag, handler), new HttpRequestUtilsErrorCallback351(this, handler));
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void withdrawRecords(Handler handler, long special_activity_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		get(R.string.json_cashback_cashlist, map, true, new HttpRequestUtilsCallback352(this, flag, handler), new HttpRequestUtilsErrorCallback353(this, handler));
	}

	/**
	 * Scoped by special_activity_id and win_dynamic_id.
	 */
	public void commentAndReplyList(Handler handler, long special_activity_id, long win_dynamic_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		map.put("win_dynamic_id", win_dynamic_id);
		get(R.string.json_cashback_commentlist, map, true, new HttpRequestUtilsCallback354(this, flag, handler), new HttpRequestUtilsErrorCallback355(this, handler));
	}

	/**
	 * The ids and content go in the URL, and the image is uploaded under thumb_image.
	 */
	public void activityComments(Handler handler, long special_activity_id, long win_dynamic_id, long reply_id, String content, File thumbImage, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("special_activity_id", special_activity_id);
		map.put("win_dynamic_id", win_dynamic_id);
		map.put("reply_id", reply_id);
		map.put("content", content);
		upload(R.string.json_cashback_comment, map, thumbImage, "thumb_image", new HttpRequestUtilsCallback358(this, flag, handler), new HttpRequestUtilsErrorCallback359(this));
	}

	/**
	 * Paged by page only.
	 */
	public void requestMessage(Handler handler, int page) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		get(R.string.json_user_message, map, true, new ResultWhat0RequestErrorCallbackB(this, handler), new ErrorMessageEmpty404Callback(this, handler));
	}

	/**
	 * message_id is boxed and may be null. Takes no error callback.
	 */
	public void requestReadMessage(Handler handler, int msg_type, Long message_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msg_type", msg_type);
		map.put("message_id", message_id);
		get(R.string.json_read_message, map, true, new HttpRequestUtils$275(this, handler), null);
	}

	/**
	 * Takes no parameters and no error callback.
	 */
	public void requestReadMessageStatus(Handler handler) {
		get(R.string.json_message_status, null, true, new HttpRequestUtils$276(this, handler), null);
	}

	/**
	 * Counts for user_id.
	 */
	public void requestAttentionFansCount(Handler handler, long user_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", user_id);
		get(R.string.json_user_attention_fans_count, map, true, new HttpRequestUtils$73(this, handler), new HttpRequestUtils$74(this));
	}

	/**
	 * type selects what the server returns.
	 */
	public void requestSystemInfo(Handler handler, int type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		get(R.string.json_system_info, map, true, new SuccessWhat100CallBack(this, handler), new HttpRequestUtilsErrorCallback365(this));
	}

	/**
	 * The ids are boxed and may be null. present_land and personal_sign are sent as given.
	 */
	public void requestPersonalInfoSetting(Handler handler, Long cons_id, Long year_id, String present_land, Long land_id, String personal_sign, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cons_id", cons_id);
		map.put("year_id", year_id);
		map.put("present_land", present_land);
		map.put("land_id", land_id);
		map.put("personal_sign", personal_sign);
		get(R.string.json_personal_info, map, true, new HttpRequestUtils$81(this, flag, handler), new HttpRequestUtils$82(this));
	}

	/**
	 * content is sent as given.
	 */
	public void requestAdvice(Handler handler, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", content);
		get(R.string.json_user_new_suggest, map, true, new ResultCallback182(this, handler), new ErrorMessageEmpty404Callback5(this, handler));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void requestConstellation(Handler handler, int flag) {
		get(R.string.json_constellation, null, true, new HttpRequestUtils$71(this, flag, handler), new HttpRequestUtils$72(this));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void requestAge(Handler handler, int flag) {
		get(R.string.json_age, null, true, new HttpRequestUtils$75(this, flag, handler), new HttpRequestUtils$76(this));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void requestLabelList(Handler handler, int flag) {
		get(R.string.json_label_list, null, true, new JsonFlagCallback6(this, flag, handler), new DismissShowErrorAndSendNotFoundCallback(this, handler));
	}

	/**
	 * flag is passed to the success callback, and the error callback receives the handler.
	 */
	public void requestUserLabelAdd(Handler handler, long label_id, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("label_id", label_id);
		get(R.string.json_user_label_add, map, true, new SendFlagMessageLoginCallBack(this, flag, handler), new FetchErrorWithEmptyMessageCallbackB(this, handler));
	}

	/**
	 * No parameters; both callbacks receive the handler.
	 */
	public void requestShopType(Handler handler) {
		get(R.string.json_shop_category_message, null, true, new SuccessWhat1000ErrorDismissCallBack(this, handler), new ShowErrorAndEmptyMessageCallBack(this, handler));
	}

	/**
	 * category_id is boxed. shop_type is a String.
	 */
	public void requestReportShopCommit(Handler handler, String shop_name, String touch_name, String phone, String shop_type, Long category_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_name", shop_name);
		map.put("touch_name", touch_name);
		map.put("phone", phone);
		map.put("shop_type", shop_type);
		map.put("category_id", category_id);
		get(R.string.json_add_shop_report, map, true, new ResultWhat0RequestErrorCallback(this, handler), new ShowErrorAndRequestErrorCallback(this, handler));
	}

	/**
	 * Paged; flag is passed to the success callback.
	 */
	public void requestRecommendList(Handler handler, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_recommend_list, map, true, new SuccessWhatRequestCodeAltCallBack(this, flag, handler), new ErrorEmpty404Callback3(this, handler));
	}

	/**
	 * shop_address and shop_des are sent as address_name and description. All pictures go under
	 * the single field pictures, so the array needs at least one element.
	 */
	public void requestRecommendAdd(Handler handler, String shop_name, String shop_address, String shop_des, File[] pictures, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shop_name", shop_name);
		map.put("address_name", shop_address);
		map.put("description", shop_des);
		RequestParams params = new RequestParams();
		putFile(params, "pictures", pictures);
		upload(R.string.json_recommend_add, map, params, new SendFlagMessageDismissInBranchCallBack(this, flag, handler), new ShowErrorAndEmptyMessageOnlyCallBack(this, handler));
	}

	/**
	 * The error callback receives the handler.
	 */
	public void requestActiveInfo(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_active_info, map, true, new HttpRequestUtils$274(this, handler), new ErrorHandlerCallBack(this, handler));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestProList1(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_pro_list1, map, true, new ResultWhat1Callback(this, handler), null);
	}

	/**
	 * The error callback receives the handler.
	 */
	public void requestProList2(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_pro_list2, map, true, new FetchDataCallbackE(this, handler), new ErrorMessageEmpty404Callback3(this, handler));
	}

	/**
	 * Takes no error callback.
	 */
	public void requestProList3(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_pro_list3, map, true, new HttpRequestUtils$277(this, handler), null);
	}

	/**
	 * Both callbacks receive the handler.
	 */
	public void requestActiveImageDetail(Handler handler, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		get(R.string.json_active_detail_image, map, true, new HttpRequestUtils$278(this, handler), new HttpRequestUtils$279(this, handler));
	}

	/**
	 * Paged; flag is passed to the success callback.
	 */
	public void requestActiveRecommendSubject(Handler handler, long active_id, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_active_subject, map, true, new LogSendFlagMessageTwoCallBack(this, flag, handler), new ErrorMessageEmpty404Callback4(this, handler));
	}

	/**
	 * Paged; both callbacks receive the handler.
	 */
	public void requestActiveCommentList(Handler handler, int page, int page_count, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", page);
		map.put("page_count", page_count);
		map.put("active_id", active_id);
		get(R.string.json_active_comment_list, map, true, new FetchDataWithEmptyMessageCallback(this, handler), new FetchErrorWithEmptyMessageCallbackA(this, handler));
	}

	/**
	 * comment_id is boxed and may be null.
	 */
	public void requestActivePraise(Handler handler, Long comment_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("comment_id", comment_id);
		get(R.string.json_active_praise, map, true, new ResultCallback164(this, handler), new FetchErrorCallback165(this));
	}

	/**
	 * active_id and content go in the URL, and the image is uploaded under thumb_image.
	 */
	public void requestActiveComment(Handler handler, File thumbImage, long active_id, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		map.put("content", content);
		upload(R.string.json_active_comment, map, thumbImage, "thumb_image", new ModelCallback214(this, handler), new ErrorCallback215(this));
	}

	/**
	 * comment_id names the comment being answered; the image is uploaded under thumb_image.
	 */
	public void requestCommentFeedback(Handler handler, long comment_id, File thumbImage, String content, long active_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("comment_id", comment_id);
		map.put("content", content);
		map.put("active_id", active_id);
		upload(R.string.json_active_feedback, map, thumbImage, "thumb_image", new ResultCallback168(this, handler), new FetchErrorCallback169(this));
	}

	/**
	 * Runs without a dialog; flag is passed to the success callback.
	 */
	public void requestMoreVideo(Handler handler, long active_id, int page, int page_count, int flag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("active_id", active_id);
		map.put("page", page);
		map.put("page_count", page_count);
		get(R.string.json_active_videoreflist, map, false, new HttpRequestUtils$270(this, flag, handler), new HttpRequestUtils$271(this));
	}

	/**
	 * No parameters; flag is passed to the success callback.
	 */
	public void requestHomeTopImage(Handler handler, int flag) {
		get(R.string.json_app_home_top_image, null, true, new ResultCallback174(this, flag, handler), new FetchErrorCallback175(this));
	}
}
