/*
 * Background thread that makes one HTTP GET to jsonDataUrl and hands the response body back to a
 * Handler. The body is read as UTF-8 only when the status code is 200. Any other status, and any
 * exception during the request, leaves result as an empty string.
 */
package com.peldevio.user.commom;

import android.os.Handler;
import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class FetchJsonThread extends Thread {
    final HttpRequestUtils httpRequestUtils;
    private final String jsonDataUrl;
    private final Handler handler;

    FetchJsonThread(HttpRequestUtils httpRequestUtils, String jsonDataUrl, Handler handler) {
        this.httpRequestUtils = httpRequestUtils;
        this.jsonDataUrl = jsonDataUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts empty so a failed or non-200 request still produces a message; the receiver can
        // only tell failure by the empty obj.
        String result = "";
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(jsonDataUrl);
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally so the connection manager is released even when execute or reading
            // the entity throws.
            httpClient.getConnectionManager().shutdown();
        }
        // The message is always sent, with what 1, whatever the outcome above.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
