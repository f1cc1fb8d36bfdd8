/*
 * Concrete query created by QueryBuilder2; it uses the base getItems unchanged.
 */
package search.query;

final class DefaultQuery extends BaseQuery {

	protected DefaultQuery(QueryBuilder2 builder) {
		super(builder);
	}

}
