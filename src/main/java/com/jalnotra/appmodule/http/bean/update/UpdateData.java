/*
 * Holds a version-check result: new and old version strings, the new package's download URL and
 * its description, all null until set. The accessors use camelCase names over snake_case fields,
 * so getNewDownUrl reads new_down_url.
 */
package com.jalnotra.appmodule.http.bean.update;

public class UpdateData {
	private String newversion;
	private String oldversion;
	private String new_down_url;
	private String new_des;

	public String getNewVersion() {
		return newversion;
	}

	public void setNewVersion(String newversion) {
		this.newversion = newversion;
	}

	public String getOldVersion() {
		return oldversion;
	}

	public void setOldVersion(String oldversion) {
		this.oldversion = oldversion;
	}


	public String getNewDownUrl() {
		return new_down_url;
	}

	public void setNewDownUrl(String new_down_url) {
		this.new_down_url = new_down_url;
	}

	public String getNewDes() {
		return new_des;
	}

	public void setNewDes(String new_des) {
		this.new_des = new_des;
	}
}
