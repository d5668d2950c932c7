/*
 * Reuses the FeedbackActivity screen, changing only the title text and the URL the form is posted
 * to.
 */
package com.galnovik.tour.snj.module.mainpage.community;

import com.galnovik.tour.snj.UrlSource;
import com.galnovik.tour.snj.module.mainpage.mine.FeedbackActivity;

/**
 * 发帖：成功时 RESULT_OK，社区列表随后重新加载（请求码 1）.
 */
public class PublishTieziActivity extends FeedbackActivity {

	@Override
	protected String getTitleText() {
		return "发帖";
	}

	@Override
	protected String getPostUrl() {
		return UrlSource.postTopicUrl();
	}
}
