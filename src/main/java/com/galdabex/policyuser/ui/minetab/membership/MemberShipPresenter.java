/*
 * Sends the hierarchy query for one work number and passes the parsed result, or the error
 * message, back to the view. The request body is a JSON object with a single workNum key, encoded
 * by URLEncoderUtils and sent with the command string.
 */
package com.galdabex.policyuser.ui.minetab.membership;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.MemberShipBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class MemberShipPresenter extends MemberShipContract.Presenter {

	@Override
	void requestMemberShip(String cmd, String workNum) {
		view.showLoadingDialog("玩命加载中..");
		HashMap<String, String> map = new HashMap<>();
		map.put("workNum", workNum);
		Gson gson = new Gson();
		String params = gson.toJson(map);
		String enCode = URLEncoderUtils.getEnCode(params);
		// The call is registered through attchCall before it is queued.
		attchCall(ApiHelper.api().requestMemberShip(cmd, enCode)).enqueue(new RtCallback<MemberShipBean>() {
			@Override
			public void onRtResponse(MemberShipBean bean) {
				view.requestMemberShipSuccess(bean);
			}

			@Override
			public void onRtFailure(String errmsg) {
				view.requestMemberShipFailed(errmsg);
			}

			@Override
			public void onRtCommon() {
				view.dismissLoadingDialog();
			}
		});
	}
}
