/*
 * Describes one tab of an exhibition's main tab bar: the exhibition id, a native class name, the
 * tab label, and two image names, one of them for the pressed state. It is a mutable holder with a
 * full constructor, an empty constructor, and a getter and setter for each field.
 */
package com.brivomex.imaster.exhibit.entity;

public class MainTabBar {
	// exhibtion ID
	private String exhID;
	// Native class name
	private String className;
	// Tabbar name
	private String tabBarName;
	private String tabImageName;
	// Image names in press state
	private String tabImagePressName;
	
	public MainTabBar(String exhID, String className, String tabBarName,
			String tabImageName, String tabImagePressName) {
		super();
		this.exhID = exhID;
		this.className = className;
		this.tabBarName = tabBarName;
		this.tabImageName = tabImageName;
		this.tabImagePressName = tabImagePressName;
	}

	/**
	 * Leaves every field null, for callers that fill in the tab through setters.
	 */
	public MainTabBar() {
		super();
	}

	public String getExhID() {
		return exhID;
	}

	public void setExhID(String exhID) {
		this.exhID = exhID;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTabBarName() {
		return tabBarName;
	}

	public void setTabBarName(String tabBarName) {
		this.tabBarName = tabBarName;
	}

	public String getTabImageName() {
		return tabImageName;
	}

	public void setTabImageName(String tabImageName) {
		this.tabImageName = tabImageName;
	}

	public String getTabImagePressName() {
		return tabImagePressName;
	}

	public void setTabImagePressName(String tabImagePressName) {
		this.tabImagePressName = tabImagePressName;
	}

}
