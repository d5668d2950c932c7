/*
 * Builds the request URLs the app sends to its backend, plus a few external weather addresses, as
 * static string builders with no state and no network access. Almost every method appends a fixed
 * path to API_host; PayOrder alone uses WEB_host. Arguments are inserted exactly as given, either
 * as query parameters or as labelled path segments, with no encoding or validation, so callers
 * must pass text that is already valid inside a URL. Paging arguments pass through untouched, and
 * nothing here checks that an index or size is positive.
 */
package com.galnovik.tour.snj;

import java.util.Locale;

public class UrlSource {
	/**
	 * Ends with a slash; builders append their paths directly after it.
	 */
	public static final String API_host = "http://api.travel-guide.example/";
	public static final String WEB_host = "http://www.travel-guide.example/";

	/**
	 * The URL ends at the empty vCode parameter, so the caller appends its version code; for code
	 * 12 the request ends in vCode=12.
	 */
	public static String getUpdateVersionUrl() {
		return API_host + "VersionInfo/getLastVersionInfo?vCode=";
	}

	// 获取画报
	public static String getPictorialUrls() {
		return API_host + "api/Newspaperapi/GetNewspaper";
	}

	public static String getEditUserInfo() {
		return API_host + "User/EditUserInfo";
	}

	// 提交新话题
	public static String postTopicUrl() {
		return API_host + "News/AddNewsASTopic";
	}

	// 提交新话题的评论
	public static String postAgreeDisagreeTopicUrl() {
		return API_host + "api/AgreeDisagreeApi/AddAdvice";
	}

	// 提交获取话题的评论
	public static String getTopicCommentsUrl(String topicId, int pageSize,
			int pageIndex) {
		// Paging values are joined to fixed labels inside path segments: topic "t1" with size 10
		// and index 2 ends in /t1/PageSize10/Page2.
		return API_host + "/api/ConsumeCommentApi/GetListByPage/" + topicId
				+ "/PageSize" + pageSize + "/Page" + pageIndex;
	}

	// 提交获取添加话题评论
	public static String postAddTopicCommentUrl() {
		return API_host + "/api/ConsumeCommentApi/AddConsumeComment";
	}

	// 天气信息
	public static String getWeatherUrl(String code) {
		// Uses an external weather service rather than API_host; the code becomes the page name,
		// so code "abc" requests abc.html under cityinfo.
		return "http://www.weather.com.cn/data/cityinfo/" + code + ".html";
	}

	// 新闻发布
	public static String getTopicListUrl(int type, int pageSize,
			int pageIndex) {
		// Type and paging sit in path segments, so type 3, size 20 and index 1 give
		// GetNewsByType/3/Size20/Page1.
		return API_host + "api/NewsApi/GetNewsByType/" + type + "/Size"
				+ pageSize + "/Page" + pageIndex;
	}

	// 根据用户类型获取该用户的信息
	public static String getUserTopicByPage(String userId, int type,
			int pageSize, int pageIndex) {
		// The user id is its own segment, followed by labelled Type, Size and Page segments in
		// that fixed order.
		return API_host + "api/TopicApi/GetUserTopicBypage/" + userId + "/Type"
				+ type + "/Size" + pageSize + "/Page" + pageIndex;
	}

	// 获取当前用户 发布过的信息
	public static String getMyTopicByPage(String userId, int pageSize,
			int pageIndex) {
		return API_host + "api/TopicApi/GetMyTopicByPage/" + userId
				+ "/Size" + pageSize + "/Page" + pageIndex;
	}

	// 获取当前用户的评论
	public static String getMyCommentTopic(String userId, int pageSize,
			int pageIndex) {
		return API_host + "api/TopicApi/GetMyCommentTopic/" + userId + "/Size"
				+ pageSize + "/Page" + pageIndex;
	}

	// 删除话题
	public static String DisableTopicUrl() {
		return API_host + "api/TopicApi/DisableTopic";
	}

	// 删除评论
	public static String getDeleteCommentUrl() {
		return API_host + "api/TopicApi/DeleteComment";
	}

	// 获取IconList广告
	public static String getSuggestedListAppUrl(int pageSize, int pageIndex) {
		// Only paging is sent; size 8 and index 1 produce GetIconRecommend/Size8/Page1.
		return API_host + "api/SuggestedAppApi/GetIconRecommend/Size" + pageSize
				+ "/Page" + pageIndex;
	}

	public static String getSuggestedAppUrl() {
		return API_host + "api/SuggestedAppApi/GetAdRecommend";
	}

	public static String getUpdateDataUrl(String lastTime) {
		// lastTime is appended verbatim, so spaces, colons or plus signs in a timestamp are not
		// encoded.
		return API_host + "Scenics/GetOffLineData?lastTime=" + lastTime;
	}

	public static String getVerifyResult() {
		return API_host + "api/QRPocketApi/GetPocket";
	}

	// 获取热点(门票)
	public static String getHotTicket(int pIndex, int pSize) {
		// getHotTicket(1, 10) yields ?pIndex=1&pSize=10.
		return API_host + "Product/GetHotProduct?pIndex=" + pIndex + "&pSize="
				+ pSize;
	}

	public static String GetProductByPid(String id) {
		return API_host + "Product/GetProductByPid?pId=" + id;
	}

	// 获取热点新闻信息
	public static String getNews_H() {
		return API_host + "Information/GetInfoList?postition=H";
	}

	// 获取轮播图信息
	public static String getNews_M() {
		return API_host + "Information/GetInfoList?postition=M";
	}

	// 获取帖子分页json
	public static String getTiezibyType(int index, int size, int infoType) {
		// Filters by infoType only; the scenicId, showRange and appUserId parameters used by
		// getTiezi are left out of this query entirely.
		return API_host + "MainPost/GetMainPostList?pIndex=" + index
				+ "&pSize=" + size + "&infoType=" + infoType;
	}

	// 获取帖子分页json
	public static String getTiezi(int index, int size, String appUserId) {
		// infoType, scenicId and showRange are sent as empty parameters, so only paging and
		// appUserId carry values.
		return API_host + "MainPost/GetMainPostList?pIndex=" + index
				+ "&pSize=" + size + "&infoType=&scenicId=&showRange="
				+ "&appUserId=" + appUserId;
	}

	// 获取帖子分页json
	public static String getTieziByArea(int index, int size, String scenicId,
			String appUserId) {
		// Same query as getTiezi except that scenicId is filled in; infoType and showRange stay
		// empty.
		return API_host + "MainPost/GetMainPostList?pIndex=" + index
				+ "&pSize=" + size + "&infoType=&scenicId=" + scenicId
				+ "&showRange=&appUserId=" + appUserId;
	}

	// 获取评价分页json
	public static String getComment(String tieziId, int index, int size) {
		return API_host + "Comment/GetCommentList?id=" + tieziId + "&pIndex="
				+ index + "&pSize=" + size;
	}

	// 新闻列表分页json
	public static String getNews(int index, int size) {
		// scenicId is present but empty; getNewsByArea builds the same query with it filled.
		return API_host + "Information/GetNewsList?pIndex=" + index
				+ "&pSize=" + size + "&scenicId=";
	}

	public static String getNewsByArea(int index, int size, String scenicId) {
		return API_host + "Information/GetNewsList?pIndex=" + index
				+ "&pSize=" + size + "&scenicId=" + scenicId;
	}

	// 获取Top6新闻
	public static String getTop6News() {
		// Sends no scenic id and ShowRange=2, while the per-area variant below sends the id with
		// ShowRange=1.
		return API_host
				+ "Information/GetTop6NewsList?scenicId=&ShowRange=2";
	}

	public static String getTop6NewsByArea(String scenicId) {
		return API_host + "Information/GetTop6NewsList?scenicId=" + scenicId
				+ "&ShowRange=1";
	}

	// 根据id获取新闻详情
	public static String getNewsDetail(String id) {
		return API_host + "Information/GetNewsDetail?id=" + id;

	}

	// 获取推荐线路
	public static String getTuijianXC(int index, int size) {
		return API_host + "Information/GetTravelList?pIndex=" + index
				+ "&pSize=" + size;

	}

	public static String getScenicList(double d_lon, double d_lat,
			int i_index, int i_size, int i_type) {
		// Locale.US keeps a dot as the decimal separator whatever the device locale, and %f always
		// prints six decimals, so longitude 110.5 becomes lo=110.500000.
		return String.format(Locale.US, "%sScenics/GetScenicList?lo=%f&la=%f&pIndex=%d&pSize=%d&flag=%d",
				API_host,
				d_lon,
				d_lat,
				i_index,
				i_size,
				i_type);
	}

	public static String getScenicDetail(String s_id) {
		// Only %s placeholders are used, so the default locale cannot change the output here.
		return String.format("%sScenics/GetScenicDetail?sId=%s", API_host, s_id);
	}

	public static String getCommentTiezi() {

		return API_host + "Comment/PostComment";
	}

	public static String getRelation(String appUserId, String relationId,
			int actionType) {
		// actionType is an int appended in decimal; the two ids are inserted unencoded.
		return API_host + "UserActions/CheckUserAction?appUserId=" + appUserId
				+ "&relationId=" + relationId + "&actionType=" + actionType;
	}

	public static String getDianZan() {
		return API_host + "UserActions/PostPraise";
	}

	public static String getJuBao() {
		return API_host + "UserActions/PostReport";
	}

	public static String getCityList(double lo, double la, int pIndex,
			int pSize, int flag) {
		// Doubles are concatenated through Double.toString, which ignores locale but drops
		// trailing zeros and switches to exponent form below 0.001: 31.5 gives la=31.5, while
		// 0.0001 gives la=1.0E-4.
		return API_host + "City/GetCityList?lo=" + lo + "&la=" + la
				+ "&pIndex=" + pIndex + "&pSize=" + pSize + "&flag=" + flag;
	}

	public static String getUserCircumModel(String id, int type) {
		return API_host + "UserCircum/GetUserCircumModel?id=" + id + "&type="
				+ type;
	}

	public static String getScenicCircumList(String scenicId, int r, int type) {
		// subtype is always sent empty; r and type are plain ints.
		return API_host + "Scenics/GetScenicCircumList?sId=" + scenicId + "&r=" + r
				+ "&type=" + type + "&subtype=";
	}

	public static String getUserCircumList(double x, double y, int r,
			int type) {
		// x and y use the same Double.toString formatting as getCityList, unlike the fixed six
		// decimals of getScenicList.
		return API_host + "UserCircum/GetUserCircumList?x=" + x + "&y=" + y
				+ "&r=" + r + "&type=" + type + "&subtype=";
	}

	public static String getScenicPortBySid(String id) {
		// Same sId parameter shape as getScenicDetail, built with a locale-free %s format.
		return String.format("%sScenics/GetScenicPortBySid?sId=%s", API_host,
				id);
	}

	public static String getSubTypeList() {
		return API_host + "UserCircum/GetSysDictionaryForUserCircum";
	}

	public static String getAreaCityList(double lo, double la, int pIndex,
			int pSize, String AreaName) {
		// AreaName is appended last, after the same coordinate and paging parameters as
		// getCityList.
		return API_host + "City/GetAreaCityList?lo=" + lo + "&la=" + la
				+ "&pIndex=" + pIndex + "&pSize=" + pSize + "&AreaName="
				+ AreaName;
	}

	public static String GetScenicProductList(int index, String scenicId) {
		// Only index and scenicId are filled; pSize is emitted with no value, so index 0 gives
		// pIndex=0&pSize=&scenicId= followed by the id.
		return API_host + "Product/GetScenicProductList?pIndex=" + index
				+ "&pSize=" + "&scenicId=" + scenicId;
	}

	public static String GetValidateCode(String tel) {
		return API_host + "Product/GetValidateCode?tel=" + tel;
	}

	public static String UserRegister() {
		return API_host + "AppUser/Register";
	}

	public static String ThirdLogin() {
		return API_host + "AppUser/ThirdLogin";
	}

	public static String Login(String userName, String password) {
		return API_host + "AppUser/LoginAppUser?userName=" + userName
				+ "&password=" + password;
	}

	public static String PostDeviceToken() {
		return API_host + "PushApi/PostDeviceToken";

	}

	public static String PostUserDevice() {
		return API_host + "PushApi/PostUserDevice";
	}

	public static String PlaceTheOrder() {
		return String.format("%sOrder/PlaceTheOrder", API_host);
	}

	public static String PayOrder(String s_code) {
		// The only builder that uses WEB_host; it yields a payment page address rather than an API
		// call, so code ab12 gives payorder.aspx?code=ab12.
		return String.format("%spayorder.aspx?code=%s", WEB_host, s_code);
	}

	public static String GetUserOrders(String s_uId, int i_index, int i_size, String s_flag) {
		// %d takes the two ints and %s the strings, so uId "u1", index 1, size 10 and flag "0"
		// give uId=u1&pIndex=1&pSize=10&flag=0.
		return String.format("%sOrder/GetUserOrders?uId=%s&pIndex=%d&pSize=%d&flag=%s",
				API_host, s_uId, i_index, i_size, s_flag);
	}

	public static String getOrderDetailById(String id) {
		return API_host + "Order/getUserOrderByOrderId?oId=" + id;
	}

	public static String unsubscribeOrder(String id) {
		return API_host + "Order/unsubscribeOrder?oId=" + id;

	}

	public static String PostCreateFeedback() {
		return API_host + "APPFeedback/PostCreateFeedback";
	}

	public static String UserDeleteOrder(String s_oId, String s_uId) {
		return String.format("%sOrder/UserDeleteOrder?oId=%s&uId=%s", API_host,
				s_oId, s_uId);

	}

	public static String GetFeedbackList(String id, int pIndex, int pSize) {
		return API_host + "APPFeedback/GetFeedbackList?id=" + id + "&pIndex="
				+ pIndex + "&pSize=" + pSize;

	}

	public static String PostModifyUserInfo() {
		return API_host + "AppUser/PostModifyUserInfo";
	}

	public static String PostModifyPassword() {
		return API_host + "AppUser/PostModifyPassword";
	}

	public static String PostModifyNewPassword() {
		return API_host + "AppUser/PostModifyNewPassword";
	}

	public static String GetUserActionCount(String userid) {
		return API_host + "AppUser/GetUserActionCount?userid=" + userid;
	}

	public static String GetUserMainPostList(int pIndex, int pSize,
			String appUserId) {
		return API_host + "MainPost/GetUserMainPostList?pIndex=" + pIndex
				+ "&pSize=" + pSize + "&appUserId=" + appUserId;
	}

	public static String GetMyComment(String userid, int pIndex, int pSize) {
		return API_host + "AppUser/GetMyComment?userid=" + userid + "&pIndex="
				+ pIndex + "&pSize=" + pSize;
	}

	public static String PostFavorite() {
		return API_host + "UserActions/PostFavorite";
	}

	public static String PostDelFavorite() {
		return API_host + "UserActions/PostDelFavorite";
	}

	public static String Participate() {
		return API_host + "Information/Participate";
	}

	public static String getFavScenicList(double lo, double la, String userid,
			int pIndex, int pSize) {

		return API_host + "Scenics/FavScenicList?lo=" + lo + "&la=" + la
				+ "&userid=" + userid + "&pIndex=" + pIndex + "&pSize="
				+ pSize;

	}

	public static String getUserFavoriteOrJoinActivity(String uId, int pIndex,
			int pSize, int flag) {
		// flag is passed through as an int, and no range is enforced here.
		return API_host + "Information/GetUserFavoriteOrJoinActivity?uId="
				+ uId + "&pIndex=" + pIndex + "&pSize=" + pSize + "&flag="
				+ flag;
	}

	public static String getScenicVideoList(String sId) {
		return API_host + "Scenics/GetScenicVideoList?sId=" + sId;
	}

	public static String getCityVideoList() {
		return API_host + "City/GetCityVideoList";
	}

	public static String MapSource(String s_source) {
		// s_source becomes a path segment under MapSource, so a value containing slashes reaches
		// deeper paths.
		return String.format("%sMapSource/%s", API_host, s_source);
	}

	public static String PostDelComment() {
		return API_host + "Comment/PostDelComment";
	}

	public static String DelMainPost(String id, String appUserId) {
		return API_host + "MainPost/DelMainPost?id=" + id + "&appUserId="
				+ appUserId;
	}

	public static String FindPDSendSMS(String username) {
		return API_host + "AppUser/FindPDSendSMS?username=" + username;
	}

	public static String GetScheduleOptimization(String ScenicList, int Days, String ScenicType, double lo,
			double la) {
		// ScenicList and ScenicType are inserted as given, so a list already joined by the caller
		// goes out as one parameter; lo and la use Double.toString.
		return API_host + "ScheduleOptimization/ImproveTravel?ScenicList="
				+ ScenicList + "&Days=" + Days + "&ScenicType=" + ScenicType
				+ "&lo=" + lo + "&la=" + la;
	}

	public static String GetScheduleOptimizationRecTravel(int Days, String ScenicType, int PriorityLevel) {
		// Sends only the two ints and one string, with no location, unlike
		// GetScheduleOptimization.
		return API_host + "ScheduleOptimization/RecTravel?Days=" + Days
				+ "&ScenicType=" + ScenicType + "&PriorityLevel=" + PriorityLevel;
	}

	public static String GetMyMessageInformation(String AppUserID, int pIndex,
			int pSize) {
		return API_host + "Information/GetMyMessageInformation?AppUserID="
				+ AppUserID + "&pIndex=" + pIndex + "&pSize=" + pSize;
	}

	public static String GetPublicResourceByScenicId(String id) {
		return API_host + "Scenics/GetPublicResourceByScenicId?id=" + id;
	}

	public static String GetCityListSearch(double lo, double la, String keyword, int pIndex,
			int pSize, int flag) {
		// Same parameters as getCityList plus keyword, which sits between the coordinates and the
		// paging values.
		return API_host + "City/GetCityListSearch?lo=" + lo + "&la=" + la
				+ "&keyword=" + keyword + "&pIndex=" + pIndex + "&pSize=" + pSize
				+ "&flag=" + flag;
	}

	public static String getWeather() {
		// A fixed external weather query with the city written into the literal; it takes no
		// arguments and does not use getWeatherUrl's code scheme.
		return "http://wthrcdn.etouch.cn/weather_mini?city=神农架";
	}

	public static String getCityVoice(int lang, int qt) {
		// lang and qt are plain ints appended in decimal.
		return API_host + "City/GetCityVoice?lang=" + lang + "&qt=" + qt;
	}

	// 增加景点访问次数
	public static String AddBrowseCount() {
		return API_host + "Scenics/AddBrowseCount";
	}

	public static String GetSNJTicket() {
		// Equals GetScenicProductList(-1, id) for the scenic id fixed in the literal: pIndex=-1,
		// an empty pSize and that scenicId.
		return API_host + "Product/GetScenicProductList?pIndex=-1&pSize=&scenicId=821cb4db-53a1-4522-ba8d-8d960826f378";
	}
}
