/*
 * Carries a shop's name, address parts and coordinates. Longitude may be set under either
 * longitude_gd or langitude_gd, and getLongitude merges the two. getAddress_detail may rewrite its
 * own field by prefixing address_name.
 */
package com.peldevio.user.model;

import java.io.Serializable;

public class LocationModel implements Serializable
{
	public LocationModel()
	{

	}

	protected Double	langitude_gd;
	protected Double	latitude_gd;
	protected Double	longitude_gd;

	private Double getLangitude_gd()
	{
		return langitude_gd;
	}

	private Double getLongitude_gd()
	{
		return longitude_gd;
	}

	protected String	address_detail;
	protected String	address_name;
	protected String	shop_name;

	public String getAddress_detail()
	{
		// When both parts exist and the detail lacks the name, the name is prefixed and stored.
		// For example, name "A" and detail "B" give "AB", and the next call finds "A" inside and
		// leaves it unchanged.
		if (address_detail != null && address_name != null && !address_detail.contains(address_name)) setAddress_detail(address_name + address_detail);
		return address_detail;
	}

	public String getAddress_name()
	{
		return address_name;
	}

	public Double getLatitude()
	{
		return latitude_gd;
	}

	public Double getLongitude()
	{
		// longitude_gd wins when it is set. langitude_gd is read only when it is null, and the
		// result is null if both are.
		Double result = getLongitude_gd();
		if (result == null) result = getLangitude_gd();
		return result;
	}

	public String getShop_name()
	{
		return shop_name;
	}

	public void setAddress_detail(String address_detail)
	{
		this.address_detail = address_detail;
	}

	public void setAddress_name(String address_name)
	{
		this.address_name = address_name;
	}

	public void setLangitude_gd(Double langitude_gd)
	{
		this.langitude_gd = langitude_gd;
	}

	public void setLatitude_gd(Double latitude_gd)
	{
		this.latitude_gd = latitude_gd;
	}

	public void setLongitude_gd(Double longitude_gd)
	{
		this.longitude_gd = longitude_gd;
	}

	public void setShop_name(String shop_name)
	{
		this.shop_name = shop_name;
	}

}
