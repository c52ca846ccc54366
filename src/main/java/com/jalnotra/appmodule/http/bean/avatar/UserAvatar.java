/*
 * Holds one avatar image address, exposed through the pic accessors but stored in the url field.
 */
package com.jalnotra.appmodule.http.bean.avatar;

public class UserAvatar {
	private String url;

	public String getPic() {
		return url;
	}

	public void setPic(String pic) {
		this.url = pic;
	}
}
