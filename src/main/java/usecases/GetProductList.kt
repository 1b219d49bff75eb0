package usecases

/**
 * The products (catalogues) of the patron's library. The history screen holds it; it asks nothing of it yet.
 */
class GetProductList
