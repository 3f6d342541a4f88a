package repository

/**
 * The country screen's scroll target. It holds no state: the executor works out the position of
 * the first country whose name starts with the picked letter itself.
 */
class ScrollTargetHolder
