/*
 * Applies love-tree results delivered as messages to a Tab3Fragment on this handler's looper. The
 * sender sets what to REFRESH or LOAD and stores an AusResultDo under the bundle key "KR". A
 * non-error, non-null result is parsed from JSON into LoveTreeDo items that replace or extend the
 * list, and the fragment's list is reset for that mode either way.
 */
package cn.com.tx.aus.activity.fragment.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.com.tx.aus.activity.AusApplication;
import cn.com.tx.aus.activity.fragment.Tab3Fragment;
import cn.com.tx.aus.dao.domain.LoveTreeDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

public class LoveTreeHandler extends Handler {
    /**
     * Message codes; each is also passed to resetList so the fragment knows which kind of request
     * finished.
     */
    public static final int REFRESH = 1;
    public static final int LOAD = 2;
    Context context = AusApplication.getInstance();
    private Tab3Fragment tab3Fragment;

    public LoveTreeHandler(Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    public LoveTreeHandler(Looper mylooper,
                           Tab3Fragment tab3Fragment) {
        super(mylooper);
        this.tab3Fragment = tab3Fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case REFRESH:
                AusResultDo refreshResult = (AusResultDo) msg.getData().getSerializable("KR");
                Log.d("LoveTree:", JsonUtil.Object2Json(refreshResult));
                if (!refreshResult.isError()){
                    if(refreshResult.getResut()!=null)
                        tab3Fragment.reload(JsonUtil.Json2List(refreshResult.getResut().toString(), LoveTreeDo.class));
                }
                // Runs even for an error or null result, so the list's refresh state is cleared
                // whatever the outcome.
                tab3Fragment.resetList(REFRESH);
                break;
            case LOAD:
                AusResultDo loadResult = (AusResultDo) msg.getData().getSerializable("KR");
                Log.d("LoveTree:", JsonUtil.Object2Json(loadResult));
                if (!loadResult.isError()){
                    if(loadResult.getResut()!=null)
                        tab3Fragment.loadmore(JsonUtil.Json2List(loadResult.getResut().toString(), LoveTreeDo.class));
                }
                tab3Fragment.resetList(LOAD);
                break;
        }
    }
}
