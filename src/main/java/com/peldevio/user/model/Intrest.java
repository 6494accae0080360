/*
 * Plain data holder for one interest linked to a user id: an interest id and name plus an image
 * URL with its width and height, read and written only through getters and setters. user_id is a
 * boxed Long and stays null when unset, while the other numeric fields default to 0.
 */
package com.peldevio.user.model;

public class Intrest {
	
		private Long user_id;
		private long interest_id;
		private String interest_name;
		private String image_url;  
	    private int image_width;
	    private int image_height;
		public int getImage_height() {
			return image_height;
		}
		public String getImage_url() {
			return image_url;
		}
		public int getImage_width() {
			return image_width;
		}
		public long getInterest_id() {
			return interest_id;
		}
		public String getInterest_name() {
			return interest_name;
		}
		public Long getUser_id() {
			return user_id;
		}
		public void setImage_height(int image_height) {
			this.image_height = image_height;
		}
		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}
		public void setImage_width(int image_width) {
			this.image_width = image_width;
		}
		public void setInterest_id(long interest_id) {
			this.interest_id = interest_id;
		}
		public void setInterest_name(String interest_name) {
			this.interest_name = interest_name;
		}
		public void setUser_id(Long user_id) {
			this.user_id = user_id;
		}
		/**
		 * Includes every field, so two instances can be told apart from this string alone.
		 */
		@Override
		public String toString() {
			return "Intrest [user_id=" + user_id + ", interest_id="
					+ interest_id + ", interest_name=" + interest_name
					+ ", image_url=" + image_url + ", image_width="
					+ image_width + ", image_height=" + image_height + "]";
		}
	    

}
