// Stand-in for the Weibo SDK: the error a listener's onWeiboException receives.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
