package com.velnevio.mydefaultpname.menu;

import java.util.ArrayList;

/**
 * Singleton holding a fixed list of menu ids.
 *
 */
public final class MenuIdRegistry {
	// Menu ids registered when the class is loaded.
	public final static ArrayList<Integer> ids = new ArrayList<Integer>(5);
	static {
		// Ids are parsed from strings into a fixed list that is filled once when the class loads.
		ids.add(Integer.parseInt("19"));
		ids.add(Integer.parseInt("42"));
	}	
	
	/**
	 * Created eagerly at class load, so getInstance always returns this same instance.
	 */
	private static MenuIdRegistry instance = new MenuIdRegistry();
	
	private MenuIdRegistry() {
		
	}
	
	/**
	 * Get the single instance of this class.
	 * @return The singleton instance.
	 */
	public static MenuIdRegistry getInstance() {
		return instance;
	}
}
