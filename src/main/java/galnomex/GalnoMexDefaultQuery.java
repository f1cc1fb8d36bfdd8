/*
 * Concrete query created by GalnoMexQueryBuilder; it uses the base getItems unchanged.
 */
package galnomex;

final class GalnoMexDefaultQuery extends GalnoMexBaseQuery {

	protected GalnoMexDefaultQuery(GalnoMexQueryBuilder builder) {
		super(builder);
	}

}
