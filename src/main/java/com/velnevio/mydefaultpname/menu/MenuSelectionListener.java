package com.velnevio.mydefaultpname.menu;

/**
 * Interface implemented by objects that can 
 * receive a notification when a menu item 
 * has been selected. 
 *
 */
public interface MenuSelectionListener {

	/**
	 * Fired when the user clicks on some sort of menu item.
	 * @param menuItem the menu item that was clicked on
	 */
	public void onMenuItemSelected(String menuItem);
}
