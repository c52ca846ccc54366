/*
 * A plain bean of six text fields with no constructor arguments and no checks. Each field stays
 * null until its setter is called.
 */
package com.jalnotra.appmodule.contants;

/**
 * A game handed between screens (as JSON): id, name, icon, package, version and address.
 */
public class GameDesc {
	private String id;
	private String name;
	private String icon;
	/**
	 * The installable package's name, kept apart from the display name above.
	 */
	private String packageName;
	private String version;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
