/*
 * Drives the "mine" tab of the main screen: it wires click handlers and fills views on the
 * activity's current view through a MyQuery wrapper, then asks the activity to fetch per-user
 * action counts, which come back through initUserActionCount by the name passed to sendRequest.
 * The constructor's order matters: pushSwitch is read from shared preferences before initView
 * draws the switch image, and the request is sent last. onClick sends taps to other screens, to a
 * login screen when no user id is stored, to a cache-clearing dialog, or to a push toggle that
 * keeps the field and the stored preference in step. isLogin, set by initView, decides where the
 * profile row leads.
 */
package com.galnovik.tour.snj.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.galnovik.tour.snj.KApplication;
import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.consts.Const;
import com.galnovik.tour.snj.entity.OfflineData;
import com.galnovik.tour.snj.module.base.MyQuery;
import com.galnovik.tour.snj.module.mainpage.AppShareActivity;
import com.galnovik.tour.snj.module.mainpage.mine.DownloadActivity;
import com.galnovik.tour.snj.module.mainpage.mine.FeedbackActivity;
import com.galnovik.tour.snj.module.mainpage.mine.LoginActivity;
import com.galnovik.tour.snj.module.mainpage.mine.MessageActivity;
import com.galnovik.tour.snj.module.mainpage.mine.OrderActivity;
import com.galnovik.tour.snj.module.mainpage.mine.PersonalActivity;
import com.galnovik.tour.snj.module.more.AboutActivity;
import com.galnovik.tour.snj.module.mycenter.CollectNewsActivity;
import com.galnovik.tour.snj.module.mycenter.CollectScenicActivity;
import com.galnovik.tour.snj.module.mycenter.JoinNewsActivity;
import com.galnovik.tour.snj.module.mycenter.MyTieziActivity;
import com.galnovik.tour.snj.module.mycenter.ZanTieziActivity;
import com.galnovik.tour.snj.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Tab4Manager implements View.OnClickListener{
	/**
	 * Owning activity, which supplies the root view, request sending, toasts, the image loader,
	 * the database and version checking.
	 */
	private MainTabActivity _activity;
	private View v_group;
	private MyQuery query;
	private boolean isLogin=false;
	/**
	 * 1 means push is on and any other value means off; it starts at 1 when the preference has
	 * never been written.
	 */
	private int pushSwitch = 1;
	
	/**
	 * These five counts come from the last successful count response and are only used to fill the
	 * five counter labels.
	 */
	private int MyPost;
	private int MyComment;
	private int FavScenic;
	private int JoinActive;
	private int FavActive;
	
	public Tab4Manager(MainTabActivity activity) {
		_activity = activity;
		v_group = activity.getCurrentView();
		query = new MyQuery(v_group);
		pushSwitch = KApplication.sharedPreferences.getInt("pushSwitch", 1);
		initListener();
		initView();
		doRequest();
	}
	
	/**
	 * With a stored user id it sends the count request and names initUserActionCount as the
	 * callback; otherwise it resets all five counters to "0" so a logged-out view shows no numbers
	 * from an earlier user.
	 */
	public void doRequest(){
		
		if (!KApplication.s_preferences.getUserId().equals("")&&!TextUtils.isEmpty(KApplication.s_preferences.getUserId())) {
			_activity.sendRequest(UrlSource.GetUserActionCount(KApplication.s_preferences.getUserId()), null, "initUserActionCount");
			
		}else{
			query.id(R.id.tv_tab1).text("0");
			query.id(R.id.tv_tab2).text("0");
			query.id(R.id.tv_tab3).text("0");
			query.id(R.id.tv_tab4).text("0");
			query.id(R.id.tv_tab5).text("0");
		}
	}
	
	/**
	 * The response is used only when its URL matches one rebuilt from the current user id and the
	 * result is not null, so a reply for another user falls to the toast branch. Result 1 fills
	 * the counters and other values leave them as they are. optInt gives 0 for missing keys, so
	 * {"Result":1,"ReturnValue":{"MyPost":3}} shows 3 in tv_tab1 and 0 in the other four. A
	 * missing ReturnValue throws inside the try block and only prints a stack trace.
	 */
	public void initUserActionCount(String url , JSONObject result , AjaxStatus status ){
		if (url.equals(UrlSource.GetUserActionCount(KApplication.s_preferences.getUserId()))&&result!=null) {
			
			try {
				int res = result.getInt("Result");
				switch (res) {
				case 1:
					
					JSONObject rev = result.getJSONObject("ReturnValue");
					MyPost = rev.optInt("MyPost");
					MyComment = rev.optInt("MyComment");
					FavScenic = rev.optInt("FavScenic");
					JoinActive = rev.optInt("JoinActive");
					FavActive = rev.optInt("FavActive");
					Log.e("MyPost==============", MyPost+"");
					Log.e("MyComment==============", MyComment+"");
					Log.e("FavScenic==============", FavScenic+"");
					Log.e("JoinActive==============", JoinActive+"");
					Log.e("FavActive==============", FavActive+"");
					query.id(R.id.tv_tab1).text(MyPost+"");
					query.id(R.id.tv_tab2).text(MyComment+"");
					query.id(R.id.tv_tab3).text(FavScenic+"");
					query.id(R.id.tv_tab4).text(JoinActive+"");
					query.id(R.id.tv_tab5).text(FavActive+"");
					break;

				default:
					break;
				}
				
				
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			// Shown for both a null result and a URL mismatch.
			_activity.MakeToast("网络不给力");
		}
	}
	
	/**
	 * Public so it can be run again to redraw the header after the login state changes.
	 */
	public void initView(){
		Log.e("KApplication.s_preferences.getUserName()======================",KApplication.s_preferences.getUserName() + "===================");
		query.id(R.id.iv_push_switch).clicked(this);
		
		// 根据存储的数据，展示推送开关的状态
		if ( pushSwitch==1 ) {
			query.id(R.id.iv_push_switch).image(R.drawable.push_switch_on);
		} else {
			query.id(R.id.iv_push_switch).image(R.drawable.push_switch_off);
		}
		
		if (!KApplication.s_preferences.getUserId().equals("")&&!TextUtils.isEmpty(KApplication.s_preferences.getUserId())) {
			
			query.id(R.id.rl_userinfo).visibility(View.VISIBLE);
			query.id(R.id.rl_login).visibility(View.GONE);
			
			// The display name can be stored as the literal text "null", which is shown as an
			// empty name.
			if (!KApplication.s_preferences.getDisplayName().equals("null")) {
				query.id(R.id.tv_account_name).text(KApplication.s_preferences.getDisplayName());
				
			}else {
				query.id(R.id.tv_account_name).text("");
			}
			query.id(R.id.tv_account).text("账号:" + KApplication.s_preferences.getUserName());
				isLogin = true;
			
		}else {
				query.id(R.id.rl_userinfo).visibility(View.GONE);
				query.id(R.id.rl_login).visibility(View.VISIBLE);
			isLogin = false;
		}
		
		// The photo value is checked the same way, and both branches fall back to the icon_login_
		// placeholder.
		if(KApplication.s_preferences.getUserPhoto() != null && !KApplication.s_preferences.getUserPhoto().equals("null")){
			_activity.mImageLoader.setImageView(query.id(R.id.iv_touxiang), KApplication.s_preferences.getUserPhoto(), R.drawable.icon_login_);
		}else{
			_activity.mImageLoader.setImageView(query.id(R.id.iv_touxiang), null, R.drawable.icon_login_);
		}

		// Converts to whole megabytes by integer division: 7,340,032 bytes gives 7168 KB, then 7,
		// shown as "7M". At 5 MB or less the label is left unchanged.
		int dirsize = (int) (FileUtil.getDirLength(Const.APPPATH)/1024/1024);

		if(dirsize>5)
		{
			query.id(R.id.tv_qkhc_info).text(dirsize+"M");
		}
	}

	/**
	 * Every view registered here sends its taps to this class's onClick; the push switch image is
	 * registered in initView instead.
	 */
	private void initListener() {
		query.id(R.id.iv_message).clicked(this);
		query.id(R.id.bt_edit).clicked(this);
		query.id(R.id.rl_edit).clicked(this);
		query.id(R.id.rl_lxsjb).clicked(this);
		query.id(R.id.rl_ddgl).clicked(this);
		query.id(R.id.rl_qkhc).clicked(this);
		query.id(R.id.rl_tskg).clicked(this);
		query.id(R.id.iv_tskg).clicked(this);
		query.id(R.id.rl_yjfk).clicked(this);
		query.id(R.id.rl_bbgx).clicked(this);
		query.id(R.id.rl_gy).clicked(this);
		query.id(R.id.rl_app_fx).clicked(this);
		query.id(R.id.rl_tab1).clicked(this);
		query.id(R.id.rl_tab2).clicked(this);
		query.id(R.id.rl_tab3).clicked(this);
		query.id(R.id.rl_tab4).clicked(this);
		query.id(R.id.rl_tab5).clicked(this);
		
		}

	@Override
	public void onClick(View v) {
		
		// Cases that only need a plain launch set toClass, and the launch happens after the
		// switch; cases that start an activity themselves leave it null.
		Class<?> toClass = null;
		boolean hasBundle = false;
		Bundle bundle = null;
		SharedPreferences.Editor editor;
		
			switch (v.getId()) {
			case R.id.rl_tab1:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					_activity.startActivity(new Intent(_activity,MyTieziActivity.class));
				} else {
					// Without a user id, the login screen is started for a result with request
					// code 2, the same code used by every login and profile route in this method.
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;
			case R.id.rl_tab2:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					_activity.startActivity(new Intent(_activity,ZanTieziActivity.class));
				} else {
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;
			case R.id.rl_tab3:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					_activity.startActivity(new Intent(_activity,CollectScenicActivity.class));
				} else {
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;
			case R.id.rl_tab4:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					_activity.startActivity(new Intent(_activity,JoinNewsActivity.class));
				} else {
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;	
			case R.id.rl_tab5:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					_activity.startActivity(new Intent(_activity,CollectNewsActivity.class));
				} else {
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;	
			case R.id.iv_message:
				toClass = MessageActivity.class;
				break;
			case R.id.rl_edit:
				// isLogin reflects the state at the last initView call, not a fresh preference
				// read.
				if (isLogin) {
					_activity.startActivityForResult(new Intent(_activity,PersonalActivity.class), 2);
				}else {
					Intent intent = new Intent();
					intent.setClass(_activity, LoginActivity.class);
					_activity.startActivityForResult(intent,2);
				}
				break;
			case R.id.rl_lxsjb:
				toClass = DownloadActivity.class;
				break;
			case R.id.rl_ddgl:
				if (!KApplication.s_preferences.getUserId().equals("")) {
					toClass = OrderActivity.class;
				} else {
					_activity.startActivityForResult(new Intent(_activity,LoginActivity.class), 2);
				}
				break;
			case R.id.rl_qkhc:
				// On confirmation, the files under APPPATH are deleted. Then each offline record
				// returned by getAllOfflineData(-1) gets state 0 and is saved, the size label is
				// cleared, and a toast is shown.
				AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
				builder.setMessage("确定清除所有缓存文件？");
				builder.setPositiveButton(R.string.offline_dialog_confirm_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteDir(new File(Const.APPPATH));
						// The records are copied into a new list first, so the loop walks that
						// list while each record is written back.
						ArrayList<OfflineData> dataList = new ArrayList<OfflineData>();
						dataList.addAll(_activity.mDB.getAllOfflineData(-1));
						for (OfflineData offlineData : dataList) {
							offlineData.setmState(0);
							_activity.mDB.updateOfflineData(offlineData);
						}
						_activity.MakeToast("缓存已清理完毕！");
						query.id(R.id.tv_qkhc_info).text("");
					}
				});
				builder.setNegativeButton(R.string.offline_dialog_confirm_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
			case R.id.iv_push_switch:
				// The image, the field and the stored preference change together; commit writes
				// the preference before returning, so the new value is what the constructor reads
				// next time.
				if (pushSwitch==1) {
					query.id(R.id.iv_push_switch).image(R.drawable.push_switch_off);
					pushSwitch = 0;
					editor = KApplication.sharedPreferences.edit();
					editor.putInt("pushSwitch", 0);
					editor.commit();
				} else {
					query.id(R.id.iv_push_switch).image(R.drawable.push_switch_on);
					pushSwitch = 1;
					editor = KApplication.sharedPreferences.edit();
					editor.putInt("pushSwitch", 1);
					editor.commit();
				}
				break;
			case R.id.rl_yjfk:
				toClass = FeedbackActivity.class;
				break;
			case R.id.rl_bbgx:
				_activity.checkVersionWithDialog();
				break;
			case R.id.rl_gy:
				_activity.startActivity(new Intent(_activity,AboutActivity.class));
				break;
			case R.id.rl_app_fx:
				_activity.startActivity(new Intent(_activity,AppShareActivity.class));
				break;
			default:
				break;
			}

			
		// hasBundle is never set in this method, so the intent carries no extras.
		if (toClass != null) {
			Intent intent = new Intent();
			intent.setClass(_activity, toClass);
			if (hasBundle) {
				intent.putExtra("Bundle", bundle);
			}
			
			_activity.startActivity(intent);
			
			}
		}
	
	 /**
	  * Deletes depth-first, so each directory's children are removed before the directory itself,
	  * and it returns false at the first child that can't be deleted. Any entry whose name
	  * contains "Tour.db", and the APPPATH root itself, is kept and reported as success. For
	  * example, APPPATH/img/a.jpg is deleted, then img, while Tour.db and the root remain.
	  */
	 public boolean deleteDir(File dir) {
	        if (dir.isDirectory()) {
	            String[] children = dir.list();
	            for (int i=0; i<children.length; i++) {
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
	        }
	        if (dir.getName().contains("Tour.db")||dir.getPath().equals(Const.APPPATH))
	        {
	        	return true;
	        }
	        return dir.delete();
	    }
	
	}
