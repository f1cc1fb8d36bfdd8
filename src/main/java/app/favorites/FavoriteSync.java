package app.favorites;

import com.velnevio.mydefaultpname.favorites.FavoriteData;

/**
 * Applies the favorites kept for an account (by conference name) to one kind of stored item:
 * marks the items with the given unique ids, clears every mark, or applies a list of favorites.
 */
public interface FavoriteSync {

	void markFavorites(String confName, String[] uniqueIDs);

	void clearFavorites(String confName);

	void applyFavorites(String confName, FavoriteData[] favorites);
}
