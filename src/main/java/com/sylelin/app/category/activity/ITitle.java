package com.sylelin.app.category.activity;

/**
 * Title的回调接口
 */
public interface ITitle {

	/**
	 * 菜单项点击的回调方法
	 * 
	 * @param type
	 *            某个Title
	 */
	public void itemMenuOnClicked(int type);

}
