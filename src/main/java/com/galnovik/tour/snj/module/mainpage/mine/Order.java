/*
 * Holds one user order as public fields and carries it between Android components as a Parcelable.
 * The constants give the values of the order state field, from 1 to 9. The public constructor
 * hands each new object to TypeUtil.HandlerStringField. Objects rebuilt from a Parcel go through
 * CREATOR to the private Parcel constructor instead, which reads back what writeToParcel wrote.
 */
package com.galnovik.tour.snj.module.mainpage.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnovik.tour.snj.util.TypeUtil;

/**
 * 用户订单
 * 
 */
public class Order implements Parcelable {
	/**
	 * These are the numbers that i_order_state takes.
	 */
	public static final int ORDER_YDZ = 1; // 已定座
	public static final int ORDER_WFK = 2; // 未付款
	public static final int ORDER_ZZZ = 3; // 赠送中
	public static final int ORDER_YFK = 4; // 已付款
	public static final int ORDER_TKZ = 5; // 退款中
	public static final int ORDER_YTK = 6; // 已退款
	public static final int ORDER_YXF = 7; // 已消费
	public static final int ORDER_YQX = 8; // 已取消
	public static final int ORDER_YGB = 9; // 已关闭

	public String s_ticket_name; // 票种名称
	public String s_ticket_time; // 票种日期
	public String s_order_time; // 下单时间
	public String s_order_num; // 订单号
	public int i_ticket_num; // 票数
	public int i_order_state; // 1 已定座 2未付款 3赠送中 4已付款 5退款中 6已退款 7已消费（已取票）8已取消,9已关闭
	public float f_ticket_price; // 票价
	public int i_trade_state;
	public String s_order_id;
	public float f_order_price;
	public String s_order_starttime;
	public String s_order_endtime;
	public boolean b_isDel;
	public String s_user_name;
	public String s_user_phone;
	public String s_url_reduce;

	public Order() {
		TypeUtil.HandlerStringField(this);
	}

	/**
	 * Android finds this static field by name to rebuild single orders and arrays of orders from a
	 * Parcel.
	 */
	public static final Creator<Order> CREATOR = new Creator<Order>() {

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}

		@Override
		public Order createFromParcel(Parcel source) {
			return new Order(source);
		}
	};

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in one method without the other shifts every later value. Unlike the
	 * public constructor, this one does not call TypeUtil.HandlerStringField.
	 */
	private Order(Parcel src) {
		s_ticket_name = src.readString();
		s_ticket_time = src.readString();
		s_order_time = src.readString();
		s_order_num = src.readString();
		i_ticket_num = src.readInt();
		i_order_state = src.readInt();
		f_ticket_price = src.readFloat();
		i_trade_state = src.readInt();
		s_order_id = src.readString();
		f_order_price = src.readFloat();
		s_order_starttime = src.readString();
		s_order_endtime = src.readString();
		// The flag travels as an int: 1 becomes true, and any other value becomes false.
		b_isDel = src.readInt() == 1;
		s_user_name = src.readString();
		s_user_phone = src.readString();
		s_url_reduce = src.readString();
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(s_ticket_name);
		dest.writeString(s_ticket_time);
		dest.writeString(s_order_time);
		dest.writeString(s_order_num);
		dest.writeInt(i_ticket_num);
		dest.writeInt(i_order_state);
		dest.writeFloat(f_ticket_price);
		dest.writeInt(i_trade_state);
		dest.writeString(s_order_id);
		dest.writeFloat(f_order_price);
		dest.writeString(s_order_starttime);
		dest.writeString(s_order_endtime);
		// The boolean is written as 1 or 0 so the Parcel constructor can compare it with 1.
		dest.writeInt(b_isDel ? 1 : 0);
		dest.writeString(s_user_name);
		dest.writeString(s_user_phone);
		dest.writeString(s_url_reduce);
	}
}
