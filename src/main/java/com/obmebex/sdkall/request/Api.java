/*
 * Sends each SDK request as a form POST and delivers the parsed reply to the current GetDataImpl
 * receiver. The public methods differ only in the path appended to the server URL and in the
 * Response subclass the JSON is parsed into. The what number passes through untouched so the
 * receiver can tell replies apart.
 */
package com.obmebex.sdkall.request;

import android.app.Activity;

import cn.shumaguo.net.http.AjaxParams;

import com.google.gson.Gson;
import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.response.ChargeResponse;
import com.obmebex.sdkall.response.CheckPayResponse;
import com.obmebex.sdkall.response.InitResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.Utils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's server calls: each POSTs its params to the server URL + its name on a background
 * thread, and hands the reply to GetDataImpl.receiver on the UI thread.
 */
public class Api {
    private static final Gson GSON = new Gson();

    /**
     * Returns a new instance on every call; it holds no state, so requests are independent of each
     * other.
     */
    public static Api create() {
        return new Api();
    }

    public void init(Activity activity, AjaxParams params, int what) {
        post(activity, "init", params, what, InitResponse.class);
    }

    public void checkToken(Activity activity, AjaxParams params, int what) {
        post(activity, "checkToken", params, what, LoginResponse.class);
    }

    public void createOrder(Activity activity, AjaxParams params, int what) {
        post(activity, "createOrder", params, what, ChargeResponse.class);
    }

    public void checkPay(Activity activity, AjaxParams params, int what) {
        post(activity, "checkPay", params, what, CheckPayResponse.class);
    }

    public void saveCharge(Activity activity, AjaxParams params, int what) {
        post(activity, "saveCharge", params, what, Response.class);
    }

    public void submitRating(Activity activity, AjaxParams params, int what) {
        post(activity, "submitRating", params, what, Response.class);
    }

    private void post(final Activity activity, final String name, final AjaxParams params, final int what,
                      final Class<? extends Response> type) {
        // The base URL comes from the "com_game_url" meta-data; if that key is absent the URL
        // cannot be opened and the call ends as a code -1 reply.
        final String url = Utils.getMeTaData(activity, "com_game_url") + name;
        // Runs off the UI thread because the connection blocks; the thread is named "Api " plus
        // the path, which StartApp.settle looks for to wait on calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.getParamString().getBytes("UTF-8"));
                    }
                    try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        // Gson fills only the fields declared on the chosen class, so each what
                        // number must go with the class that its handler casts the reply to.
                        response = GSON.fromJson(in, type);
                    }
                } catch (Exception e) {
                    // Any exception becomes a reply with code -1, the exception text and no data,
                    // so it always reaches loadEmptyData. This includes an HTTP status of 400 or
                    // above, which makes getInputStream throw.
                    response = new Response();
                    response.code = -1;
                    response.message = e.toString();
                }
                final Response reply = response;
                // Handlers touch views and dialogs, so delivery switches back to the activity's UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the subclasses override getData, so plain Response replies such as
                        // saveCharge and submitRating always go to loadEmptyData.
                        if (reply.getData() != null) {
                            GetDataImpl.receiver.loadData(what, reply);
                        } else {
                            GetDataImpl.receiver.loadEmptyData(what, reply);
                        }
                    }
                });
            }
        }, "Api " + name).start();
    }
}
