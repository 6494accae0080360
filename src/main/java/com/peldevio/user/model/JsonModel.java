/*
 * Unpacks the envelope of a server JSON reply: convert2Obj copies resultCode, message, error and
 * three data slots from a JSONObject into fields that callers then read through the getters. Keys
 * that are missing or JSON null are skipped, so their fields keep whatever they held before, and a
 * fresh instance leaves them null. The data slots keep the raw org.json value, so a caller must
 * check or cast its type.
 */
package com.peldevio.user.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器json对象
 * 
 */

public class JsonModel {
	/**
	 * Boxed so that an absent resultCode stays null instead of reading as 0.
	 */
	private Integer _resultCode;
	private String _message;
	private String _error;
	private Object _data;
	private Object _dataReserve1;
	private Object _dataReserve2;

	public JsonModel() {
	}

	public void convert2Obj(JSONObject jsonObject) throws JSONException {
		// isNull is true both for a missing key and for an explicit null, so {"resultCode":null}
		// and {} both leave _resultCode untouched. A non-numeric value such as "abc" makes getInt
		// throw JSONException, and the remaining keys are then not read.
		if (!jsonObject.isNull("resultCode"))
			set_resultCode(jsonObject.getInt("resultCode"));

		if (!jsonObject.isNull("message"))
			set_message(jsonObject.getString("message"));

		if (!jsonObject.isNull("error"))
			set_error(jsonObject.getString("error"));

		// get returns the value as parsed, so "data" may be a JSONObject, JSONArray, String,
		// Number or Boolean.
		if (!jsonObject.isNull("data"))
			set_data(jsonObject.get("data"));

		if (!jsonObject.isNull("dataReserve1"))
			set_dataReserve1(jsonObject.get("dataReserve1"));

		if (!jsonObject.isNull("dataReserve2"))
			set_dataReserve2(jsonObject.get("dataReserve2"));
	}

	public Object get_data() {
		return _data;
	}

	public Object get_dataReserve1() {
		return _dataReserve1;
	}

	public Object get_dataReserve2() {
		return _dataReserve2;
	}

	public String get_error() {
		return _error;
	}

	public String get_message() {
		return _message;
	}

	public Integer get_resultCode() {
		return _resultCode;
	}

	public void set_data(Object _data) {
		this._data = _data;
	}

	public void set_dataReserve1(Object _dataReserve1) {
		this._dataReserve1 = _dataReserve1;
	}

	public void set_dataReserve2(Object _dataReserve2) {
		this._dataReserve2 = _dataReserve2;
	}

	public void set_error(String _error) {
		this._error = _error;
	}

	public void set_message(String _message) {
		this._message = _message;
	}

	/**
	 * Takes an int that is autoboxed, so once set the field cannot be put back to null through
	 * this setter.
	 */
	public void set_resultCode(int _resultCode) {
		this._resultCode = _resultCode;
	}

	@Override
	public String toString() {
		return "JsonModel [_resultCode=" + _resultCode + ", _message="
				+ _message + ", _error=" + _error + ", _data=" + _data
				+ ", _dataReserve1=" + _dataReserve1 + ", _dataReserve2="
				+ _dataReserve2 + "]";
	}

}
