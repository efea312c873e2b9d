/*
 * Holds one index entry's page number and title as plain strings, with a getter and setter for
 * each.
 */
package com.minebex;

class Index {
	String page_num_index ;
	String title_index ;
	public String getPage_num_index() {
		return page_num_index;
	}
	public void setPage_num_index(String page_num_index) {
		this.page_num_index = page_num_index;
	}
	
	public String getTitle_index() {
		return title_index;
	}
	public void setTitle_index(String title_index) {
		this.title_index = title_index;
	}
}
