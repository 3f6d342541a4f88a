package route

/**
 * Registered in the order history module and handed to the history repository, which maps the
 * route response itself.
 */
class RouteMapper
