package confirmcard2;

import com.arkivanov.mvikotlin.core.store.Store;

/**
 * Стор, который хранит данные
 */
public interface ConfirmCardStore extends Store<
                                        ConfirmCardIntent,
                                        ConfirmCardState,
                                        ConfirmCardEffect> { }
