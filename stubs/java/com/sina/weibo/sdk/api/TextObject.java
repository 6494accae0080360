// Stand-in for the Weibo SDK: a text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
