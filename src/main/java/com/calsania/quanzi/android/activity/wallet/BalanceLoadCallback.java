/*
 * ApiTask for /wallet/findbalancebyuserid. It parses the reply again with a typed token into
 * UserBalanceVO, then updates the optional balance view and the session flag.
 */
package com.calsania.quanzi.android.activity.wallet;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsania.quanzi.android.entity.vo.UserBalanceVO;
import com.calsania.quanzi.android.http.ApiResult;
import com.calsania.quanzi.android.http.ApiTask;
import com.calsania.quanzi.android.util.MoneyFormat;
import com.calsania.quanzi.android.util.ToastUtil;
import com.calsania.quanzi.android.util.UserSession;

import java.util.List;

/**
 * Loads the user's wallet: shows the balance when given a view for it, and keeps in the session
 * ("hasPwd") whether a pay password is set.
 */
public class BalanceLoadCallback extends ApiTask {
    private final TextView balanceView;

    public BalanceLoadCallback(Context context, List params, TextView balanceView) {
        super(context, "/wallet/findbalancebyuserid", params);
        this.balanceView = balanceView;
    }

    @Override
    protected void onSuccess(String str, ApiResult<Object> result) {
        // On a refusal the server message is shown and the session flag is left as it was.
        if (!result.state) {
            ToastUtil.show(context, String.valueOf(result.message));
            return;
        }
        UserBalanceVO vo = new Gson().<ApiResult<UserBalanceVO>>fromJson(str,
                new TypeToken<ApiResult<UserBalanceVO>>() {}.getType()).message;
        // A null view, as PackRedPacket passes, refreshes only the session flag.
        if (balanceView != null)
            balanceView.setText(MoneyFormat.formatYuan(vo.balance));
        // Boolean.TRUE.equals turns null or false into "false"; only true stores "true", the
        // string PackRedPacket compares.
        new UserSession(context).putString("hasPwd", String.valueOf(Boolean.TRUE.equals(vo.hasPwd)));
    }
}
