/*
 * Loads system configuration from a reply and stores it in the app's preferences. On result code
 * 1000 it parses the data into SystemConfiguration items. It writes each string-typed item under
 * its own preference key and collects every other item with non-null content as an integer keyed
 * by its type. After the loop it reads five of those integers back from the map and stores them
 * under fixed int keys. Result code 1003 logs out, and any other code shows the error text.
 */
package com.peldevio.user.commom;

import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.JsonModel;
import com.peldevio.user.model.SystemConfiguration;
import com.peldevio.user.model.SystemConfiguration.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HttpRequestUtils$245 implements INetCallBack {
    final HttpRequestUtils httpRequestUtils;

    HttpRequestUtils$245(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    public void postExec(JsonModel jsonModel) {
        RoundProcessDialog.dismissRoundProcessDialog();
        if (jsonModel.get_resultCode().intValue() == 1000) {
            // The reply data is turned back into its string form and parsed as an array of
            // SystemConfiguration records.
            List<SystemConfiguration> list = new DataManager(SystemConfiguration.class).load_Arr(jsonModel.get_data().toString());
            // Holds numeric settings by type, and a later item with the same type overwrites an
            // earlier one.
            Map<Integer, Integer> intConfigMap = new HashMap<>();
            // SPUtil is obtained with the outer instance's ctx, so that context has to be set
            // before this reply arrives.
            SPUtil spUtil = SPUtil.getInstance(this.httpRequestUtils.ctx);
            for (SystemConfiguration configuration : list) {
                // Types are checked in this order and the first match wins; an item whose type
                // matches none of the string types falls through to the numeric branch.
                if (configuration.getType() == Type.LIKE_NAME.getValue()) {
                    spUtil.putString("PeopleLike", configuration.getContent());
                } else if (configuration.getType() == Type.ALREADY_GO.getValue()) {
                    spUtil.putString("PeopleAlreadyGo", configuration.getContent());
                } else if (configuration.getType() == Type.MIN_VIDEO_SIZE.getValue()) {
                    spUtil.putString("发现页最小视频长度", configuration.getContent());
                } else if (configuration.getType() == Type.MAX_VIDEO_SIZE.getValue()) {
                    spUtil.putString("发现页最大视频长度", configuration.getContent());
                } else if (configuration.getType() == Type.INDEX_HEAD_IMAGE.getValue()) {
                    spUtil.putString("首页头部图片URL", configuration.getContent());
                } else if (configuration.getType() == Type.INDEX_CLASS_NAME.getValue()) {
                    spUtil.putString("首页分类模块名", configuration.getContent());
                } else if (configuration.getType() == Type.INDEX_RECOMMEND_NAME.getValue()) {
                    spUtil.putString("首页推荐模块名", configuration.getContent());
                } else if (configuration.getType() == Type.INDEX_SEARCH_TEXT.getValue()) {
                    spUtil.putString("首页搜索框提示文字", configuration.getContent());
                } else if (configuration.getType() == Type.CHECK_INTREST.getValue()) {
                    spUtil.putString("检查是否设置过兴趣", configuration.getContent());
                } else if (configuration.getType() == Type.INDEX_SHOW_FIND.getValue()) {
                    spUtil.putString("首页是否显示发现页", configuration.getContent());
                } else if (configuration.getType() == Type.LOOP_TIME_GAP.getValue()) {
                    spUtil.putString("首页轮播间隔", configuration.getContent());
                } else if (configuration.getType() == Type.GetMoney_FLAG.getValue()) {
                    spUtil.putString("", configuration.getContent());
                } else if (configuration.getContent() != null) {
                    intConfigMap.put(configuration.getType(), Integer.valueOf(Integer.parseInt(configuration.getContent())));
                }
            }
            // Each of these five lookups expects the reply to hold a numeric item of that type;
            // for example, a PLAY item with content "1" stores 1 under PlayVideo.
            spUtil.putInt("PlayVideo", intConfigMap.get(Type.PLAY.getValue()).intValue());
            spUtil.putInt("PlayVideoGap", intConfigMap.get(Type.PLAYTIME.getValue()).intValue());
            spUtil.putInt("AlertImageGap", intConfigMap.get(Type.ALERTTIME.getValue()).intValue());
            spUtil.putInt("ShowLeadImg", intConfigMap.get(Type.LEAD_IMG.getValue()).intValue());
            spUtil.putInt("ShowActiveRate", intConfigMap.get(Type.ACTIVE_SHOW_RATE.getValue()).intValue());
            return;
        }
        if (jsonModel.get_resultCode().intValue() == 1003) {
            this.httpRequestUtils.logout();
        } else {
            this.httpRequestUtils.MessageShow("操作失败:" + jsonModel.get_error());
        }
    }
}
