/*
 * Builds a SpannableString from text in which each bracketed tag known to EmotionUtils is covered
 * by an image span scaled to the TextView's text size. Tags without an image stay as plain text.
 */
package com.peldevio.user.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static SpannableString getEmotionContent(final Context context, final TextView tv, String source) {
        // A null source yields an empty string with no spans.
        SpannableString spannableString = new SpannableString(source == null ? "" : source);

        Resources res = context.getResources();

        // The character class excludes brackets, so "[微笑][大哭]" gives two matches, and group()
        // returns each whole tag, brackets included.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.getImgByName(key);
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) tv.getTextSize();
                // The resource is decoded anew for each match, and the square size is getTextSize
                // in pixels: 42.0 gives a 42 by 42 bitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);

                ImageSpan span = new ImageSpan(context, scaleBitmap);
                spannableString.setSpan(span, start, start + key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
	}
	

}
