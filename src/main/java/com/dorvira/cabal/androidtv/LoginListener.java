/*
 * Receives the result of a login started by LoginRunnable and handles it the same way as the
 * auto-login in onCreate. On success it sets the Xigncode user and calls LoginEGMP with the
 * channel string, member id and token. On failure it shows a block message and logs out when the
 * token has expired. Maintenance and update statuses open the activity's popups.
 */
package com.dorvira.cabal.androidtv;

import android.util.Log;

import com.wellbia.xigncode.XigncodeClient;

import io.lorrerel.channel.LorreRelAppStatusChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelError;

class LoginListener implements LorreRelAppStatusChannelListener<LorreRelUserInfo> {
	LoginRunnable parent = null;
	
	LoginListener(LoginRunnable runnable) {
		parent = runnable;
	}
	
	@Override
	public void onSuccess(LorreRelUserInfo userInfo) {
		Log.v("LorreRel", "Login onSuccess " + userInfo.getUserId());
		XigncodeClient.getInstance().setUserInfo(userInfo.getMemberid());
		CabalJNI.CallVoidFuncSSS("LoginEGMP", parent.activity.CovertLoginTypeToString(parent.type), userInfo.getMemberid(), userInfo.getToken());
	}

	@Override
	public void onFailure(LorreRelError error) {
		Log.v("LorreRel", "Login onFailure");
		CabalJNI.SetBlockMessage(error.getMessage(), " ");
		if (error.getCode() == CabalActivity.ERRORCODE_TOKEN_EXPIRED) {
			parent.activity.logout();
		}
	}

	@Override
	public void onMainternance(LorreRelAppStatus status) {
		parent.activity.ShowMaintenancePopUp(status);
	}

	@Override
	public void onNeedUpdate(LorreRelAppStatus status) {
		parent.activity.ShowAPKUpdatePopUp();
	}

	@Override
	public void onCancel() {
		Log.v("LorreRel", "Login onCancel");
	}

    @Override
    public void onGameServiceConflict(LorreRelUserInfo lorreRelUserInfo) {

    }
}
