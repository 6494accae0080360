/*
 * Maps bracketed emoticon tags to drawable resource ids in a static map, filled once when the
 * class loads, and looks tags up by their full text. StringUtils uses it to turn tags in text into
 * images.
 */
package com.peldevio.user.emoji;

import com.peldevio.user.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EmotionUtils implements Serializable {

    /**
     * Keys include the square brackets, so a lookup must pass the whole matched tag such as
     * "[微笑]", not the inner name. The map is public and static, so every caller shares it and any
     * caller can change it.
     */
    public static Map<String, Integer> emojiMap = new HashMap<String, Integer>();

	static
    {
        emojiMap.put("[微笑]", R.drawable.d_weixiao);
        emojiMap.put("[撇嘴]", R.drawable.d_piezui);
        emojiMap.put("[惊讶]", R.drawable.d_jingya);
        emojiMap.put("[大哭]", R.drawable.d_daku);
        emojiMap.put("[流泪]", R.drawable.d_liulei);
        emojiMap.put("[尴尬]", R.drawable.d_ganga);
        emojiMap.put("[发怒]", R.drawable.d_fanu);
        emojiMap.put("[调皮]", R.drawable.d_tiaopi);
        emojiMap.put("[呲牙]", R.drawable.d_ciya);
        emojiMap.put("[难过]", R.drawable.d_nanguo);
        emojiMap.put("[冷汗]", R.drawable.d_lenghan);
        emojiMap.put("[糗大了]", R.drawable.d_qiudale);
        emojiMap.put("[偷笑]", R.drawable.d_touxiao);
        emojiMap.put("[愉快]", R.drawable.d_yukuai);
        emojiMap.put("[白眼]", R.drawable.d_baiyan);
        emojiMap.put("[傲慢]", R.drawable.d_aoman);
        emojiMap.put("[惊恐]", R.drawable.d_jingkong);
        emojiMap.put("[流汗]", R.drawable.d_liuhan);
        emojiMap.put("[憨笑]", R.drawable.d_hanxiao);
        emojiMap.put("[色]", R.drawable.d_se);
        emojiMap.put("[得意]", R.drawable.d_deyi);
        emojiMap.put("[疑问]", R.drawable.d_yiwen);
        emojiMap.put("[嘘]", R.drawable.d_xu);
        emojiMap.put("[晕]", R.drawable.d_yun);
        emojiMap.put("[疯了]", R.drawable.d_fengle);
        emojiMap.put("[害羞]", R.drawable.d_haixiu);
        emojiMap.put("[闭嘴]", R.drawable.d_bizui);
        emojiMap.put("[睡]", R.drawable.d_shui);
        emojiMap.put("[酷]", R.drawable.d_ku);
        emojiMap.put("[抓狂]", R.drawable.d_zhuakuang);
        emojiMap.put("[吐]", R.drawable.d_tu);
        emojiMap.put("[饥饿]", R.drawable.d_jie);
        emojiMap.put("[困]", R.drawable.d_kun);
        emojiMap.put("[悠闲]", R.drawable.d_youxian);
        emojiMap.put("[奋斗]", R.drawable.d_fengdou);
        emojiMap.put("[咒骂]", R.drawable.d_zhouma);
        emojiMap.put("[衰]", R.drawable.d_shuai);
        emojiMap.put("[骷髅]", R.drawable.d_kulou);
        emojiMap.put("[敲打]", R.drawable.d_qiaoda);
        emojiMap.put("[再见]", R.drawable.d_zaijian);
        emojiMap.put("[擦汗]", R.drawable.d_cahan);
        emojiMap.put("[抠鼻]", R.drawable.d_koubi);
        emojiMap.put("[鼓掌]", R.drawable.d_guzhang);
        emojiMap.put("[坏笑]", R.drawable.d_huaixiao);
        emojiMap.put("[左哼哼]", R.drawable.d_zuohengheng);
        emojiMap.put("[右哼哼]", R.drawable.d_youhengheng);
        emojiMap.put("[哈欠]", R.drawable.d_haqian);
        emojiMap.put("[鄙视]", R.drawable.d_bishi);
        emojiMap.put("[委屈]", R.drawable.d_weiqu);
        emojiMap.put("[快哭了]", R.drawable.d_kuaikule);
        emojiMap.put("[阴险]", R.drawable.d_yinxian);
        emojiMap.put("[亲亲]", R.drawable.d_qinqin);
        emojiMap.put("[吓]", R.drawable.d_xia);
        emojiMap.put("[可怜]", R.drawable.d_kelian);
    }

    /**
     * Returns null for any text that is not an exact key, including the same name without
     * brackets, so callers must check before unboxing.
     */
    public static Integer getImgByName(String s)
    {
        return emojiMap.get(s);
    }


}
