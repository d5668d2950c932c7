/*
 * Builds a ShareSDK one-key share for any object that declares getName and getImages. The
 * constructor reads the name and the first image through reflection, and showShare fills the share
 * panel from them. If either method is missing or fails, the error is printed and the fields keep
 * what was set before, so name may be null and no image is sent.
 */
package com.galnovik.tour.snj.module.mainpage;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galnovik.tour.snj.R;
import com.galnovik.tour.snj.entity.Image;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Share<T> {
	private String name;
	private Context _context;
	private Image image=null;
	public Share(Context context, T item){
		_context = context;
		
		invoke(item);
	}
	
	
	// 通过反射读取对象的名称和第一张图片
	private void invoke(T t){
		Class<?> clz = t.getClass();
		 
		try {
			// getDeclaredMethod only sees methods declared on the item's own class, not inherited
			// ones, and invoking a non-public one throws IllegalAccessException.
			Method method = clz.getDeclaredMethod("getName");
			this.name = (String)method.invoke(t);
			method = clz.getDeclaredMethod("getImages");
			ArrayList<Image> images =(ArrayList<Image>)method.invoke(t);
			if(images!=null&&images.size()>0)
				image = images.get(0);
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}  catch (NoSuchMethodException e) {
			e.printStackTrace();
		} 
	}
 
	/**
	 * @param mode 静默分享
	 * @param platform  分享平台
	 * */
	public void showShare(boolean mode,String platform){ 
		OnekeyShare oks = new OnekeyShare();
		// title标题
		oks.setTitle(name);
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.tourportal.example");
		// text是分享文本
		oks.setText("分享");
		// site是分享此内容的网站名称
		oks.setSite(_context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.tourportal.example");
		// imageUrl是图片的网络路径，相对路径时补全服务器地址
		if(image!=null&&!TextUtils.isEmpty(image.getThumbnailUrl())){
			// A thumbnail URL with a scheme is used as is, while a relative path such as
			// images/a.jpg is appended to the API host.
			if(image.getThumbnailUrl().contains("://")){
				oks.setImageUrl(image.getThumbnailUrl());
			}else{
				oks.setImageUrl("http://api.tourapp.example/"+image.getThumbnailUrl());
			}
		}
		// 设置是否要静默分享
		oks.setSilent(mode);
		// 设置编辑界面要展示的平台
		if(platform!=null)
			oks.setPlatform(platform);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.show(_context);
	}
}
