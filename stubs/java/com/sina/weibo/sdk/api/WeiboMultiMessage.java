// Stand-in for the Weibo SDK: the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
	public WebpageObject mediaObject;

	@Override
	public String toString() {
		return "text=" + (textObject == null ? null : textObject.text) + ", image=" + (imageObject != null)
				+ ", page=" + (mediaObject == null ? null : mediaObject.actionUrl);
	}
}
