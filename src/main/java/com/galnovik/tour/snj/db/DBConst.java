/*
 * Names of the local database tables and their columns, grouped table by table, plus int category
 * codes for products, shops, collected items and general types. Callers build queries and
 * ContentValues keys from these strings, as ContentValueClass does for data_collection, so each
 * string must equal the column name the stored table uses. Column text repeats across tables (Id,
 * Name, IsEnable, Rank, update_time), each copy under its own constant. Every field is public
 * static but not final, so none is a compile-time constant: each is read at use time, and the ints
 * cannot serve as switch case labels.
 */
package com.galnovik.tour.snj.db;

public class DBConst {
	
	
	//版本表
	public static String TABLE_VERSION = "version";
	/**
	 * The version table has this one column name and no other constant beside its table name.
	 */
	public static String COLUMN_VERSION_ID = "version_id";
	
	
	//离线缓存
	public static String TABLE_OFFLINE_DATA = "offline_data";
	/**
	 * Columns of the offline cache table; nothing in this class fixes what values data_load_state
	 * and is_enable hold.
	 */
	public static String COLUMN_DATA_ID = "data_id";
	public static String COLUMN_DATA_NAME = "data_name";
	public static String COLUMN_DATA_ADDRESS = "data_address";
	public static String COLUMN_DATA_SIZE = "data_size";
	public static String COLUMN_IS_ENABLE = "is_enable";
	public static String COLUMN_DATA_LOAD_STATE = "data_load_state";
	public static String COLUMN_DATA_CREATE_TIME = "data_create_time";
	
	
	//景区表
	public static String TABLE_SCENE_AREA = "Scenic";
	/**
	 * Area columns mix case freely: this id is lower case, while the spot, voice and city ids
	 * below are Id, so copy the constant rather than retyping the text.
	 */
	public static String COLUMN_AREA_ID = "id";
	public static String COLUMN_AREA_NAME = "Name";
	public static String COLUMN_AREA_IMAGE_IDS = "image_ids";
	public static String COLUMN_AREA_IS_ENABLE = "IsEnable";
	public static String COLUMN_AREA_UPDATE_TIME = "update_time";
	public static String COLUMN_AREA_DETAIL_MESSAGE = "Detail_message";
	public static String COLUMN_AREA_DISTRICT_ID = "district_id";
	public static String COLUMN_AREA_STAR = "Star";
	/**
	 * Rank has the same text as the Rank columns of the spot, voice and other capitalised tables,
	 * so SQL joining the area table with one of them must qualify it by table.
	 */
	public static String COLUMN_AREA_RANK = "Rank";
	public static String COLUMN_AREA_CITY_ID = "city_id";
	public static String COLUMN_AREA_IS_RECOMMEND = "IsRecommend";
	
	
	//景点表
	public static String TABLE_SCENE_SPOT= "ScenicPort";
	public static String COLUMN_SPOT_ID = "Id";
	public static String COLUMN_SPOT_NAME = "Name";
	public static String COLUMN_SPOT_IMAGE_IDS = "image_ids";
	/**
	 * Spot rows hold both image_ids and voice_ids; image_ids is the same text as the area column,
	 * so one string reaches either table.
	 */
	public static String COLUMN_SPOT_VOICE_IDS = "voice_ids";
	public static String COLUMN_SPOT_IS_ENABLE = "IsEnable";
	public static String COLUMN_SPOT_UPDATE_TIME = "update_time";
	public static String COLUMN_SPOT_DETAIL_MESSAGE = "Detail_message";
	/**
	 * The spot's area link is stored under ScenicID, and the broadcast and overview tables use
	 * that same ScenicID text.
	 */
	public static String COLUMN_SPOT_AREA_ID = "ScenicID";
	public static String COLUMN_SPOT_COLLECTION_TYPE_ID = "collection_type_id";
	public static String COLUMN_SPOT_COLLECTION_COUNT = "collection_count";
	public static String COLUMN_SPOT_RANK = "Rank";
	/**
	 * is_vallage_tour appears with this exact spelling in the spot, goods and shops tables, and
	 * each copy must keep it to match.
	 */
	public static String COLUMN_SPOT_IS_VALLAGE_TOUR = "is_vallage_tour";
	
	//语音表
	public static String TABLE_VOICE = "Voice";
	public static String COLUMN_VOICE_ID = "Id";
	/**
	 * RelationID has the same text as the attachment table's column further down; VoiceType and
	 * QualityType belong to the voice table alone.
	 */
	public static String COLUMN_VOICE_RELATIONID = "RelationID";
	public static String COLUMN_VOICE_VOICETYPE = "VoiceType";
	public static String COLUMN_VOICE_QUALITYTYPE = "QualityType";
	public static String COLUMN_VOICE_FILENAME = "FileName";
	public static String COLUMN_VOICE_URL = "Url";
	public static String COLUMN_VOICE_ISENABLE = "IsEnable";
	public static String COLUMN_VOICE_RANK = "Rank";
	public static String COLUMN_VOICE_SPOT_ID = "spot_id";
	public static String COLUMN_VOICE_UPDATE_TIME = "update_time";
	public static String COLUMN_VOICE_DETAIL_MESSAGE = "detail_message";
	
	//图片表
	public static String TABLE_IMAGE = "image";
	/**
	 * Image columns are all lower case; width and heigh must be used exactly as written.
	 */
	public static String COLUMN_IMAGE_ID = "id";
	public static String COLUMN_IMAGE_POI_ID = "poi_id";
	public static String COLUMN_IMAGE_NAME = "name";
	public static String COLUMN_IMAGE_URL = "url";
	public static String COLUMN_IMAGE_RANK = "rank";
	public static String COLUMN_IMAGE_NEW_ID = "new_id";
	public static String COLUMN_IMAGE_THUMB_URL = "thumb_url";
	public static String COLUMN_IMAGE_WIDTH = "width";
	public static String COLUMN_IMAGE_HEIGH = "heigh";
	
	//广播
	public static String TABLE_BROADCAST_SPOT = "BroadCastPoint";
	public static String COLUMN_BROADCAST_ID = "Id";
	/**
	 * Broadcast points store position as Longitude and Latitude, spelled out, while village_tour
	 * and pick_info use lat and lon, so code reading coordinates needs the constant of the table
	 * at hand.
	 */
	public static String COLUMN_BROADCAST_DISTANCE = "Distance";
	public static String COLUMN_BROADCAST_LONGITUDE = "Longitude";
	public static String COLUMN_BROADCAST_LATITUDE = "Latitude";
	public static String COLUMN_BROADCAST_DIRECTION = "Direction";
	public static String COLUMN_BROADCAST_ISENABLE = "IsEnable";
	/**
	 * A broadcast row holds both ScenicPortID and ScenicID, the latter the same text as the spot
	 * table's area column.
	 */
	public static String COLUMN_BROADCAST_SCENICPORTID = "ScenicPortID";
	public static String COLUMN_BROADCAST_VOICE_ID = "voice_id";
	public static String COLUMN_BROADCAST_ANGLE = "angle";
	public static String COLUMN_BROADCAST_SCENICID = "ScenicID";
	
	//操作收集
	public static String TABLE_DATA_COLLECTION = "data_collection";
	public static String COLUMN_OPERATORTYPE = "operatorType";
	public static String COLUMN_CREATETIME = "createTime";
	public static String COLUMN_ARG_1 = "arg_1";
	/**
	 * arg_2 and arg_3 have names here, yet ContentValueClass never puts them, so rows built from
	 * its values carry only the other four columns.
	 */
	public static String COLUMN_ARG_2 = "arg_2";
	public static String COLUMN_ARG_3 = "arg_3";
	public static String COLUMN_ARG_4 = "arg_4";
	
	//城市表
	public static String TABLE_CITY = "city";
	public static String COLUMN_CITY_ID = "Id";
	public static String COLUMN_CITY_NAME = "Name";
	public static String COLUMN_CITY_DETAIL_MESSAGE = "Detail_message";
	
	//优惠券
	public static String TABLE_COUPON = "coupon";
	public static String COLUMN_COUPON_ID = "id";
	public static String COLUMN_COUPON_POI_ID = "poi_id";
	public static String COLUMN_COUPON_NAME = "name";
	public static String COLUMN_COUPON_INTRO = "intro";
	
	//县区表
	public static String TABLE_DISTRICT = "district";
	public static String COLUMN_DISTRICT_ID = "id";
	/**
	 * The district's parent column is city_id, the same text used by the area, hotel, shops and
	 * village_tour tables.
	 */
	public static String COLUMN_DISTRICT_CITY = "city_id";
	public static String COLUMN_DISTRICT_NAME = "name";
	public static String COLUMN_DISTRICT_RANK = "rank";
	
	
	//美食表
	public static String TABLE_FOODS = "foods";
	/**
	 * foods, goods and recreation each name their shop column shop_id, while TB_Product names it
	 * shopId in camel case.
	 */
	public static String COLUMN_FOODS_ID = "id";
	public static String COLUMN_FOODS_SHOP_ID = "shop_id";
	public static String COLUMN_FOODS_DETAIL_MESSAGE = "detail_message";
	public static String COLUMN_FOODS_RANK = "rank";
	public static String COLUMN_FOODS_PRICE = "price";
	/**
	 * famous is lower case here and in shops, whereas TB_Product uses isFamous.
	 */
	public static String COLUMN_FOODS_FAMOUS = "famous";
	public static String COLUMN_FOODS_SEASON = "season";
	
	//购物表
	public static String TABLE_GOODS = "goods";
	public static String COLUMN_GOODS_ID = "id";
	public static String COLUMN_GOODS_SHOP_ID = "shop_id";
	public static String COLUMN_GOODS_DETAIL_MESSAGE = "detail_message";
	public static String COLUMN_GOODS_RANK = "rank";
	public static String COLUMN_GOODS_PRICE = "price";
	public static String COLUMN_GOODS_IS_VALLAGE_TOUR = "is_vallage_tour";
	
	//娱乐表
	public static String TABLE_RECREATION = "recreation";
	public static String COLUMN_RECREATION_ID = "id";
	public static String COLUMN_RECREATION_SHOP_ID = "shop_id";
	public static String COLUMN_RECREATION_DETAIL_MESSAGE = "detail_message";
	public static String COLUMN_RECREATION_RANK = "rank";
	public static String COLUMN_RECREATION_PRICE = "price";
	
	//酒店表
	public static String TABLE_HOTEL = "hotel";
	/**
	 * Hotels carry both city_id and district_id plus low_price; rooms below refer back through
	 * hotel_id.
	 */
	public static String COLUMN_HOTEL_ID = "id";
	public static String COLUMN_HOTEL_STAR = "star";
	public static String COLUMN_HOTEL_RANK = "rank";
	public static String COLUMN_HOTEL_DETAIL_MESSAGE = "detail_message";
	public static String COLUMN_HOTEL_CITY_ID = "city_id";
	public static String COLUMN_HOTEL_DISTRICT_ID = "district_id";
	public static String COLUMN_HOTEL_LOW_PRICE = "low_price";
	
	//房间表
	public static String TABLE_ROOM = "room";
	public static String COLUMN_ROOM_ID = "id";
	public static String COLUMN_ROOM_HOTEL_ID = "hotel_id";
	public static String COLUMN_ROOM_PRICE = "price";
	public static String COLUMN_ROOM_RANK = "rank";
	public static String COLUMN_ROOM_DETAIL_MESSAGE = "detail_message";

	//poi类型
	public static String TABLE_POI_TYPE = "poi_type";
	/**
	 * poi_type has no id column of its own, only the poi_id and type_id pair.
	 */
	public static String COLUMN_POI_TYPE_POI_ID = "poi_id";
	public static String COLUMN_POI_TYPE_TYPE_ID = "type_id";
	
	
	//商铺表
	public static String TABLE_SHOPS = "shops";
	public static String COLUMN_SHOPS_ID = "id";
	public static String COLUMN_SHOPS_DISTRICT_ID = "district_id";
	public static String COLUMN_SHOPS_CITY_ID = "city_id";
	public static String COLUMN_SHOPS_DETAIL_MESSAGE = "detail_message";
	public static String COLUMN_SHOPS_RANK = "rank";
	public static String COLUMN_SHOPS_FAMOUS = "famous";
	public static String COLUMN_SHOPS_IS_VALLAGE_TOUR = "is_vallage_tour";
	public static String COLUMN_SHOPS_CONSUMPTION = "consumption";
	/**
	 * The text type is a column here, in village_tour and in TB_Product, and also the name of the
	 * type table below, so SQL touching both must qualify it.
	 */
	public static String COLUMN_SHOPS_TYPE = "type";
	
	
	//类型表
	public static String TABLE_TYPE = "type";
	public static String COLUMN_TYPE_ID = "id";
	public static String COLUMN_TYPE_NAME = "name";
	public static String COLUMN_TYPE_RANK = "rank";
	public static String COLUMN_TYPE_PARENT_ID = "parent_id";
	
	//乡村游表
	public static String TABLE_VILLAGETOUR = "village_tour";
	public static String COLUMN_VILLAGETOUR_ID = "id";
	public static String COLUMN_VILLAGETOUR_NAME = "name";
	public static String COLUMN_VILLAGETOUR_CITY_ID = "city_id";
	public static String COLUMN_VILLAGETOUR_DISTRICT_ID = "district_id";
	public static String COLUMN_VILLAGETOUR_INTRO = "intro";
	public static String COLUMN_VILLAGETOUR_ADDRESS = "address";
	/**
	 * Coordinates here are lat and lon in lower case, the same text as pick_info's rather than the
	 * Latitude and Longitude of other tables.
	 */
	public static String COLUMN_VILLAGETOUR_LAT= "lat";
	public static String COLUMN_VILLAGETOUR_LON = "lon";
	public static String COLUMN_VILLAGETOUR_TEL = "tel";
	public static String COLUMN_VILLAGETOUR_TYPE = "type";
	public static String COLUMN_VILLAGETOUR_STAR = "star";
	public static String COLUMN_VILLAGETOUR_RANK = "rank";
	
	
	//线路表
	public static String TABLE_LINE= "line";
	public static String COLUMN_LINE_ID = "id";
	public static String COLUMN_LINE_NAME = "name";
	public static String COLUMN_LINE_INTRO = "intro";
	
	//线路子表
	public static String TABLE_LINE_ITEM = "line_item";
	public static String COLUMN_LINE_ITEM_ID = "id";
	public static String COLUMN_LINE_ITEM_LINE_ID = "line_id";
	public static String COLUMN_LINE_ITEM_TIME_BUCKET = "time_bucket";
	public static String COLUMN_LINE_ITEM_CONTENT = "content";
	public static String COLUMN_LINE_ITEM_RANK = "rank";
	
	
	//景点关联表
	public static String TABLE_LINE_POI = "line_poi";
	public static String COLUMN_LINE_POI_ID = "id";
	public static String COLUMN_LINE_POI_LINE_ITEM_ID = "line_item_id";
	public static String COLUMN_LINE_POI_POI_ID = "poi_id";
	public static String COLUMN_LINE_POI_TABLE_NAME = "table_name";
	public static String COLUMN_LINE_POI_NAME = "name";
	
	
	//土特产
	public static String TABLE_PICK_INFO = "pick_info";
	public static String COLUMN_PICK_INFO_ID = "id";
	public static String COLUMN_PICK_INFO_DISTRICT_ID = "district_id";
	public static String COLUMN_PICK_INFO_NAME = "name";
	public static String COLUMN_PICK_INFO_ADDRESS = "address";
	public static String COLUMN_PICK_INFO_TEL = "tel";
	public static String COLUMN_PICK_INFO_TIME_REMARK = "time_remark";
	public static String COLUMN_PICK_INFO_PRICE_RANGE = "price_range";
	public static String COLUMN_PICK_INFO_DETAILS = "details";
	public static String COLUMN_PICK_INFO_TRAFFIC = "traffic";
	public static String COLUMN_PICK_INFO_LAT = "lat";
	public static String COLUMN_PICK_INFO_LON = "lon";
	
	
	//土特产商品表
	public static String TABLE_PICK_ITEM = "pick_item";
	public static String COLUMN_PICK_ITEM_ID = "id";
	/**
	 * pick_item reaches its pick_info row through pick_id, not through a column called
	 * pick_info_id.
	 */
	public static String COLUMN_PICK_ITEM_PICK_ID = "pick_id";
	public static String COLUMN_PICK_ITEM_NAME = "name";
	public static String COLUMN_PICK_ITEM_INTRO = "intro";
	public static String COLUMN_PICK_ITEM_PRICE = "price";
	public static String COLUMN_PICK_ITEM_PICK_TIME = "pick_time";	
	
	//商品表
	public static String TABLE_TB_PRODUCT = "TB_Product";
	public static String COLUMN_TB_PRODUCT_ID = "id";
	/**
	 * TB_Product uses camelCase names (shopId, detailMessage, priceRange, isFamous) where foods
	 * and goods use shop_id and detail_message.
	 */
	public static String COLUMN_TB_PRODUCT_SHOP_ID = "shopId";
	public static String COLUMN_TB_PRODUCT_DETAIL_MESSAGE = "detailMessage";
	public static String COLUMN_TB_PRODUCT_RANK = "rank";
	public static String COLUMN_TB_PRODUCT_PRICE = "price";
	public static String COLUMN_TB_PRODUCT_PRICERANGE = "priceRange";
	public static String COLUMN_TB_PRODUCT_FAMOUS = "isFamous";
	public static String COLUMN_TB_PRODUCT_TYPE = "type";	
	
	//餐饮 购物 娱乐
	public static int PRODUCT_TYPE_MS = 0;
	/**
	 * PRODUCT_TYPE values 0, 1, 2 follow the order of the heading above, and SHOP_TYPE and
	 * TYPE_SHOP reuse the same three numbers in the same order.
	 */
	public static int PRODUCT_TYPE_GW = 1;
	public static int PRODUCT_TYPE_YL = 2;
	
	public static int SHOP_TYPE_MS = 0;
	public static int SHOP_TYPE_GW = 1;
	public static int SHOP_TYPE_YL = 2;
	
	/**
	 * The eight COLLECT_TYPE codes run without gaps from 0 to 7, so they can index an array of
	 * length 8.
	 */
	public static int COLLECT_TYPE_JQ = 0;
	public static int COLLECT_TYPE_JD = 1;
	public static int COLLECT_TYPE_GW = 2;
	public static int COLLECT_TYPE_YL = 3;
	public static int COLLECT_TYPE_MS = 4;
	public static int COLLECT_TYPE_CG = 5;	
	public static int COLLECT_TYPE_SP = 6;
	public static int COLLECT_TYPE_LXS = 7;	
	
	
	/**
	 * TYPE_ codes differ from COLLECT_TYPE codes with the same suffix: TYPE_JQ is 6 while
	 * COLLECT_TYPE_JQ is 0, and TYPE_MS is 3 while COLLECT_TYPE_MS is 4, so the two sets cannot be
	 * swapped.
	 */
	public static int TYPE_JQ = 6;
	public static int TYPE_JD = 8;
	public static int TYPE_MS = 3;
	public static int TYPE_GW = 4;
	
	/**
	 * Across all eight TYPE_ constants the values 0, 1, 2, 3, 4, 6, 7, 8 are pairwise distinct, so
	 * one int tells them apart; 5 is not assigned among them.
	 */
	public static int TYPE_SHOP_MS = 0;
	public static int TYPE_SHOP_GW = 1;
	public static int TYPE_SHOP_YL = 2;
	public static int TYPE_LX = 7;		
	
	//附件表
	public static String TABLE_ATTACHMENT = "attachment";
	/**
	 * Attachment columns follow the capitalised style of the voice table, Id through Rank, with
	 * ThumbnailUrl beside Url.
	 */
	public static String COLUMN_ATTACHMENT_ID = "Id";
	public static String COLUMN_ATTACHMENT_RELATIONID = "RelationID";
	public static String COLUMN_ATTACHMENT_TOPICTYPE = "TopicType\t";
	public static String COLUMN_ATTACHMENT_FILETYPE = "FileType";
	public static String COLUMN_ATTACHMENT_FILENAME = "FileName";
	public static String COLUMN_ATTACHMENT_URL = "Url";
	public static String COLUMN_ATTACHMENT_THUMBNAILURL = "ThumbnailUrl";
	public static String COLUMN_ATTACHMENT_ISENABLE = "IsEnable";
	public static String COLUMN_ATTACHMENT_RANK = "Rank";
	
	//语音类型表
	public static String TABLE_SYSDIC = "SysDic";
	/**
	 * SysDic and SysDicDetail share Id, IsEnable and Rank; a detail row adds Text, Value and
	 * ParentId.
	 */
	public static String COLUMN_SYSDIC_ID = "Id";
	public static String COLUMN_SYSDIC_NAME = "Name";
	public static String COLUMN_SYSDIC_ISENABLE = "IsEnable";
	public static String COLUMN_SYSDIC_RANK = "Rank";
	
	//语音类型详情表
	public static String TABLE_SYSDICDETAIL = "SysDicDetail";
	public static String COLUMN_SYSDICDETAIL_ID = "Id";
	public static String COLUMN_SYSDICDETAIL_TEXT = "Text";
	public static String COLUMN_SYSDICDETAIL_VALUE = "Value";
	public static String COLUMN_SYSDICDETAIL_PARENTID = "ParentId";
	public static String COLUMN_SYSDICDETAIL_ISENABLE = "IsEnable";
	public static String COLUMN_SYSDICDETAIL_RANK = "Rank";	
	
	//总览图表
	public static String TABLE_OVERALLVIEWDETAIL = "OverallViewDetail";
	/**
	 * Overview rows refer to an area through ScenicID and carry their own Longitude and Latitude,
	 * spelled like the broadcast table's.
	 */
	public static String COLUMN_OVERALLVIEWDETAIL_ID = "Id";
	public static String COLUMN_OVERALLVIEWDETAIL_NAME = "Name";
	public static String COLUMN_OVERALLVIEWDETAIL_SCENICID = "ScenicID";
	public static String COLUMN_OVERALLVIEWDETAIL_URL = "Url";
	public static String COLUMN_OVERALLVIEWDETAIL_LON = "Longitude";
	public static String COLUMN_OVERALLVIEWDETAIL_LAT = "Latitude";
	public static String COLUMN_OVERALLVIEWDETAIL_ISENABLE = "IsEnable";
	public static String COLUMN_OVERALLVIEWDETAIL_RANK = "Rank";	
	
	//推荐路线表
	public static String TABLE_ROUTE = "Route";
	/**
	 * Route keeps ScenicAreaIdList as one column, so whatever list it holds is stored in a single
	 * value rather than as separate rows.
	 */
	public static String COLUMN_ROUTE_ID = "Id";
	public static String COLUMN_ROUTE_TITLE = "Title";
	public static String COLUMN_ROUTE_DATE = "Date";
	public static String COLUMN_ROUTE_SCENICAREATYPE = "ScenicAreaType";
	public static String COLUMN_ROUTE_VEHICLE = "Vehicle";
	public static String COLUMN_ROUTE_DAYS = "Days";
	public static String COLUMN_ROUTE_SCENICAREAIDLIST = "ScenicAreaIdList";
	public static String COLUMN_ROUTE_ISWARM = "IsWarm";
	
	//历史记录表
	public static String TABLE_HISTORY = "History";
	public static String COLUMN_HISTORY_ID = "Id";
	public static String COLUMN_HISTORY_NAME = "Name";
	
	//核心景点表
	public static String TABLE_CENTERSCENIC = "center_scenic";
	/**
	 * center_scenic keeps the capitalised style: Id, Name, Longitude, Latitude, IsEnable and Rank
	 * match the text of columns in other tables, while LowPrice, ScenicStar, ScenicType,
	 * SuggestTime and UrlReduce are its own.
	 */
	public static String COLUMN_CENTERSCENIC_ID = "Id";
	public static String COLUMN_CENTERSCENIC_NAME = "Name";
	public static String COLUMN_CENTERSCENIC_LON = "Longitude";
	public static String COLUMN_CENTERSCENIC_LAT = "Latitude";
	public static String COLUMN_CENTERSCENIC_LOWPRICE = "LowPrice";
	public static String COLUMN_CENTERSCENIC_SCENICSTAR = "ScenicStar";
	public static String COLUMN_CENTERSCENIC_SCENICTYPE = "ScenicType";
	public static String COLUMN_CENTERSCENIC_ISENABLE = "IsEnable";
	public static String COLUMN_CENTERSCENIC_RANK = "Rank";	
	public static String COLUMN_CENTERSCENIC_SUGGESTTIME = "SuggestTime";	
	public static String COLUMN_CENTERSCENIC_URLREDUCE = "UrlReduce";
	
	
}
