/*
 * Checks a server version response against the installed app version and shows message dialogs.
 * mCheckUpdateHandle receives the HTTP reply. On success it parses the reply into mUpdate, which
 * haveNew then reads. When the request ends, the wait dialog is hidden. On failure a dialog
 * appears only if isShow was set in the constructor, and the same flag gates the latest-version
 * dialog shown after a successful check.
 */
package cn.selvetro.xlzongheng.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.VersionEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;

import cz.msebera.android.httpclient.Header;

public class UpDataManager {

	private Context mContext;
	private boolean isShow = false;
	private ProgressDialog _waitDialog;

	private VersionEntity mUpdate;
	private static final String TAG = UpDataManager.class.getSimpleName();


	public UpDataManager(Context context, boolean showtoast) {
		mContext = context;
		isShow = showtoast;
	}

	public UpDataManager(Context context, boolean showtoast, StotargePermissionListener listenner) {
		mContext = context;
		isShow = showtoast;
		this.permissionListener=listenner;

	}

	private AsyncHttpResponseHandler mCheckUpdateHandle = new AsyncHttpResponseHandler() {

		@Override
		public void onFinish() {
			hideCheckDialog();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							  Throwable error) {
			if (isShow)
				showFailDialog();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The bytes are decoded with the platform default charset and parsed by Gson. The loop
			// below shows the latest-version dialog for each entry of a_type 2 whose version
			// equals currentVersion, without checking isShow.
			mUpdate = new Gson().fromJson(new String(responseBody), new TypeToken<VersionEntity>() {
			}.getType());
			if (mUpdate.isSuccess()&&mUpdate.getResult()!=null){
				for(int i=0;i<mUpdate.getResult().size();i++){
					if (mUpdate.getResult().get(i).getA_type()==2&&currentVersion.equals(mUpdate.getResult().get(i).getVersion())){
						showLatestDialog();//弹出对话框显示当前为最新版本
					}
				}
			}
			// This runs even when isSuccess is false, so haveNew still decides whether the second
			// dialog appears.
			onFinshCheck();
		}
	};

	private void hideCheckDialog() {
		if (_waitDialog != null)
			_waitDialog.dismiss();
	}

	/***
	 * 获取到更新信息做处理
	 */
	private void onFinshCheck() {
		// A false from haveNew covers both the same version and too little data. With isShow set,
		// a response with fewer than three entries therefore also shows the latest-version dialog.
		if (!haveNew() && isShow) {
			showLatestDialog();//弹出对话框显示当前最新版本
		}

	}

	/***
	 * 判断是否有新版本
	 *
	 * @return return true为有新版本
	 */
	public boolean haveNew() {

		// Until a response with at least three entries has been parsed, no new version is reported.
		if (mUpdate == null || mUpdate.getResult() == null || mUpdate.getResult().size() < 3) {
			return false;
		}else {
			KLog.e("XoX","------------------------------------------------------");
			KLog.e("XoX","------------"+TDevice.getVersionName());
			KLog.e("XoX","------------------------------------------------------");
			String curVersionName = TDevice.getVersionName();
			// Reads the third result entry. This is a
			// string compare, not an ordering, so any difference in either direction counts as
			// new.
			if (!TextUtils.equals(curVersionName, mUpdate.getResult().get(2).getVersion())) {
				return true;
			} else {
				return false;
			}
		}


	}

	/**
	 * 显示当前已经是最新版本的对话框
	 */
	private void showLatestDialog() {
		DialogHelp.getMessageDialog(mContext, "已经是新版本了").show();
	}

	/**
	 * 显示获取网络版本数据失败的对话框
	 */
	private void showFailDialog() {

		DialogHelp.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();

	}


	/**
	 * Field initializers run before the constructor bodies, so the installed version name is read
	 * once, when the manager is created.
	 */
	private String currentVersion = VersionUtil.getAppVersionName(MyApplication.context());



	private StotargePermissionListener permissionListener;

	public interface StotargePermissionListener{
		 void getPermission(VersionEntity entity);
	}
}
