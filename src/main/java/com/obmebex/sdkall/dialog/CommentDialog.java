/*
 * Shows a rating dialog that cannot be dismissed by the back key or by tapping outside. Its
 * layout, style and views are all looked up by resource name through the host activity. The star
 * view's listener keeps the chosen rating in a field. Either button reports that rating to the
 * caller's callback, sends it to the server through submitRating, and then closes the dialog.
 * submitRating builds a map of values, and getParams turns every key and value into a string for
 * AjaxParams before Api sends the request.
 */
package com.obmebex.sdkall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.shumaguo.net.http.AjaxParams;

import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.PrivaceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommentDialog extends Dialog {

    /**
     * Static, so every instance shares it, and it holds the activity passed to the most recently
     * built dialog.
     */
    static Activity mActivity;
    Button pgame_comment_btn_cancel;
    Button pgame_comment_btn_agree;
    public TextView pgame_comment_tv_title;
    public TextView pgame_comment_tv_message;
    public TextView pgame_comment_rating;
    private QyStarRatingView starRatingView;
    /**
     * Starts at 0 and changes only in the star view's listener, so pressing a button without
     * touching the stars reports 0.
     */
    private int Rating=0;

    public CommentDialog(final Activity activity, final CommentCallback commentCallback) {
        super(activity, PrivaceUtils.getStyleId(activity, "pgame_privacy_style"));
        mActivity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(activity.getResources().getIdentifier("pgame_comment_show", "layout", activity.getPackageName()));
        // Together with setCancelable(false), this means only the two buttons can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        pgame_comment_btn_cancel = findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_cancel"));
        pgame_comment_btn_agree = findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_agree"));
        pgame_comment_tv_title = findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_title"));
        pgame_comment_tv_message = findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_message"));
        pgame_comment_rating=findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_rating"));
        starRatingView=findViewById(PrivaceUtils.getViewId(activity, "pgame_comment_startRatingView"));

        pgame_comment_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On cancel the callback runs first, then a commentType 2 submission, then
                // dismiss.
                commentCallback.Cancel();
                submitRating(activity,2,Rating);
                dismiss();
            }
        });
        pgame_comment_btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the agree path stores "commentisagree" as "true"; cancel leaves it
                // untouched.
                PrivaceUtils.putSPstring(activity, activity.getPackageName(), "commentisagree", "true");
                commentCallback.onComment(Rating);
                submitRating(activity,1,Rating);
                dismiss();

            }
        });
        // 设置初始评分（可选）
        starRatingView.setRating(Rating);
        // Only logs the value, so nothing on screen shows the number.
        updateRatingText(Rating);

        // 设置监听器
        starRatingView.setOnRatingChangeListener(new QyStarRatingView.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int rating) {
                // Stored here so that both click handlers read the latest choice when pressed.
                Rating = rating;
                updateRatingText(rating);

            }
        });
    }
    private void updateRatingText(int rating) {
        Log.e("pgame","当前评分："+rating+"星");
    }
    public interface CommentCallback{
        void onComment(int rating);
        void Cancel();
    }
    /**
     * Each key and value is concatenated with "", so a value such as the int 1 is sent as "1" and
     * a null becomes "null".
     */
    private AjaxParams getParams(HashMap<String, Object> infos) {
        AjaxParams params = new AjaxParams();
        Iterator it = infos.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            LogUtil.log(key + " : " + val + "   ");
            params.put(key + "", val + "");
        }
        return params;
    }
    /**
     * 提交评论是否感兴趣,
     *  commentType  1 应该可以的  2 不感兴趣
     */
    private void submitRating(Activity context,int commentType,int rating) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentType", commentType);
        params.put("commentRating", rating);
        // Read from the static session, which must already be set when either button is pressed,
        // or this dereference fails.
        params.put("platformUserId", GetDataImpl.mSession.platformUserId);
        Api.create().submitRating(context, getParams(params), 7);
    }
}
