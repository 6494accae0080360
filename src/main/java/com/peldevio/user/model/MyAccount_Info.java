/*
 * Holds four account counters as boxed Integers, so each reads null until set rather than 0. The
 * fields have no access modifier, so code in the same package can read or write them directly,
 * bypassing the getters and setters.
 */
package com.peldevio.user.model;

public class MyAccount_Info
{
	Integer	coupon_count; // 优惠劵数量
	Integer	history_count; // 预约历史数量
	Integer	praise_count; // 被赞数量
	Integer	question_count; // 提问(答案)数量

	public Integer getCoupon_count()
	{
		return coupon_count;
	}

	public Integer getHistory_count()
	{
		return history_count;
	}

	public Integer getPraise_count()
	{
		return praise_count;
	}

	public Integer getQuestion_count()
	{
		return question_count;
	}

	public void setCoupon_count(Integer coupon_count)
	{
		this.coupon_count = coupon_count;
	}

	public void setHistory_count(Integer history_count)
	{
		this.history_count = history_count;
	}

	public void setPraise_count(Integer praise_count)
	{
		this.praise_count = praise_count;
	}

	public void setQuestion_count(Integer question_count)
	{
		this.question_count = question_count;
	}
}
