// Stand-in for ShareSDK's one-key share dialog, a social share service that can't be had here.
// show() hands the title, text, link and image on to Android's own share sheet (ACTION_SEND in a
// chooser). Silent mode, platform, SSO and notification settings are only recorded.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {
	private String title, titleUrl, text, imagePath, imageUrl, site, siteUrl, platform, notificationTitle;
	private boolean silent, ssoDisabled;
	private int notificationIcon;

	public void disableSSOWhenAuthorize() { ssoDisabled = true; }
	public void setNotification(int icon, String title) { notificationIcon = icon; notificationTitle = title; }
	public void setTitle(String title) { this.title = title; }
	public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
	public void setText(String text) { this.text = text; }
	public void setImagePath(String imagePath) { this.imagePath = imagePath; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public void setSite(String site) { this.site = site; }
	public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
	public void setSilent(boolean silent) { this.silent = silent; }
	public void setPlatform(String platform) { this.platform = platform; }

	/**
	 * ShareSDK's dialog shares the picture at imageUrl. Here imageUrl and titleUrl only become
	 * extra lines of text, and site and siteUrl are never read.
	 */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		StringBuilder body = new StringBuilder(text == null ? "" : text);
		for (String link : new String[] { titleUrl, imageUrl }) {
			if (link != null) {
				body.append('\n').append(link);
			}
		}
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		if (imagePath != null && new File(imagePath).exists()) {
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			send.setType("text/plain");
		}
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
