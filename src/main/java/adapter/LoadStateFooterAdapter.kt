package adapter

/** The order history's footer: LoadStateAdapter under the name the history screen uses. */
typealias LoadStateFooterAdapter = LoadStateAdapter
